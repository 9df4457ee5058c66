/*
 * Main screen offering four modes as tiles: video recorder, audio recorder, pick audio and pick
 * video. Tapping a tile highlights it, slides in the central circle and sets the circle's caption.
 * GoToNext dispatches on that caption: it starts or stops microphone recording and then opens
 * AddFiltersAudio with the recorded file, opens RecordVideo, or launches a system picker. For the
 * pickers, onActivityResult turns the chosen item into a file path for AddFiltersAudio or
 * AddFilters. One MediaRecorder lives as long as the activity, is reset after failures and is
 * released in onDestroy. Back shows a custom exit dialog instead of closing the screen.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.Objects;
import java.util.Random;

import ralnerio.vinternete.com.voicechangerfha.AdsManager.AdsManager;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Request codes matched in onActivityResult. The video picker is started with the literal 0,
     * which has its own case there.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    static final int REQUEST_AUDIO_CAPTURE = 12;

    ConstraintLayout circle , camcorder,recorder,addaudio,addvideo;
    ImageView circleImage,imagecamcorder,imagerecorder,imageaddaudio,imageaddvideo;
    TextView CircleText,textrecorder,textcamcorder,textaddaudio,textaddvideo;

    Dialog dialogExit;

    private static final int REQUEST_RECORD_AUDIO = 100;
    /**
     * Created with the activity and reused for every recording. stopRecorder and the start-failure
     * path reset it so it can be configured again, and onDestroy releases it.
     */
    MediaRecorder mediaRecorder = new MediaRecorder();

    /**
     * Set only by getnewFilename and read by the REQUEST_RECORD_AUDIO result case; it stays empty
     * until getnewFilename runs.
     */
    private String AUDIO_FILE_PATH = "";

    Chronometer simpleChronometer;
    /**
     * True between a successful start and the next stop. It is tracked apart from the caption
     * because tapping another tile mid-recording changes the caption without stopping the
     * recorder.
     */
    boolean isSoundRecording = false;
    RippleBackground rippleBackground;
    LinearLayout adLayoutBanner;

    private static final int MY_PERMISSIONS = 111;
    TranslateAnimation slideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // An interstitial is requested as soon as the screen is created, and the banner is loaded
        // into its container further down.
        AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());

        camcorder = findViewById(R.id.constraintLayout1);
        recorder = findViewById(R.id.constraintLayout2);
        addaudio = findViewById(R.id.constraintLayout3);
        addvideo = findViewById(R.id.constraintLayout4);

        imagerecorder = findViewById(R.id.imageViewrecorder);
        textrecorder = findViewById(R.id.textViewrecorder);

        imagecamcorder = findViewById(R.id.imageViewcamcorder);
        textcamcorder = findViewById(R.id.textViewcamcorder);

        imageaddaudio = findViewById(R.id.imageView3);
        textaddaudio = findViewById(R.id.textView3);

        imageaddvideo = findViewById(R.id.imageView4);
        textaddvideo = findViewById(R.id.textView4);

        circleImage = findViewById(R.id.imageView5);
        CircleText = findViewById(R.id.textView5);

        circle = findViewById(R.id.circleConstraintlayout);

        adLayoutBanner = findViewById(R.id.banner_container_playaudio);
        AdsManager.getInstance().LoadAdmobBanner(MainActivity.this, adLayoutBanner);

        rippleBackground = findViewById(R.id.rippleEffect);
        simpleChronometer = findViewById(R.id.simpleChronometer);
        // Kept still until a recording starts, when its base is reset so it counts from zero.
        simpleChronometer.stop();

        // Each of the four tile listeners paints its own tile green with a white icon and text and
        // paints the other three white with red. It also swaps the circle image, restarts the
        // slide-in and sets the caption. These caption strings must match the ones GoToNext
        // compares, or its taps do nothing.
        camcorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camcorder.setBackground(getResources().getDrawable(R.drawable.layout_green));
                imagecamcorder.setImageResource(R.drawable.white_camcoder);
                textcamcorder.setTextColor(Color.WHITE);

                recorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagerecorder.setImageResource(R.drawable.red_recorder);
                textrecorder.setTextColor(Color.RED);

                addaudio.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddaudio.setImageResource(R.drawable.red_musicplayer);
                textaddaudio.setTextColor(Color.RED);

                addvideo.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddvideo.setImageResource(R.drawable.red_videoplayer);
                textaddvideo.setTextColor(Color.RED);

                circleImage.setImageResource(R.drawable.camcoder_circle);

                // slideAnimation is assigned further down in onCreate. Clicks are only delivered
                // after onCreate returns, so it is set by then.
                circle.startAnimation(slideAnimation);
                CircleText.setText("Video Recorder");


            }
        });

        recorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recorder.setBackground(getResources().getDrawable(R.drawable.layout_green));
                imagerecorder.setImageResource(R.drawable.white_recorder);
                textrecorder.setTextColor(Color.WHITE);

                camcorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagecamcorder.setImageResource(R.drawable.red_camcoder);
                textcamcorder.setTextColor(Color.RED);

                addaudio.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddaudio.setImageResource(R.drawable.red_musicplayer);
                textaddaudio.setTextColor(Color.RED);

                addvideo.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddvideo.setImageResource(R.drawable.red_videoplayer);
                textaddvideo.setTextColor(Color.RED);

                circleImage.setImageResource(R.drawable.recorder_circle);

                circle.startAnimation(slideAnimation);
                CircleText.setText("Audio Recorder");

            }
        });
        addaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addaudio.setBackground(getResources().getDrawable(R.drawable.layout_green));
                imageaddaudio.setImageResource(R.drawable.white_musicplayer);
                textaddaudio.setTextColor(Color.WHITE);

                camcorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagecamcorder.setImageResource(R.drawable.red_camcoder);
                textcamcorder.setTextColor(Color.RED);

                recorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagerecorder.setImageResource(R.drawable.red_recorder);
                textrecorder.setTextColor(Color.RED);

                addvideo.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddvideo.setImageResource(R.drawable.red_videoplayer);
                textaddvideo.setTextColor(Color.RED);

                circleImage.setImageResource(R.drawable.audioplayer_circle);

                CircleText.setText("Add Audio");

                circle.startAnimation(slideAnimation);

            }
        });
        addvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addvideo.setBackground(getResources().getDrawable(R.drawable.layout_green));
                imageaddvideo.setImageResource(R.drawable.white_videoplayer);
                textaddvideo.setTextColor(Color.WHITE);

                camcorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagecamcorder.setImageResource(R.drawable.red_camcoder);
                textcamcorder.setTextColor(Color.RED);

                recorder.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imagerecorder.setImageResource(R.drawable.red_recorder);
                textrecorder.setTextColor(Color.RED);

                addaudio.setBackground(getResources().getDrawable(R.drawable.layout_white));
                imageaddaudio.setImageResource(R.drawable.red_musicplayer);
                textaddaudio.setTextColor(Color.RED);

                circleImage.setImageResource(R.drawable.videoplayer_circle);

                CircleText.setText("Add Video");

                circle.startAnimation(slideAnimation);

            }
        });

        // Moves the circle from 800 pixels left of its place to its place over 500 ms, and
        // fillAfter keeps it at the end position. The same object is restarted by every tile
        // click.
        slideAnimation = new TranslateAnimation(-800, 0, 0, 0);
        slideAnimation.setFillAfter(true);
        slideAnimation.setDuration(500);
        circle.startAnimation(slideAnimation);

    }

    private boolean checkPermission(String permName) {
        return ContextCompat.checkSelfPermission(this, permName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Button handler. With storage and microphone permissions granted, it branches on the caption
     * set by the tile listeners. Otherwise it only requests permissions, so the user must tap
     * again after granting them.
     */
    public void GoToNext(View view) {

        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && checkPermission(Manifest.permission.RECORD_AUDIO) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ){
        String checkCaptionText = CircleText.getText().toString();
        if (checkCaptionText.contentEquals("Add Video")){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 0);
        }else if(checkCaptionText.contentEquals("Recording Audio")) {
            // A recording that captured nothing leaves an unusable file, so nothing opens.
            boolean recorded = stopRecorder();
            // The screen returns to the idle caption whether or not stop succeeded, so the next
            // tap starts a new recording.
            simpleChronometer.stop();
            isSoundRecording = false;
            Toast.makeText(MainActivity.this, "Recording Stoped", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(MainActivity.this, AddFiltersAudio.class);
            rippleBackground.stopRippleAnimation();
            CircleText.setText("Audio Recorder");
            simpleChronometer.setVisibility(View.INVISIBLE);
            // The recorder always writes to this fixed path, so each recording replaces the
            // previous one.
            intent.putExtra("AudioUri", "/sdcard/zzzz.3gp");
            if (!recorded) {
                return;
            }
            startActivity(intent);

            AdsManager.getInstance().ShowFacebookInterstitial(getApplicationContext());

        }else if(checkCaptionText.contentEquals("Audio Recorder")){
        // isSoundRecording can be true here if the user switched tiles mid-recording and came back
        // to this tile. The else branch then stops the recording just as the "Recording Audio"
        // case does.
        if(!isSoundRecording)
        {


            Toast.makeText(MainActivity.this, "Sound Recording Start", Toast.LENGTH_SHORT).show();

            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare and start. Another order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile("/sdcard/zzzz.3gp");

            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Setting the base to the current elapsed time makes the display start at 00:00.
                simpleChronometer.setBase(SystemClock.elapsedRealtime());
                simpleChronometer.start();
                simpleChronometer.setVisibility(View.VISIBLE);
                rippleBackground.startRippleAnimation();
                // Set only after start succeeds, so a failed prepare leaves the screen idle.
                isSoundRecording = true;
                CircleText.setText("Recording Audio");
            } catch (IOException e) {
                e.printStackTrace();
                isSoundRecording = false;
                rippleBackground.stopRippleAnimation();
                // reset() returns the recorder that never started to its initial state, so the next
                // tap can configure it again.
                try {
                    mediaRecorder.reset();
                    simpleChronometer.stop();
                    simpleChronometer.setVisibility(View.INVISIBLE);
                    CircleText.setText("Audio Recorder");
                } catch (Exception ex) {

                }

            }
        }
        else
        {
            // Same stop sequence as the "Recording Audio" case: the UI is reset first, and
            // AddFiltersAudio opens only when audio was captured.
            boolean recorded = stopRecorder();
            simpleChronometer.stop();
            isSoundRecording = false;
            Toast.makeText(MainActivity.this, "Recording Stoped", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(MainActivity.this, AddFiltersAudio.class);
            rippleBackground.stopRippleAnimation();
            CircleText.setText("Audio Recorder");
            simpleChronometer.setVisibility(View.INVISIBLE);
            intent.putExtra("AudioUri", "/sdcard/zzzz.3gp");
            if (!recorded) {
                return;
            }
            startActivity(intent);

            AdsManager.getInstance().ShowFacebookInterstitial(getApplicationContext());


        }

        }else if(checkCaptionText.contentEquals("Video Recorder")) {


            // Camera is checked here rather than in the outer gate, so the audio modes work
            // without it.
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "GoToNext: Done" );
                Intent intent = new Intent(getApplicationContext(), RecordVideo.class);
                startActivity(intent);
                AdsManager.getInstance().ShowFacebookInterstitial(getApplicationContext());
            } else {


                // True when the user has denied the camera before; an explanation dialog then asks
                // before requesting it again. Either path only requests the permission, and
                // RecordVideo opens on a later tap once it is granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {



                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setCancelable(true);
                    alert.setTitle("Permission necessary");
                    alert.setMessage("CAMERA is necessary");
                    alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS);


                        }
                    });
                    alert.create().show();


                } else {

                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS);


                }

            }


        }else if(checkCaptionText.contentEquals("Add Audio")) {
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Select Audio"), REQUEST_AUDIO_CAPTURE);

        }
        }
        else
        {
            // CAMERA is requested together with the three checked permissions so the video mode is
            // ready later; nothing else happens on this tap.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    },
                    MY_PERMISSIONS);

        }

    }

    /**
     * Stops the recording and tells whether it holds audio. stop() throws when none was captured
     * yet, e.g. right after start; the recorder is then reset for the next tap.
     */
    private boolean stopRecorder() {
        try {
            mediaRecorder.stop();
            return true;
        } catch (RuntimeException e) {
            mediaRecorder.reset();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every case acts only on RESULT_OK, so a cancelled picker leaves the screen unchanged.
        switch (requestCode) {
            case REQUEST_AUDIO_CAPTURE:
                if (resultCode == RESULT_OK){
                // The chosen item's content URI is turned into a filesystem path before it is
                // passed on as AudioUri.
                String selectedPath = getPathAudio(data.getData());

                    // A null or empty path, which getPathAudio returns when the DATA value cannot
                    // be read, opens nothing.
                    if (!"".equals(selectedPath) && selectedPath != null) {
                        Log.e(TAG, "Sent Path: :" + selectedPath);
                        Intent intent = new Intent(MainActivity.this, AddFiltersAudio.class);
                        intent.putExtra("AudioUri", selectedPath);
                        startActivity(intent);

                        AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                    }


                }
                break;
            case REQUEST_VIDEO_CAPTURE:
                if (resultCode == RESULT_OK) {
                    String selectedPath = getPath(data.getData());

                    Intent intent  = new Intent(MainActivity.this, AddFilters.class);
                    intent.putExtra("VideoUri", selectedPath);
                    startActivity(intent);

                    AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }
                break;

            case REQUEST_RECORD_AUDIO:
                if (resultCode == RESULT_OK) {

                    // Forwards whatever AUDIO_FILE_PATH holds at this point, which is empty unless
                    // getnewFilename has run.
                    Intent intent  = new Intent(MainActivity.this, AddFiltersAudio.class);
                    intent.putExtra("AudioUri", AUDIO_FILE_PATH);
                    startActivity(intent);

                    AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }

                break;
            // Request code used by the Add Video picker in GoToNext. It opens AddFilters like the
            // REQUEST_VIDEO_CAPTURE case and also logs the path.
            case 0:
                if (resultCode == RESULT_OK) {
                    String selectedPath = getPath(data.getData());
                    Log.e(TAG, "onActivityResult: "+ selectedPath );

                    Intent intent  = new Intent(MainActivity.this, AddFilters.class);
                    intent.putExtra("VideoUri", selectedPath);
                    startActivity(intent);

                    AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }


        }
    }



    /**
     * Resolves a content URI to a file path through the DATA column. Returns null when the query
     * yields no cursor or reading the first row fails, an empty result or a missing column included.
     */
    private String getPathAudio(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Audio.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null){
            int column_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            cursor.moveToFirst();
            try{
                Log.e(TAG, "getPathAudio: "+ cursor.getString(column_index) );
                res = cursor.getString(column_index);
            }catch (Exception e){
                res = null;
            }
            cursor.close();
        }else{
            Log.e(TAG, "getPathAudio: null" );
        }
        return res;
    }

    /**
     * MediaStore.Images.Media.DATA names the column shared by all MediaStore tables, so this also
     * serves video URIs. Like getPathAudio, an empty cursor or a missing column gives null.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            // The column check comes first, so moveToFirst is skipped when DATA is absent; either
            // failure gives null.
            String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        } else
            return null;
    }

    public void MyWork(View view) {

        startActivity(new Intent(MainActivity.this,MyWork.class));

        AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());

    }

    /**
     * nextInt(1015) yields 0 to 1014, so the number ranges from 65 to 1079; a draw of 0 gives
     * "rcrd65.mp3" under external storage. The path is also kept in AUDIO_FILE_PATH for the
     * REQUEST_RECORD_AUDIO result.
     */
    private String getnewFilename() {

        int max = 1015;
        int min = 65;
        Random r = new Random();
        int i1 = r.nextInt(max) + min;

        AUDIO_FILE_PATH = Environment.getExternalStorageDirectory() + "/rcrd"+i1+".mp3";

        return AUDIO_FILE_PATH;

    }

    /**
     * Builds a new dialog on each call and keeps it in dialogExit, so the next back press can
     * dismiss it first.
     */
    private void ShowExitDialog(Activity context, String text) {
        dialogExit = new Dialog(context);
        dialogExit.setCancelable(false);
        dialogExit.setTitle("Exit???");

        // Must come before setContentView below; it drops the title set just above.
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This later call overrides the setCancelable(false) above, so back and outside taps close
        // the dialog.
        dialogExit.setCancelable(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The transparent window lets the custom layout's own background show. Both branches
            // do the same thing.
            Objects.requireNonNull(dialogExit.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            //for older api versions.
            dialogExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogExit.setContentView(R.layout.my_custom_dialog_box);

        dialogExit.setCanceledOnTouchOutside(true);

        Button btnYes = dialogExit.findViewById(R.id.btnOk);
        Button btnclose = dialogExit.findViewById(R.id.btn_cancel);
        TextView textViewText = dialogExit.findViewById(R.id.textViewText);
        Button btnRateUs = dialogExit.findViewById(R.id.btnRateUs);

        textViewText.setText(text);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ends the whole process at once rather than finishing just the activity.
                System.exit(0);

            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExit.dismiss();
            }
        });

        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateUs();
            }
        });
        // The interstitial is requested before the dialog is shown.
        AdsManager.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
        dialogExit.show();
    }

    @Override
    protected void onDestroy() {
        // The recorder holds the microphone until it is released.
        mediaRecorder.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // dialogExit is null before the first exit dialog, so this dismiss throws and the
        // exception is ignored. On later presses it closes the earlier dialog before a new one
        // replaces it.
        try{

            dialogExit.dismiss();
        }catch (Exception e){

        }
       // super.onBackPressed is not called, so back never closes the screen directly; only the
       // dialog's Yes button exits.
       ShowExitDialog(MainActivity.this,"Are you sure you want to exit App?");
    }

    private void RateUs() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // A browsable VIEW intent lets a store app or a browser open the page. If nothing can
        // handle it, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.placeholder"));
        startActivity(intent);
    }
}
