/*
 * Attaches a MediaController anchored to the VideoView, points the view at the URI string from the
 * intent and requests playback at once; VideoView itself prepares the source and starts once it is
 * ready.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the URI string passed in the "VideoFiltered" extra, with the platform's controls.
 */
public class PlayVideo extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VideoFiltered")));
        videoView.start();
    }
}
