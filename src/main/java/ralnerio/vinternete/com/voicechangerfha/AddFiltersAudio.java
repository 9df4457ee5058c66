/*
 * Lets the user pick a voice effect for an audio file, converts it through VoicemodSDK and hands
 * the result to PlayAudio. onCreate builds the progress dialog and a 3-column grid of effect
 * tiles; each tap shows the dialog if it is not already up and starts a conversion with a fresh
 * ConvertListener. On completion the listener, on the UI thread, closes the dialog and either
 * reports an error when no output Uri arrives or opens PlayAudio and finishes this screen. The
 * isshown flag is shared by the tap handler, the cancel button and the listener to track whether
 * the dialog is visible.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ralnerio.vinternete.com.voicechangerfha.AdsManager.AdsManager;

import net.voicemod.android.voicemodsdk.VoicemodSDK;

public class AddFiltersAudio extends AppCompatActivity {
    /**
     * The simple class name, used as the tag for the Log.e trace calls throughout onCreate and the
     * callbacks.
     */
    private static final String TAG = AddFiltersAudio.class.getSimpleName();
    /**
     * Plain file path read from the "AudioUri" extra in onCreate, before any tile can be tapped.
     */
    private String Audio = null;
    private AlertDialog progressDialog = null;
    LinearLayout adLayoutBanner;

    // voice effects vars
    List<VoiceItem> voiceItems;
    RecyclerView voicesListView;
    RecyclerView.LayoutManager mLayoutManager;
    Custom_Flags adapter;
    /**
     * True while the progress dialog is up; cleared by the cancel button and by each completion.
     */
    boolean isshown=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_filters_audio);
        adLayoutBanner = findViewById(R.id.banner_container_addfilteraudio);
        AdsManager.getInstance().LoadAdmobBanner(this, adLayoutBanner);
        Log.e(TAG,"line35");
        // Cancelling closes the dialog, clears isshown so the next tap shows it again, and asks
        // the SDK to stop the conversion in progress.
        progressDialog = ExampleUtil.buildProgressDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.cancel();
                Log.e(TAG,"line40");
                isshown = false;
                Log.e(TAG,"line42");
                VoicemodSDK.cancelAudioOrVideoFileConversion();
                Log.e(TAG,"line44");

            }
        });
        // Dismissed right away so nothing is on screen until an effect is tapped.
        progressDialog.dismiss();
        Log.e(TAG,"line48");
        // Each item pairs an icon with the effect name sent to the SDK; the order here is the
        // order of tiles in the grid.
        voiceItems = new ArrayList<>();
        Log.e(TAG,"line50");
        voiceItems.add(new VoiceItem(R.drawable.aphonic, "aphonic"));
        voiceItems.add(new VoiceItem(R.drawable.android, "android"));
        voiceItems.add(new VoiceItem(R.drawable.alien, "alien"));
        voiceItems.add(new VoiceItem(R.drawable.baby, "baby"));
        voiceItems.add(new VoiceItem(R.drawable.cave, "cave"));
        voiceItems.add(new VoiceItem(R.drawable.chipmunk, "chipmunk"));
        voiceItems.add(new VoiceItem(R.drawable.cop_chase, "cop-chase"));
        voiceItems.add(new VoiceItem(R.drawable.cop_radio, "cop-radio"));
        voiceItems.add(new VoiceItem(R.drawable.cop_walkie_talkie, "cop-walkie-talkie"));
        voiceItems.add(new VoiceItem(R.drawable.crazy, "crazy"));
        voiceItems.add(new VoiceItem(R.drawable.dark, "dark"));
        voiceItems.add(new VoiceItem(R.drawable.echo, "echo"));
        voiceItems.add(new VoiceItem(R.drawable.fan, "fan"));
        voiceItems.add(new VoiceItem(R.drawable.fear, "fear"));
        voiceItems.add(new VoiceItem(R.drawable.franky, "franky"));
        voiceItems.add(new VoiceItem(R.drawable.ghost, "ghost"));
        voiceItems.add(new VoiceItem(R.drawable.harmony, "harmony"));
        voiceItems.add(new VoiceItem(R.drawable.helio, "helio"));
        voiceItems.add(new VoiceItem(R.drawable.hurry_up, "hurry-up"));
        voiceItems.add(new VoiceItem(R.drawable.magic_chords, "magic-chords"));
        voiceItems.add(new VoiceItem(R.drawable.man_to_woman, "man-to-woman"));
        voiceItems.add(new VoiceItem(R.drawable.ogre, "ogre"));
        voiceItems.add(new VoiceItem(R.drawable.robot, "robot"));
        voiceItems.add(new VoiceItem(R.drawable.party_time, "party-time"));
        voiceItems.add(new VoiceItem(R.drawable.possessed, "possessed"));
        voiceItems.add(new VoiceItem(R.drawable.romantic_paris, "romantic-paris"));
        voiceItems.add(new VoiceItem(R.drawable.romantic_ulala, "romantic-ulala"));
        voiceItems.add(new VoiceItem(R.drawable.santa, "santa"));
        voiceItems.add(new VoiceItem(R.drawable.sleepyhead, "sleepyhead"));
        voiceItems.add(new VoiceItem(R.drawable.spacemen, "spacemen"));
        voiceItems.add(new VoiceItem(R.drawable.speech_jammer, "speech-jammer"));
        voiceItems.add(new VoiceItem(R.drawable.speechifier_ovation, "speechifier-ovation"));
        voiceItems.add(new VoiceItem(R.drawable.speechifier_protest, "speechifier-protest"));
        voiceItems.add(new VoiceItem(R.drawable.speechifier, "speechifier"));
        voiceItems.add(new VoiceItem(R.drawable.spirit, "spirit"));
        voiceItems.add(new VoiceItem(R.drawable.storyteller_action, "storyteller-action"));
        voiceItems.add(new VoiceItem(R.drawable.storyteller_drama, "storyteller-drama"));
        voiceItems.add(new VoiceItem(R.drawable.storyteller_happy, "storyteller-happy"));
        voiceItems.add(new VoiceItem(R.drawable.sword, "sword"));
        voiceItems.add(new VoiceItem(R.drawable.underwater, "underwater"));
        voiceItems.add(new VoiceItem(R.drawable.woman_to_man, "woman-to-man"));
        Log.e(TAG,"line92");
        voiceItems.add(new VoiceItem(R.drawable.zombie, "zombie"));
        voicesListView = findViewById(R.id.voices_list_view);
        Log.e(TAG,"line95");
        voicesListView.setHasFixedSize(true);
        Log.e(TAG,"line97");
        voicesListView.setNestedScrollingEnabled(false);
        Log.e(TAG,"line99");
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        Log.e(TAG,"line101");
        // Three columns, so the 42 effects fill 14 rows.
        voicesListView.setLayoutManager(new GridLayoutManager(this, 3));
        Log.e(TAG,"line103");
        // Requires extras with an "AudioUri" string; getExtras() is used without a check, so a
        // missing bundle fails here.
        Audio = getIntent().getExtras().getString("AudioUri");

        Log.e(TAG,"Getted path: "+Audio);
        Log.e(TAG,"line135");

        adapter = new Custom_Flags(AddFiltersAudio.this, voiceItems) {
            @Override
            public void onTouchItem(final String voiceName)
            {
                Log.e(TAG,"line139");
                // The dialog is first cancelled and hidden, each call wrapped so that an exception
                // from either does not keep the show below from running.
                if (!isshown) {
                    try{
                        Log.e(TAG,"line142");
                        progressDialog.cancel();
                        try {
                            progressDialog.hide();
                        }
                        catch (Exception e){
                        }
                        Log.e(TAG,"line144");
                    }
                    catch (Exception e){

                    }

                    try {
                        Log.e(TAG, "line147");
                        // isshown is set only after show returns, so if show throws the flag stays
                        // false and the next tap tries again.
                        progressDialog.show();
                        Log.e(TAG, "line149");
                        isshown = true;
                    }
                    catch (Exception e){

                    }
                }
                Uri outputUri = Uri.parse("file://" +Audio);
                Log.e(TAG,"line158");
                Log.e(TAG, "onTouchItem: " +outputUri);

                // convertVideo is also used for audio input; a new listener is created for each
                // tap, so each conversion reports to its own callback.
                VoicemodSDK.convertVideo(outputUri, voiceName, new VoicemodSDK.ConvertListener() {
                    @Override
                    public void onCompleted(String status, final Uri uri)
                    {
                        Log.e(TAG,"line169");
                        // The callback is not assumed to be on the main thread, so all dialog and
                        // activity work is posted to the UI thread.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                                    Log.e(TAG,"line173");
                                // A null Uri means no output was produced; the progress dialog is
                                // closed and the flag reset before the error dialog is shown.
                                if (uri == null)
                                {
                                    Log.e(TAG,"line175");
                                    progressDialog.cancel();
                                    isshown = false;
                                    ExampleUtil.showErrorDialog(AddFiltersAudio.this, "This audio file contain music which could't be transformed.. Please chose file without any music");
                                    Log.e(TAG,"line180");
                                }
                                else
                                {
                                    progressDialog.cancel();
                                    Log.e(TAG,"line183");
                                    isshown = false;
                                    Log.e(TAG,"line185");
                                    // The result Uri travels as a string under "AudioFiltered".
                                    Intent play = new Intent(AddFiltersAudio.this, PlayAudio.class);
                                    play.putExtra("AudioFiltered", uri.toString());
                                    Log.e(TAG,"line188");
                                // CLEAR_TOP reuses an existing PlayAudio entry in the task,
                                // removing activities above it instead of stacking another copy;
                                // finish() then removes this screen so Back from PlayAudio does
                                // not return here.
                                play.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(play);
                                finish();
                                }
                            }
                        });
                    }

                });


            }
        };
        voicesListView.setAdapter(adapter);
    }
}
