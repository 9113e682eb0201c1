/*
 * Requests native ads for a container: checkNetworkAndLoad drops the request with a toast when no
 * network is active, and loadNativeAd builds an AdLoader whose loaded listener fills the container
 * and whose retry listener calls loadNativeAd again on failure. The slot index travels unchanged
 * to both listeners.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public final class NativeAdLoader {

    /**
     * Builds a native-ad loader for the unit id stored under "AdmobNativeKey" and starts one
     * request.
     */
    public static void loadNativeAd(ViewGroup container, Activity activity, int index) {

        // Rebinds PreferenceHelper's static preferences; without an instance created first,
        // getString would throw a NullPointerException.
        new PreferenceHelper(activity);
        // An id that was never stored reads as an empty string.
        String adUnit = PreferenceHelper.getString("AdmobNativeKey");

        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(container, activity,index);

        NativeAdRetryListener retryListener = new NativeAdRetryListener(container, activity,index);

        AdLoader adLoader = new AdLoader.Builder(activity, adUnit)
                .forNativeAd(loadedListener)
                .withAdListener(retryListener)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void checkNetworkAndLoad(ViewGroup container, Activity activity, int index){
        final ConnectivityManager connectivityManager = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting();
        if (!connected) {
            Toast.makeText(activity, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
            return;
        }

        loadNativeAd(container, activity,index);
    }
}
