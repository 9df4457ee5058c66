/*
 * Shows a live camera preview and records video with audio to a fixed file on external storage,
 * then passes that path to AddFilters. onCreate opens the back camera and wires the record and
 * flip buttons, and the SurfaceHolder callbacks bind, size and release the camera as the surface
 * comes and goes. The record button toggles on flag: true builds a new MediaRecorder through
 * startRecording, false stops it and moves on to the next screen. mCamera, mrec, flag and
 * frontCameraId are shared by every path, and frontCameraId decides both which camera is reopened
 * and which recording profile is used. Recording is only toggled in landscape; in portrait a
 * full-screen dialog covers the screen.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordVideo extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    Button cameraFlipper;

    /**
     * True while idle and false while a recording runs; the record button branches on it and
     * flipCamera refuses to switch cameras while it is false.
     */
    boolean flag;
    boolean showndialog = false;
    Dialog dialogRotateScreen;


    public void libcal(){

    }


    public void logLine(int linenumber){
        Log.e(TAG, "We are in line:"+linenumber );
                }


    File video,outputfile;
    Chronometer simpleChronometer;
    private static final String TAG = "RecordVideo";
    private Camera mCamera;
    /** Id of the front camera while it is the open one; -1 while Camera.open()'s back camera is. */
    private int frontCameraId = -1;
    /**
     * Null means no recorder is held; startRecording releases whatever is here and builds a fresh
     * one, so each recording starts from an unconfigured MediaRecorder.
     */
    public MediaRecorder mrec = new MediaRecorder();
    private Button startRecording = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logLine(41);
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_record_video);
            Log.e(TAG, "onCreate: ACTIVITY STARTED" );
        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate a chronometer
            // The chronometer stays stopped until startRecording resets its base and starts it.
            simpleChronometer.stop();
            logLine(46);
            logLine(48);
            surfaceView = findViewById(R.id.surface_camera);
            logLine(50);
            surfaceHolder = surfaceView.getHolder();
            // The activity receives surfaceCreated, surfaceChanged and surfaceDestroyed, which
            // attach, size and release the camera, so preview only runs while the surface exists.
            surfaceHolder.addCallback(this);
            logLine(52);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            cameraFlipper=findViewById(R.id.camerafliper);
            cameraFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flipCamera();
                }
            });

            //  for button
            flag = true;
            Log.e("null", "Video starting");
            startRecording = findViewById(R.id.buttonstart);
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none, which matches frontCameraId staying -1.
            mCamera = Camera.open();
            if(this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT){
                // In portrait the preview is turned 90 degrees so it appears upright; landscape
                // keeps the camera's default orientation.
                mCamera.setDisplayOrientation(90);
            }

            startRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only landscape toggles recording; portrait shows a toast, and any other
                    // orientation value makes the click do nothing.
                    if(RecordVideo.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (flag == true) {  //   start recording
                            Log.e("Flag", "Fralg true");
                            try {
                                // The flag and button image are switched before starting, and the
                                // catch below puts both back, so a failed start leaves the button
                                // ready for another try.
                                flag = false;
                                startRecording.setBackgroundResource(R.drawable.stoprecord);

                                startRecording();

                            } catch (Exception e) {

                                Log.e("Started", "Problem Start" + e.getMessage());

                                // Nothing records, so the next click starts again with a new recorder.
                                if (mrec != null) {
                                    mrec.release();
                                    mrec = null;
                                }
                                flag = true;
                                startRecording.setBackgroundResource(R.drawable.startrecord);
                            }

                        } else { // stop recording
                            // stop recording and release camera
                            Log.e("Flag", "Fralg false");
                            try {
                                flag = true;
                                // MediaRecorder.stop throws a RuntimeException when no valid data
                                // was captured, as when stop follows start almost at once; the
                                // catch then sends the user to MainActivity instead of AddFilters.
                                mrec.stop();
                                mrec.release();
                                simpleChronometer.stop();
                                mrec = null;
                                startRecording.setBackgroundResource(R.drawable.startrecord);
                                // Same path that startRecording gave as output; when the file is
                                // there its path goes to AddFilters as the "VideoUri" extra, and
                                // CLEAR_TOP removes activities above an existing AddFilters
                                // instance.
                                outputfile = new File("/sdcard/zzzz.3gp");

                                if (outputfile.exists() == true) {

                                    Log.e("File", "Exists");

                                    Intent intent = new Intent(RecordVideo.this, AddFilters.class);
                                    intent.putExtra("VideoUri", "/sdcard/zzzz.3gp");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {

                                    Log.e("File", "do not Exists");
                                    Intent returnIntent = new Intent();
                                    // Without a file the activity ends with RESULT_CANCELED, which
                                    // a caller that started it for a result receives.
                                    setResult(RESULT_CANCELED, returnIntent);
                                    returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finish();
                                }
                            } catch (Exception e) {

                                Toast.makeText(getApplicationContext(), "Unable to get Video", Toast.LENGTH_LONG).show();
                                Log.e("File", "Catch caught");
                                Intent intent = new Intent(RecordVideo.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                            catch (Error er){
                                // Errors such as OutOfMemoryError from the stop path take the same
                                // route as exceptions: a toast, MainActivity, and finishing this
                                // activity.
                                Log.e("File", "outer catch caught");
                                Toast.makeText(getApplicationContext(), "Unable to get Video", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    else
                    {
                        if(RecordVideo.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            Toast.makeText(RecordVideo.this, "Please keep landscape", Toast.LENGTH_LONG).show();
                    }

                }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }

        // Checked outside the try so the rotate dialog still appears even if setup above threw.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showRotateDialog();
        }
    }
    /**
     * The MediaRecorder calls follow the order it requires: camera and sources first, then the
     * profile, output file and prepare, then start. Exceptions are logged and rethrown to the
     * click handler, which resets the button; Errors are only logged and shown, so the caller
     * carries on as if recording had started.
     */
    protected void startRecording() throws IOException {
        try {

            // Releasing any earlier recorder also locks the camera again, so the unlock below
            // always starts from a locked camera.
            releaseMediaRecorder();
            mrec = new MediaRecorder();
            // The camera must be unlocked before setCamera so the recorder can take it over.
            mCamera.unlock();

            mrec.setCamera(mCamera);

            // Set sources
            mrec.setPreviewDisplay(surfaceHolder.getSurface());
            mrec.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mrec.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mrec.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.e("***error","Error: " + what + ", " + extra);
                }
            });
            // Set a CamcorderProfile
            mrec.setProfile(frontCameraId < 0 ? CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
                    : CamcorderProfile.get(frontCameraId, CamcorderProfile.QUALITY_HIGH));
                    mrec.setPreviewDisplay(surfaceHolder.getSurface());
            // Set output file
            outputfile = new File("/sdcard/zzzz.3gp");

            mrec.setOutputFile("/sdcard/zzzz.3gp");

            // Prepare the MediaRecorder
            try {
                mrec.prepare();
            } catch (IllegalStateException | IOException e) {
                // A failed prepare releases the recorder and relocks the camera before rethrowing,
                // so preview can keep using the camera.
                releaseMediaRecorder();
                throw e;
            }

            simpleChronometer.stop();
            mrec.start();
            // The base is set to the current time right after start so the display counts from
            // zero with the recording.
            simpleChronometer.setBase(SystemClock.elapsedRealtime());
            simpleChronometer.start();
        }
        catch (Exception ed)
        {
            Toast.makeText(this, "Exception",Toast.LENGTH_LONG).show();
            ed.printStackTrace();
            throw ed;
        }
        catch (Error rr)
        {
            Toast.makeText(this, "error",Toast.LENGTH_LONG).show();
            rr.printStackTrace();
        }
    }

    /**
     * Used by onDestroy to stop any running recording and free the recorder and camera. The two
     * try blocks are separate so a failing stop, such as a recording with no data, still lets the
     * release part run; every failure is swallowed.
     */
    protected void stopRecording() {
        try{
        // stop recording and release camera

            if(mrec != null) {
                mrec.stop();  // stop the recording
            }
            if(mCamera != null){
                mCamera.release();
            }
        }catch (Exception e){
        }

        try{
        releaseMediaRecorder(); // release the MediaRecorder object
        releaseCamera();}
        catch (Exception ee){

        }
       catch (Error ee){

    }
    }

    /**
     * Does nothing when mrec is null. reset clears the configuration, release frees the recorder,
     * and lock returns the camera to this process; it expects mCamera to be non-null whenever mrec
     * is.
     */
    private void releaseMediaRecorder() {
        if (mrec != null) {
            mrec.reset();   // clear recorder configuration
            mrec.release(); // release the recorder object
            mrec = null;
            mCamera.lock(); // lock camera for later use
        }
    }

    /**
     * Nulling the field after release lets surfaceCreated tell that it must open a camera again.
     */
    private void releaseCamera() {
        if (mCamera != null){
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int i1, int i2) {
        try {
            // The first supported preview size is used, not the surface's width and height, so the
            // preview size depends on the order the device lists its sizes in.
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size selected = sizes.get(0);
            parameters.setPreviewSize(selected.width, selected.height);
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the preview to the new surface, opening the camera again if surfaceDestroyed released
     * it. A null camera ends the activity.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera == null) {
                // Reopens the camera the user last picked: the default back camera when
                // frontCameraId is -1, otherwise the stored front camera id.
                mCamera = frontCameraId < 0 ? Camera.open() : Camera.open(frontCameraId);
            }
            if (mCamera != null) {
                try {
                    mCamera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Preview stops before release, and releaseCamera nulls mCamera so surfaceCreated
            // reopens it when the surface returns.
            mCamera.stopPreview();
            releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the value of the last flip, so the next click passes its opposite to
     * refreshCameraForCameraShift.
     */
    boolean fliper=true;
    /**
     * fliper starts true, so the first click passes false and reopens Camera.open(). The next
     * click passes true and opens the front-facing camera, and so on alternately. A click while
     * recording does nothing.
     */
    public void flipCamera(){
        logLine(300);
        // The recorder holds the open camera, so it is not switched while recording.
        if (!flag) {
            return;
        }
        if(fliper){
            logLine(302);
            fliper=false;
            logLine(304);
            refreshCameraForCameraShift(fliper);
        }else
        {
            fliper=true;
            logLine(309);
            refreshCameraForCameraShift(fliper);
        }
    }


    /**
     * Releases the current camera, opens the one asked for and stores its id in frontCameraId so
     * surfaceCreated and startRecording use the same camera. It then reapplies the portrait
     * rotation and restarts preview on the existing surface; it returns early when the holder has
     * no surface or the open fails.
     */
    void refreshCameraForCameraShift(Boolean front){
        if (surfaceHolder.getSurface() == null){
            return;
        }
        try {
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception e){

        }
        if(front){
            try {
                // Camera ids are not facings, so the front camera is looked up by its info.
                Camera.CameraInfo info = new Camera.CameraInfo();
                // Stops at the first front-facing id; with a back camera at 0 and a front camera
                // at 1, id ends as 1. With no front camera id equals the camera count, and
                // Camera.open throws, which the catch below handles.
                int id = 0;
                while (id < Camera.getNumberOfCameras()) {
                    Camera.getCameraInfo(id, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) break;
                    id++;
                }
                mCamera = Camera.open(id);
                frontCameraId = id;
            } catch (RuntimeException ex) {
                System.err.println(ex);
                return;
            }
        }else {
            try {
                mCamera = Camera.open();
                frontCameraId = -1;
            } catch (RuntimeException ex) {
                System.err.println(ex);
                return;
            }
        }
        Camera.Parameters parameters;
        // The parameters are read and written back unchanged; the preview size chosen in
        // surfaceChanged is not set again here.
        parameters = mCamera.getParameters();

        mCamera.setParameters(parameters);
        if(this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT){
            mCamera.setDisplayOrientation(90);
        }
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (Exception ex){
            System.err.println(ex);
            return;
        }
    }


    /**
     * Dismisses any previous dialog, then shows a new full-screen dialog with the rotate warning
     * layout whose back image calls onBackPressed.
     */
    private String showRotateDialog() {
        if (dialogRotateScreen != null)
            dialogRotateScreen.dismiss();
        dialogRotateScreen = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (dialogRotateScreen.isShowing())
        {

            if (showndialog)
            {
                dialogRotateScreen.dismiss();
                showndialog = false;
            }
            try{
                dialogRotateScreen.dismiss();
                dialogRotateScreen.cancel();
            }catch (Exception e){

            }
        }

        dialogRotateScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor an outside touch closes it, so its back image is the way out,
        // and that leaves the activity.
        dialogRotateScreen.setCancelable(false);
        dialogRotateScreen.setTitle("MyTitle");
        dialogRotateScreen.setContentView(R.layout.portratelateoutchnagewarning);
        dialogRotateScreen.setCanceledOnTouchOutside(false);
        dialogRotateScreen.show();


        ImageView backscreenImage = dialogRotateScreen.findViewById(R.id.backscreenImage);
        backscreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordVideo.this.onBackPressed();
            }
        });

        return "A";
    }

    /**
     * Queries the DATA column for the uri and returns the first row's value. It gives null when
     * the query returns no cursor or reading fails, such as on an empty result where getString
     * throws after moveToFirst finds no row. The Audio and Images DATA constants name the same
     * "_data" column.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Audio.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            try{
                Log.e(TAG, "getPathAudio: "+cursor.getString(column_index) );
                return cursor.getString(column_index);
            }catch(Exception er){
                return null;
            }
        }else{
            Log.e(TAG, "getPathAudio: null" );
        }
        return null;
    }


    @Override
    protected void onStop() {
        Log.e(TAG, "onStop: onstop before super" );
        super.onStop();
        Log.e(TAG, "onStop: after super" );
    }

    @Override
    protected void onDestroy() {
        try {
            // The dialog is null when the activity started in landscape; the resulting exception
            // is caught so the rest of teardown still runs.
            dialogRotateScreen.dismiss();
        }catch (Exception e){}
        showndialog = false;
        // Stops a recording still running and releases the recorder and the camera.
        stopRecording();
        super.onDestroy();
        Log.e(TAG, "onDestroy: after Destroy" );
    }

    @Override
    public void onBackPressed() {
        try {
            // The dialog is dismissed before the activity ends so its window does not outlive the
            // activity.
            dialogRotateScreen.dismiss();
            showndialog = false;
        }catch (Exception e){
        }
        super.onBackPressed();
    }
}
