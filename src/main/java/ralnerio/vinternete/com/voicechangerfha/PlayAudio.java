/*
 * Prepares one MediaPlayer synchronously on the intent's URI, starts it, and drives the UI from a
 * single self-reposting Runnable on a main-thread Handler. The Runnable, the seek listener and
 * onDestroy share that Handler and the player. A drag removes the Runnable and the drop posts it
 * again after seeking, and onDestroy removes it before releasing the player. If setting the source
 * or preparing throws, an error dialog is shown and no updates are ever posted.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Plays the URI string passed in the "AudioFiltered" extra. While it plays, the bar and the two
 * times are refreshed every 100 ms through Utilities; dragging the bar seeks.
 */
public class PlayAudio extends AppCompatActivity {
    MediaPlayer mediaPlayer = new MediaPlayer();
    Button btnPlayPause;
    SeekBar seekBar;
    TextView currentTime, totalTime;
    Utilities utils = new Utilities();
    Handler handler = new Handler();

    /**
     * Each tick reposts itself 100 ms later, so it keeps running until removed; it also overwrites
     * the bar, which is why a drag must stop it.
     */
    private final Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            totalTime.setText(utils.milliSecondsToTimer(total));
            currentTime.setText(utils.milliSecondsToTimer(current));
            seekBar.setProgress(utils.getProgressPercentage(current, total));
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);

        btnPlayPause = findViewById(R.id.btn_play_pause);
        seekBar = findViewById(R.id.seek_bar);
        currentTime = findViewById(R.id.current_time);
        totalTime = findViewById(R.id.total_time);
        // The bar holds a percentage, the unit that getProgressPercentage produces and
        // progressToTimer expects.
        seekBar.setMax(100);

        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlayPause.setText("Play");
                } else {
                    mediaPlayer.start();
                    btnPlayPause.setText("Pause");
                }
            }
        });

        // Updates stop while the bar is held, so the drag is not overwritten.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(updateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the dropped percentage back to milliseconds; with a 181900 ms clip, 50
                // gives 90000 ms, as PlayersTest checks.
                mediaPlayer.seekTo(utils.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
                handler.post(updateTimeTask);
            }
        });

        try {
            mediaPlayer.setDataSource(this, Uri.parse(getIntent().getStringExtra("AudioFiltered")));
            mediaPlayer.prepare();
            mediaPlayer.start();
            handler.post(updateTimeTask);
        } catch (IOException e) {
            e.printStackTrace();
            ExampleUtil.showErrorDialog(this, "Unable to play this file.");
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first keeps a pending tick from reading the player after it is
        // released.
        handler.removeCallbacks(updateTimeTask);
        mediaPlayer.release();
        super.onDestroy();
    }
}
