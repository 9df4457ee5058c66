package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    @Test
    public void listsResultsAndATapPlaysEachInItsPlayer() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File audio = new File(folder, "song-robot.mp3");
        File video = new File(folder, "clip-robot.mp4");
        // Empty files are enough, since MyWork chooses the player only from the path's extension.
        audio.createNewFile();
        video.createNewFile();

        MyWork activity = Robolectric.buildActivity(MyWork.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.work_list_view);
        // The count of two assumes the folder held nothing else when the activity read it.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.video_name)).getText().toString();
            list.getChildAt(i).performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            if (name.equals(audio.getName())) {
                assertEquals(PlayAudio.class.getName(), play.getComponent().getClassName());
                assertEquals(Uri.fromFile(audio).toString(), play.getStringExtra("AudioFiltered"));
            } else {
                assertEquals(video.getName(), name);
                assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
                assertEquals(Uri.fromFile(video).toString(), play.getStringExtra("VideoFiltered"));
            }
        }
    }
}
