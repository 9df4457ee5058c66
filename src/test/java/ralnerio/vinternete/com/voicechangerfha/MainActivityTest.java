/*
 * Drives MainActivity through Robolectric, building a fresh activity before each test. Tests click
 * the four tiles and the central circle, grant or deny permissions, swap in failing recorders and
 * serve fake MediaStore rows. Outcomes are read from the caption, the tile backgrounds and
 * colours, the started intents and the dialogs. Permissions are granted on the shadow application
 * after setUp, so each test grants only what its path needs. Picker results are fed back with
 * receiveResult against the chooser intent that the circle tap started.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.skyfishjy.library.RippleBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Grants on the application shadow, which is what the activity's permission checks see.
     */
    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private void grantStorageAndMicrophone() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * textView5 holds the caption naming the chosen mode or the recording state.
     */
    private String caption() {
        return ((TextView) activity.findViewById(R.id.textView5)).getText().toString();
    }

    /**
     * The circle acts on whichever tile was clicked last, so each test clicks a tile first.
     */
    private void tapCircle() {
        activity.findViewById(R.id.circleConstraintlayout).performClick();
    }

    /** Android's permission dialog is the only screen that opens. */
    private Intent assertOnlyPermissionRequestOpens() {
        // A missing permission shows up as an ACTION_REQUEST_PERMISSIONS intent; the next
        // getNextStartedActivity must then be null, so no feature screen started.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return request;
    }

    /**
     * Storage and microphone are granted so the circle goes straight to the picker; the returned
     * intent is the one the result must be sent back against.
     */
    private Intent pickerRequest(int tile) {
        grantStorageAndMicrophone();
        activity.findViewById(tile).performClick();
        tapCircle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileHighlightsItselfAndSetsTheCaption() {
        // The three arrays run in parallel: index i pairs a tile, its label and its caption.
        int[] tiles = {R.id.constraintLayout1, R.id.constraintLayout2, R.id.constraintLayout3, R.id.constraintLayout4};
        int[] texts = {R.id.textViewcamcorder, R.id.textViewrecorder, R.id.textView3, R.id.textView4};
        String[] captions = {"Video Recorder", "Audio Recorder", "Add Audio", "Add Video"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(captions[i], caption());
            // After each click, only the clicked tile is green with a white label and the other
            // three are white with red labels, so every click also clears the previous highlight.
            for (int j = 0; j < tiles.length; j++) {
                View tile = activity.findViewById(tiles[j]);
                assertEquals(i == j ? R.drawable.layout_green : R.drawable.layout_white,
                        shadowOf(tile.getBackground()).getCreatedFromResId());
                assertEquals(i == j ? Color.WHITE : Color.RED,
                        ((TextView) activity.findViewById(texts[j])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void circleWithoutPermissionsAsksForAllFourAndOpensNothing() {
        // Add Video with nothing granted must ask for all four permissions in one request, in this
        // exact order, and leave the caption on the tile's name.
        activity.findViewById(R.id.constraintLayout4).performClick();
        tapCircle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA}, request.requestedPermissions);
        assertOnlyPermissionRequestOpens();
        assertEquals("Add Video", caption());
    }

    @Test
    public void audioRecorderRecordsThenOpensAudioFilters() {
        grantStorageAndMicrophone();
        activity.findViewById(R.id.constraintLayout2).performClick();
        tapCircle();

        // The first tap starts recording: the caption changes, the chronometer shows and the
        // ripple runs.
        assertEquals("Recording Audio", caption());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.simpleChronometer).getVisibility());
        assertTrue(((RippleBackground) activity.findViewById(R.id.rippleEffect)).isRippleAnimationRunning());

        // The second tap stops recording, passes the fixed path "/sdcard/zzzz.3gp" to
        // AddFiltersAudio as "AudioUri", and restores the caption.
        tapCircle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFiltersAudio.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/zzzz.3gp", next.getStringExtra("AudioUri"));
        assertEquals("Audio Recorder", caption());
    }

    /** Android's recorder where it fails: prepare() when the file can't be written, stop() when nothing was recorded. */
    private static class FailingRecorder extends MediaRecorder {
        /**
         * Chooses whether prepare fails; stop fails in both cases.
         */
        private final boolean unwritable;

        FailingRecorder(boolean unwritable) {
            this.unwritable = unwritable;
        }

        @Override
        public void prepare() throws IOException {
            if (unwritable) {
                throw new IOException("open failed: EACCES (Permission denied)");
            }
            // A writable recorder prepares normally, so recording can start and the failure comes
            // later from stop.
            super.prepare();
        }

        @Override
        public void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    public void failedRecordingResetsTheRecorderAndOpensNothing() {
        grantStorageAndMicrophone();
        activity.findViewById(R.id.constraintLayout2).performClick();
        // The field is replaced directly, so the test relies on the activity using whatever
        // recorder mediaRecorder holds when the circle is tapped.
        activity.mediaRecorder = new FailingRecorder(true);
        tapCircle();
        // After the failed prepare, the recorder must be back in its initial state and the caption
        // back to the tile's name.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(activity.mediaRecorder).getState());
        assertEquals("Audio Recorder", caption());

        activity.mediaRecorder = new FailingRecorder(false);
        // The first tap starts a real recording and the second hits the failing stop, which must
        // reset the recorder and open no filter screen.
        tapCircle();
        tapCircle();
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(activity.mediaRecorder).getState());
        assertEquals("Audio Recorder", caption());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Serves MediaStore's DATA column, as the media provider does, or a provider's column without a path. */
    private static void serveMedia(final String column, final String dataPath) {
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor has only the given column, and a null path gives zero rows, so a DATA
                // lookup finds either no such column or no row.
                MatrixCursor cursor = new MatrixCursor(new String[]{column});
                if (dataPath != null) {
                    cursor.addRow(new Object[]{dataPath});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @Test
    public void audioPickerResultWithPathOpensAudioFiltersAndWithoutPathNothing() {
        // Add Audio answers the circle with a chooser intent, not a direct picker.
        Intent chooser = pickerRequest(R.id.constraintLayout3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/audio/media/7"));

        // An empty DATA column and a row holding only DISPLAY_NAME both yield no path, and neither
        // may open a screen.
        serveMedia(MediaStore.MediaColumns.DATA, null);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        serveMedia(MediaStore.MediaColumns.DISPLAY_NAME, "song.mp3");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only a real DATA path opens AddFiltersAudio, passed on unchanged as "AudioUri".
        serveMedia(MediaStore.MediaColumns.DATA, "/sdcard/Music/song.mp3");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFiltersAudio.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/Music/song.mp3", next.getStringExtra("AudioUri"));
    }

    @Test
    public void videoPickerResultOpensVideoFiltersWithItsPathOrNone() {
        Intent chooser = pickerRequest(R.id.constraintLayout4);
        Intent picked = new Intent().setData(Uri.parse("content://media/external/video/media/3"));
        // Rows in served pair with the expected extras in paths. Unlike audio, every video result
        // opens AddFilters, with a null "VideoUri" when no path is found.
        String[][] served = {{MediaStore.MediaColumns.DATA, "/sdcard/Movies/clip.mp4"},
                {MediaStore.MediaColumns.DATA, null}, {MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"}};
        String[] paths = {"/sdcard/Movies/clip.mp4", null, null};
        for (int i = 0; i < served.length; i++) {
            serveMedia(served[i][0], served[i][1]);
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AddFilters.class.getName(), next.getComponent().getClassName());
            assertEquals(paths[i], next.getStringExtra("VideoUri"));
        }
    }

    @Test
    public void videoRecorderAsksForCameraWithRationaleAfterDenialAndOpensWithIt() {
        grantStorageAndMicrophone();
        activity.findViewById(R.id.constraintLayout1).performClick();

        // Storage and microphone are already granted, so only CAMERA is requested.
        tapCircle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Intent request = assertOnlyPermissionRequestOpens();
        // Feeds a denial back through the permission intent, the way Android's dialog would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));

        // Once a rationale is due, the tap shows an explanation dialog and starts nothing; its
        // positive button then issues the request again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tapCircle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the button click posted has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyPermissionRequestOpens();

        // With the camera granted, the tap opens RecordVideo directly.
        grant(Manifest.permission.CAMERA);
        tapCircle();
        assertEquals(RecordVideo.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseCancelClosesItAndRateUsOpensTheStore() {
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want to exit App?",
                ((TextView) exit.findViewById(R.id.textViewText)).getText().toString());

        // Rate Us opens a Play Store details page through ACTION_VIEW; only the URL prefix is
        // checked, not the package id.
        exit.findViewById(R.id.btnRateUs).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // Cancel must dismiss the exit dialog.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
    }
}
