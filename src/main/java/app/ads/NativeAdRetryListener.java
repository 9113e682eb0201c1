package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class NativeAdRetryListener extends i5.b_2 {

    public final ViewGroup container;
    public final Activity activity;
    public final int index;

    public NativeAdRetryListener(ViewGroup container, Activity activity, int index) {
        this.container = container;
        this.activity = activity;
        this.index = index;
    }

    /**
     * Each load error starts another native load for the same container and index.
     */
    @Override
    public void n(i5.k_2 loadAdError) {
        NativeAdLoader.loadNativeAd(container, activity,index);
    }
}
