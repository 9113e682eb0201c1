/*
 * Fills a container with a native ad once it loads: inflates a layout chosen by slot index, copies
 * the headline, body and call-to-action text into it, then swaps it in for the container's
 * children.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final ViewGroup container;
    public final Activity activity;
    public final int index;

    public NativeAdLoadedListener(ViewGroup container, Activity activity, int index) {
        this.container = container;
        this.activity = activity;
        this.index = index;
    }

    /**
     * Slot 1 takes the full native layout, any other slot the small one; the ad replaces what the
     * container held.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated with attachToRoot false, so the view joins the container only after its text is
        // set.
        View adView = LayoutInflater.from(activity).inflate(index == 1
                ? R.layout.ads_am_activity_native_ads_temp : R.layout.ads_native_small, container, false);
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        // The null check lets a layout without ad_body work; the headline and call-to-action
        // lookups have no such check.
        TextView body = adView.findViewById(R.id.ad_body);
        if (body != null) {
            body.setText(nativeAd.getBody());
        }
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        container.removeAllViews();
        container.addView(adView);
    }
}
