/*
 * Receives the result of one interstitial request and publishes it in InterstitialAdManager's
 * shared field.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd;

        // Attaching the full-screen callback here makes a dismissal clear the field and start the
        // next load.
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialAdManager.interstitialAd = null;
        // Retries at once; loadInterstitial toasts and returns without a request when offline.
        InterstitialAdManager.loadInterstitial(this.activity);
    }
}
