package app.ads;

import android.util.Log;

/**
 * Completion callback that only writes a log line at error level, so nothing waits on it.
 */
public final class MobileAdsInitListener implements n5.b_2 {
    @Override
    public final void a() {
        Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
    }
}
