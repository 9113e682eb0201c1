package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Carries the container, activity and slot index to use once a native ad arrives.
 */
public final class NativeAdLoadedListener implements v5.b_2.c_2 {

    public final ViewGroup container;
    public final Activity activity;
    public final int index;

    public NativeAdLoadedListener(ViewGroup container, Activity activity, int index) {
        this.container = container;
        this.activity = activity;
        this.index = index;
    }
}
