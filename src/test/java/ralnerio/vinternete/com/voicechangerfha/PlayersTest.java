/*
 * Checks both players under Robolectric's media shadows. For audio, ShadowMediaPlayer is given a
 * 181900 ms clip so PlayAudio's synchronous prepare succeeds and the times can be asserted; the
 * test then pauses, drags the bar to 50 and checks the seek. For video, it checks only that the
 * VideoView received the exact URI and was asked to start.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Test
    public void playAudioPlaysShowsTimesAndSeeksWhereTheBarIsDropped() {
        String uri = "file:///storage/results/take-robot.3gp";
        // Registers the duration the shadow player reports for this URI: 181900 ms, which is shown
        // as "3:01".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(181900, 0));
        PlayAudio activity = Robolectric.buildActivity(PlayAudio.class,
                new Intent().putExtra("AudioFiltered", uri)).setup().get();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("3:01", ((TextView) activity.findViewById(R.id.total_time)).getText().toString());

        activity.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());

        SeekBar bar = activity.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // Progress is set while the updates are removed, so no tick overwrites it before the drop.
        bar.setProgress(50);
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // 50 percent of 181900 ms is 90000 ms, shown as "1:30"; the player is paused, so the
        // position stays put, and the tick posted after the seek recomputes the bar as 49, since
        // 90000 / 181900 is about 49.5.
        assertEquals(90000, activity.mediaPlayer.getCurrentPosition());
        assertEquals("1:30", ((TextView) activity.findViewById(R.id.current_time)).getText().toString());
        assertEquals(49, bar.getProgress());
    }

    @Test
    public void playVideoPlaysTheGivenVideo() {
        String uri = "file:///storage/results/clip-robot.mp4";
        PlayVideo activity = Robolectric.buildActivity(PlayVideo.class,
                new Intent().putExtra("VideoFiltered", uri)).setup().get();

        VideoView video = activity.findViewById(R.id.video_view);
        assertEquals(uri, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
