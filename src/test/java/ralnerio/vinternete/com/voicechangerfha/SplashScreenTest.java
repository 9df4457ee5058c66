/*
 * A Robolectric test checking that the app is created as AppOverrideExample and that its launcher
 * intent opens SplashScreen. Tapping the start button on that screen must open MainActivity and
 * finish the splash.
 */
package ralnerio.vinternete.com.voicechangerfha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void appStartsAtSplashAndStartOpensMainActivity() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppOverrideExample);
        // The launch intent comes from the manifest's MAIN/LAUNCHER entry, so this tests the
        // manifest rather than a hard-coded class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        // The activity is built with that same launch intent, as the system would start it.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        splash.findViewById(R.id.btnStartSplash).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
