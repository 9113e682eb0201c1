/*
 * Retries a failed native-ad load for the same container, activity and slot index.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdRetryListener extends AdListener {

    public final ViewGroup container;
    public final Activity activity;
    public final int index;

    public NativeAdRetryListener(ViewGroup container, Activity activity, int index) {
        this.container = container;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Each failure starts a fresh loader with new listeners; the network is not rechecked
        // before retrying.
        NativeAdLoader.loadNativeAd(container, activity,index);
    }
}
