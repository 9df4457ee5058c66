package ralnerio.vinternete.com.voicechangerfha.AdsManager;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one ad layer over the AdMob and Audience Network SDKs. Loads never block: an ad that
 * has not loaded is simply not shown.
 */
public class AdsManager {

    // Google's published AdMob test ids; the Audience Network ids are placeholders.
    private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_PLACEMENT_ID";
    private static final String FACEBOOK_NATIVE_ID = "YOUR_PLACEMENT_ID";

    private static AdsManager instance;

    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void loadAdmobInterstitialAds(Context context) {
        admobInterstitial = new InterstitialAd(context);
        admobInterstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once it has loaded, and then requests the next one.
     */
    public void ShowAdmobInterstitalAds(Context context) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            loadAdmobInterstitialAds(context);
        }
    }

    public void LoadAdmobBanner(Activity activity, LinearLayout adLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void LoadFacebookInterstitial(Context context) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, FACEBOOK_INTERSTITIAL_ID);
        facebookInterstitial.loadAd();
    }

    /**
     * Shows the interstitial only once it has loaded and is still valid, and then requests the
     * next one.
     */
    public void ShowFacebookInterstitial(Context context) {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()
                && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
            LoadFacebookInterstitial(context);
        }
    }

    /**
     * Requests a native ad and, once it has loaded, renders it into adLayout.
     */
    public void LoadFacebookNative(final Context context, final NativeAdLayout adLayout) {
        final NativeAd nativeAd = new NativeAd(context, FACEBOOK_NATIVE_ID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adLayout.removeAllViews();
                adLayout.addView(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
