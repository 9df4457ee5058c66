/*
 * Robolectric tests for the two filter screens, AddFiltersAudio and AddFilters. Each test writes
 * an eight-byte source into the cache folder, taps the first voice tile and checks the outcome. On
 * success, the started player intent must carry a file URI whose name joins the source's base
 * name, the voice and the source's extension, and whose bytes equal the source. For a missing
 * source, an error dialog mentioning "music" must replace the progress dialog, and no screen may
 * open. Conversion answers asynchronously, so each test polls the main looper until its condition
 * holds.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AddFiltersTest {

    /**
     * These bytes are only compared with the result's contents, so the checks pass when the
     * aphonic voice leaves the data unchanged.
     */
    private final byte[] sound = {1, 2, 3, 4, 5, 6, 7, 8};

    private File source(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), sound);
        return file;
    }

    /** Taps the first voice of the grid, "aphonic", and waits for the conversion to answer. */
    private static void tapFirstVoiceUntil(Activity activity, BooleanSupplier answered) throws Exception {
        RecyclerView voices = activity.findViewById(R.id.voices_list_view);
        TextView name = voices.getChildAt(0).findViewById(R.id.voice_name);
        assertEquals("aphonic", name.getText().toString());
        voices.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls at most 500 times at 10 ms, about five seconds, idling the main looper each round
        // so posted results get delivered; on timeout it just returns and the caller's assertions
        // fail.
        for (int i = 0; i < 500 && !answered.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertResultCopiesSource(String uri, String expectedName) throws Exception {
        // The extra is a URI string, so its path is recovered before the file is read.
        File result = new File(Uri.parse(uri).getPath());
        assertEquals(expectedName, result.getName());
        assertArrayEquals(sound, Files.readAllBytes(result.toPath()));
    }

    @Test
    public void audioVoiceOpensPlayAudioWithTheResult() throws Exception {
        File source = source("take.3gp");
        final AddFiltersAudio activity = Robolectric.buildActivity(AddFiltersAudio.class,
                new Intent().putExtra("AudioUri", source.getAbsolutePath())).setup().get();

        // The audio screen finishes after starting the player, so isFinishing marks that the
        // conversion has answered.
        tapFirstVoiceUntil(activity, activity::isFinishing);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudio.class.getName(), play.getComponent().getClassName());
        assertResultCopiesSource(play.getStringExtra("AudioFiltered"), "take-aphonic.3gp");
    }

    private static void assertTapShowsErrorDialog(Activity activity) throws Exception {
        // Clearing the recorded dialogs makes the progress dialog index 0 and the error dialog
        // index 1 on each call.
        ShadowDialog.reset();
        // A second shown dialog means the error has appeared after the progress dialog.
        tapFirstVoiceUntil(activity, () -> ShadowDialog.getShownDialogs().size() == 2);

        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        Dialog error = ShadowDialog.getShownDialogs().get(1);
        assertTrue(error.isShowing());
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString().contains("music"));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingSourceShowsTheErrorDialog() throws Exception {
        assertTapShowsErrorDialog(Robolectric.buildActivity(AddFiltersAudio.class,
                new Intent().putExtra("AudioUri", "/no/such/take.3gp")).setup().get());
        assertTapShowsErrorDialog(Robolectric.buildActivity(AddFilters.class,
                new Intent().putExtra("VideoUri", "/no/such/clip.mp4")).setup().get());
    }

    @Test
    public void videoVoiceOpensPlayVideoWithTheResult() throws Exception {
        File source = source("clip.mp4");
        final AddFilters activity = Robolectric.buildActivity(AddFilters.class,
                new Intent().putExtra("VideoUri", source.getAbsolutePath())).setup().get();

        // This wait uses the first started intent rather than isFinishing.
        tapFirstVoiceUntil(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        // The expected name is base name, voice and extension: clip.mp4 with aphonic gives
        // clip-aphonic.mp4.
        assertResultCopiesSource(play.getStringExtra("VideoFiltered"), "clip-aphonic.mp4");
    }
}
