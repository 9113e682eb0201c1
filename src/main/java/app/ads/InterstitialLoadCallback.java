package app.ads;

import android.app.Activity;

public final class InterstitialLoadCallback extends r5.b_2 {

    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the loaded ad and attaches the callback that clears it later.
     */
    @Override
    public void x(Object intstitialAd) {
        InterstitialAdManager.interstitialAd =  (r5.a_2) intstitialAd;

        ((r5.a_2) intstitialAd).a(new FullScreenAdCallback(this));
    }

    /**
     * Clears the ad and asks for another at once, so failures keep starting new loads while a
     * network is present.
     */
    @Override
    public void w(i5.k_2 loadAdError) {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial(this.activity);
    }
}
