/*
 * Logs a single message when Mobile Ads initialization completes; it reads no initialization
 * status.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
    }
}
