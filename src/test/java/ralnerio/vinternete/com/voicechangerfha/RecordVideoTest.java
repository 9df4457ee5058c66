/*
 * Robolectric tests that drive the RecordVideo activity through its start button, its flip button
 * and its surface callbacks, then check the recorder, the camera and the next screen through their
 * shadows. setUp registers camera 0 as back-facing with a 1920x1080 high-quality profile, so each
 * test starts with one usable camera. Tests that need a second camera or no profile change that
 * registry before they build the activity. recordTwice holds the shared start-then-stop sequence,
 * and tearDown removes any recording file it left.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** The camcorder writes no file here, so a test that needs the recording puts it there. */
    private final File recording = new File("/sdcard/zzzz.3gp");

    @Before
    public void setUp() {
        // Without a registered CameraInfo and profile the shadow camera has nothing for the
        // activity to open or record with.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        addProfile(0, 1920, 1080);
    }

    /**
     * Registers a QUALITY_HIGH profile for the given camera. Only the width and height vary
     * between callers, which is what the front-camera test reads back from the recorder.
     */
    private static void addProfile(int cameraId, int width, int height) {
        ShadowCamcorderProfile.addProfile(cameraId, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                10, CamcorderProfile.QUALITY_HIGH, 2, 2, 8000000, 30, width, height, 3, 96000, 48000, 2));
    }

    @After
    public void tearDown() {
        // Deleting the file here keeps one test's recording from turning the next test's no-file
        // case into the file-present case. If the file is absent, delete just returns false.
        recording.delete();
    }

    /**
     * The first tap must start a recorder writing to the fixed path, and the second tap stops it.
     * The flag decides whether the file exists at that moment, which selects the branch the
     * activity takes after stopping.
     */
    private RecordVideo recordTwice(boolean recordingPresent) throws Exception {
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        activity.findViewById(R.id.buttonstart).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mrec).getState());
        assertEquals("/sdcard/zzzz.3gp", shadowOf(activity.mrec).getOutputPath());
        if (recordingPresent) {
            recording.getParentFile().mkdirs();
            // createNewFile returns false when the file already exists, so the || keeps the
            // assertion true in that case too.
            assertTrue(recording.createNewFile() || recording.exists());
        }
        activity.findViewById(R.id.buttonstart).performClick();
        return activity;
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRecordingOpensVideoFilters() throws Exception {
        RecordVideo activity = recordTwice(true);

        // With the file present, stopping must start AddFilters with the path in the "VideoUri"
        // extra and finish this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFilters.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/zzzz.3gp", next.getStringExtra("VideoUri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRecordingWithoutFileClosesCanceled() throws Exception {
        RecordVideo activity = recordTwice(false);

        // With no file, stopping must finish with RESULT_CANCELED instead of opening another
        // screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsRotatePromptAndRecordsNothing() {
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        // In portrait, setup must show a dialog whose layout holds backscreenImage, and a start
        // tap only shows the landscape toast.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.backscreenImage) != null);

        activity.findViewById(R.id.buttonstart).performClick();
        assertEquals("Please keep landscape", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "land")
    public void failedStartLetsTheNextTapStartAgain() {
        // reset clears every profile, including setUp's, so the first tap cannot start. After the
        // profile returns, the second tap must start a recording rather than act as a stop that
        // finishes the screen.
        ShadowCamcorderProfile.reset();
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        activity.findViewById(R.id.buttonstart).performClick();

        addProfile(0, 1920, 1080);
        activity.findViewById(R.id.buttonstart).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mrec).getState());
    }

    @Test
    @Config(qualifiers = "land")
    public void cameraReleasedWithTheSurfaceOpensAgainWithIt() {
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        // After a destroy/create pair, recording must use a camera that has not been released.
        activity.surfaceDestroyed(activity.surfaceHolder);
        activity.surfaceCreated(activity.surfaceHolder);

        activity.findViewById(R.id.buttonstart).performClick();
        assertFalse(shadowOf(shadowOf(activity.mrec).getCamera()).isReleased());
    }

    @Test
    @Config(qualifiers = "land")
    public void recordersAreReleasedWhenReplacedAndWhenTheScreenCloses() {
        ActivityController<RecordVideo> controller = Robolectric.buildActivity(RecordVideo.class).setup();
        // The recorder made during setup must be released once a tap replaces it, and the
        // recording one once the activity is torn down.
        MediaRecorder initial = controller.get().mrec;
        controller.get().findViewById(R.id.buttonstart).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(initial).getState());

        MediaRecorder recording = controller.get().mrec;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
    }

    @Test
    @Config(qualifiers = "land")
    public void frontCameraRecordsWithItsProfileAndNoFlipWhileRecording() {
        // Adds front camera 1 with a 1280x720 profile, so the width read back shows which camera's
        // profile was used.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        addProfile(1, 1280, 720);
        RecordVideo activity = Robolectric.buildActivity(RecordVideo.class).setup().get();
        // A device's holder has a Surface once the preview shows; Robolectric's has none.
        final SurfaceHolder holder = activity.surfaceHolder;
        // The proxy forwards every SurfaceHolder call to the real holder, except getSurface, which
        // returns this real Surface.
        final Surface surface = new Surface(new SurfaceTexture(0));
        activity.surfaceHolder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) ->
                        method.getName().equals("getSurface") ? surface : method.invoke(holder, args));

        View flip = activity.findViewById(R.id.camerafliper);
        // The assertion requires camera 1 to be the last one opened after two taps, before
        // recording starts.
        flip.performClick();
        flip.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        activity.findViewById(R.id.buttonstart).performClick();
        assertEquals(1280, shadowOf(activity.mrec).getVideoWidth());

        // A flip tap while recording must leave the recorder's camera open.
        flip.performClick();
        assertFalse(shadowOf(shadowOf(activity.mrec).getCamera()).isReleased());
    }
}
