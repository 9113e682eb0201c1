package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every handled callback clears the shared interstitial, so an ad that was shown or failed is not
 * shown again. Only the dismissal also starts the next load.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public FullScreenAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial(this.owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }


    @Override
    public void onAdImpression() {
    }
}
