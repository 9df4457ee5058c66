/*
 * Lets the user pick a voice effect for a video and runs the conversion through VoicemodSDK.
 * onCreate builds a progress dialog, a 3-column grid of effects and one ConvertListener; each tap
 * on a tile calls convertVideo with the video path from the intent and the tapped effect name.
 * When the SDK reports completion, the listener either shows an error (no output Uri) or opens
 * PlayVideo with the result, and in both cases closes the dialog. The ishown flag tracks whether
 * the dialog is up and is shared by the tap handler, the cancel button and the listener.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ralnerio.vinternete.com.voicechangerfha.AdsManager.AdsManager;

import net.voicemod.android.voicemodsdk.VoicemodSDK;

public class AddFilters extends AppCompatActivity
{
    //video conversion vars
    private String video = null;

    /**
     * Built once in onCreate and reused for every conversion; shown on tap, dismissed on
     * completion, or hidden by its own cancel action.
     */
    private AlertDialog progressDialog = null;
    // ads

    LinearLayout adLayoutBanner;

    // voice effects vars
    List<VoiceItem> voiceItems;
    RecyclerView voicesListView;
    RecyclerView.LayoutManager mLayoutManager;
    Custom_Flags adapter;
    /**
     * True while the progress dialog is showing, so repeated taps do not call show again.
     */
    boolean ishown = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_filters);
        adLayoutBanner = findViewById(R.id.banner_container_mywork);
        AdsManager.getInstance().LoadAdmobBanner(this, adLayoutBanner);
        // The cancel action hides the dialog, clears ishown so the next tap shows it again, and
        // asks the SDK to stop the running conversion.
        progressDialog = ExampleUtil.buildProgressDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                progressDialog.hide();
                ishown = false;
                VoicemodSDK.cancelAudioOrVideoFileConversion();
            }
        });
        // Dismissed right after being built so no dialog is up before the first effect is tapped.
        progressDialog.dismiss();
        // Each item pairs an icon with the effect name passed to VoicemodSDK on tap; list order is
        // grid order, read row by row across three columns.
        voiceItems = new ArrayList<>();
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
        voiceItems.add(new VoiceItem(R.drawable.zombie, "zombie"));

        voicesListView = findViewById(R.id.voices_list_view);
        voicesListView.setHasFixedSize(true);
        voicesListView.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Three columns lay out the tiles, so the 42 effects above fill 14 rows.
        voicesListView.setLayoutManager(new GridLayoutManager(this, 3));
        // The starting intent must carry extras with a "VideoUri" string holding the file path,
        // since getExtras() is dereferenced without a check.
        video = getIntent().getExtras().getString("VideoUri");

        // Created once and shared by every conversion started from this screen.
        final VoicemodSDK.ConvertListener videoConvertListener = new VoicemodSDK.ConvertListener()
        {
            @Override
            public void onCompleted(String status, final Uri uri)
            {
                // The SDK callback is not assumed to run on the main thread, so dialog and
                // activity work is posted to the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A null Uri means no output was produced; the error dialog is wrapped so
                        // a failure to show it cannot stop the progress dialog from being
                        // dismissed below.
                        if (uri == null)
                        {
                            try
                            {
                                ExampleUtil.showErrorDialog(AddFilters.this, "Selected file contains music witch can't be tranformed please Select video file without music.");
                            }
                            catch (Exception ignore) {}
                        }
                        else
                        {
                            // The result Uri is passed as a string under "VideoFiltered"; this
                            // screen stays on the back stack so the user can return and try
                            // another effect.
                            Intent play = new Intent(AddFilters.this, PlayVideo.class);
                            play.putExtra("VideoFiltered", uri.toString());
                            startActivity(play);

                        }
                        // Runs for both outcomes, clearing the dialog and the flag so the next tap
                        // shows progress again.
                        progressDialog.dismiss();
                        ishown = false;
                    }
                });
            }
        };


        adapter = new Custom_Flags(AddFilters.this, voiceItems)
        {
            @Override
            public void onTouchItem(String voiceName)
            {
                // Only the show is guarded; the conversion below starts on every tap, even one
                // made while an earlier conversion is still running.
                if (!ishown) {
                    progressDialog.show();
                    ishown=true;
                }
                // The stored path is turned into a file URI by prefixing the scheme, then handed
                // to the SDK with the effect name and the shared listener.
                VoicemodSDK.convertVideo(Uri.parse("file:///" +video), voiceName, videoConvertListener);
            }
        };
        voicesListView.setAdapter(adapter);
    }
    File fileVide = null;
}
