package app.ads;

import d6.s;

/**
 * Every handled callback clears the shared interstitial, so an ad that was shown or failed is not
 * shown again. Only u also starts the next load.
 */
public final class FullScreenAdCallback extends a7.e_2 {

    public final InterstitialLoadCallback owner;

    public FullScreenAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void u() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitial(this.owner.activity);
    }

    @Override
    public void t(s adError) {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public void v() {
        InterstitialAdManager.interstitialAd = null;
    }


    @Override
    public void s() {
    }
}
