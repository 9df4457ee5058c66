/*
 * Reads the app's external files folder once in onCreate and shows each entry in a three-column
 * grid through AdapterVideoTumbnails. A tap routes the entry by its path's extension to a player
 * activity and passes the file as a file URI string. The list is not reloaded later, so files
 * written afterwards appear only when the screen is created again.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the results made so far, the files in the folder where conversions are written. A tap
 * plays one: ".mp3" and ".wav" in PlayAudio, anything else in PlayVideo.
 */
public class MyWork extends AppCompatActivity {
    RecyclerView workListView;
    AdapterVideoTumbnails adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        List<File> works = new ArrayList<>();
        // listFiles returns null when the folder can't be read, and the check then leaves the grid
        // empty instead of failing.
        File[] files = getExternalFilesDir(null).listFiles();
        if (files != null) {
            works.addAll(Arrays.asList(files));
        }

        workListView = findViewById(R.id.work_list_view);
        workListView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AdapterVideoTumbnails(MyWork.this, works) {
            @Override
            public void onTouchItem(String path) {
                Intent play;
                String uri = Uri.fromFile(new File(path)).toString();
                // The match is case-sensitive: "song-robot.mp3" goes to PlayAudio under
                // "AudioFiltered", while "SONG.MP3" goes to PlayVideo.
                if (path.endsWith(".mp3") || path.endsWith(".wav")) {
                    play = new Intent(MyWork.this, PlayAudio.class);
                    play.putExtra("AudioFiltered", uri);
                } else {
                    play = new Intent(MyWork.this, PlayVideo.class);
                    play.putExtra("VideoFiltered", uri);
                }
                startActivity(play);
            }
        };
        workListView.setAdapter(adapter);
    }
}
