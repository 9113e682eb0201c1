package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.adload.AdLoadListener;
import app.aderror.LoadError;

public final class InterstitialLoadCallback extends AdLoadListener {

    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the loaded ad and attaches the callback that clears it later.
     */
    @Override
    public void onLoaded(Object intstitialAd) {
        InterstitialAdManager.interstitialAd =  (InterstitialAd) intstitialAd;

        ((InterstitialAd) intstitialAd).setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    /**
     * Clears the ad and asks for another at once, so failures keep starting new loads while a
     * network is present.
     */
    @Override
    public void onLoadFailed(LoadError loadAdError) {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial(this.activity);
    }
}
