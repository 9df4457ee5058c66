/*
 * Starts the ads SDK and VoicemodSDK once per process, before any activity is created, so the
 * screens can call them directly.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import net.voicemod.android.voicemodsdk.VoicemodSDK;

public class AppOverrideExample extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(getApplicationContext());
        AudienceNetworkAds.isInAdsProcess(getApplicationContext());
        VoicemodSDK.start(this);
    }
}
