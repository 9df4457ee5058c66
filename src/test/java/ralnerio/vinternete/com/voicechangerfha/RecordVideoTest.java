package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** The camcorder writes no file here, so a test that needs the recording puts it there. */
    private final File recording = new File("/sdcard/zzzz.3gp");

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                10, CamcorderProfile.QUALITY_HIGH, 2, 30, 8000000, 1920, 1080, 2, 96000, 3, 48000, 2));
    }

    @After
    public void tearDown() {
        recording.delete();
    }

    private RecordVideo recordTwice(boolean recordingPresent) throws Exception {
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        activity.findViewById(R.id.buttonstart).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mrec).getState());
        assertEquals("/sdcard/zzzz.3gp", shadowOf(activity.mrec).getOutputPath());
        if (recordingPresent) {
            recording.getParentFile().mkdirs();
            assertTrue(recording.createNewFile() || recording.exists());
        }
        activity.findViewById(R.id.buttonstart).performClick();
        return activity;
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRecordingOpensVideoFilters() throws Exception {
        RecordVideo activity = recordTwice(true);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFilters.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/zzzz.3gp", next.getStringExtra("VideoUri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRecordingWithoutFileClosesCanceled() throws Exception {
        RecordVideo activity = recordTwice(false);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsRotatePromptAndRecordsNothing() {
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.backscreenImage) != null);

        activity.findViewById(R.id.buttonstart).performClick();
        assertEquals("Please keep landscape", ShadowToast.getTextOfLatestToast());
    }
}
