/*
 * Splash screen that starts the Audience Network SDK, calls AdsManager's shared instance to load
 * interstitial ads and to fill the native and banner containers, then slides the start button in
 * from the left. Tapping the button opens MainActivity and finishes the splash.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;

import ralnerio.vinternete.com.voicechangerfha.AdsManager.AdsManager;

public class SplashScreen extends AppCompatActivity {
    CardView cardView;
    Button btnStart;
    NativeAdLayout adLayoutNative;
    LinearLayout adLayoutSplashBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Initialized with the application context before any of the ad loads below.
        AudienceNetworkAds.initialize(getApplicationContext());

        cardView = findViewById(R.id.scrollView3);
        adLayoutNative = findViewById(R.id.native_ad_container_splash);

        // Application context is passed here, while the banner call gets the activity itself.
        AdsManager.getInstance().loadAdmobInterstitialAds(SplashScreen.this.getApplicationContext());
        AdsManager.getInstance().LoadFacebookInterstitial(SplashScreen.this.getApplicationContext());
        AdsManager.getInstance().LoadFacebookNative(SplashScreen.this.getApplicationContext(), adLayoutNative);
        btnStart = findViewById(R.id.btnStartSplash);
        adLayoutSplashBanner = findViewById(R.id.banner_container_splash);
        AdsManager.getInstance().LoadAdmobBanner(SplashScreen.this, adLayoutSplashBanner);


        // Starts 1000 pixels to the left of its laid-out position and moves to it over 2500 ms;
        // setFillAfter keeps the end position when the animation ends.
        Animation animate = new TranslateAnimation(-1000, 0, 0, 0);
        animate.setDuration(2500);
        animate.setFillAfter(true);
        btnStart.startAnimation(animate);
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(intent);
                                            // Finishing removes the splash from the back stack, so
                                            // back from MainActivity does not return here.
                                            finish();
                                        }
                                    }
        );
    }

}
