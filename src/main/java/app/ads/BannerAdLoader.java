package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdLoader {

    public static AdView bannerView = null;

    /**
     * Keeps a single shared banner. The previous banner is destroyed before a new view replaces
     * it.
     */
    public static void loadBanner(final ViewGroup container, Activity activity, AdSize adSize) {

        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new AdView(activity);

        // Rebinds the static preferences before the key lookup.
        new PreferenceHelper(activity);
        // Empty until RemoteConfigListener has stored "AdmobBannerKey".
        String bannerid = PreferenceHelper.getString("AdmobBannerKey");
        bannerView.setAdUnitId(bannerid);
        bannerView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The view is attached only in onAdLoaded, so a load error leaves the container unchanged.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A refresh calls this again for the banner that is already shown.
                if (bannerView.getParent() == null) {
                    container.addView(bannerView);
                }
            }
        });
        bannerView.loadAd(adRequest);

    }

}
