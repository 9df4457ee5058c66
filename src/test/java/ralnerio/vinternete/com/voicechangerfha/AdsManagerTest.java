/*
 * Checks that the AdsManager show calls do nothing while no interstitial has loaded. Neither call
 * may open a screen or finish MainActivity. SplashScreen is set up first, and MainActivity's
 * banner container must then hold the single AdMob AdView that LoadAdmobBanner adds.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralnerio.vinternete.com.voicechangerfha.AdsManager.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Test
    public void showWithNothingLoadedDoesNothingAndTheScreenStays() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsManager.getInstance().ShowFacebookInterstitial(activity.getApplicationContext());
        AdsManager.getInstance().ShowAdmobInterstitalAds(activity.getApplicationContext());

        // Both show methods act only on a loaded ad; here no intent may start and the activity
        // must not finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        LinearLayout banner = activity.findViewById(R.id.banner_container_playaudio);
        // Exactly one child, an AdView, shows the banner view is attached at once, before any ad
        // content arrives.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
