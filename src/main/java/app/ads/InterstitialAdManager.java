package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds at most one loaded interstitial in a static field.
 */
public final class InterstitialAdManager {

    public static InterstitialAd interstitialAd = null;
    public static int showCount = 0;

    public static void loadInterstitial(Activity activity) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting();
        if (!connected) {
            Toast.makeText(activity, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
            return;
        }

        // An ad that is already held is kept, and no second request is made to replace it.
        if (interstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Rebinds the static preferences before the key lookup.
        new PreferenceHelper(activity);
        String interstitialid = PreferenceHelper.getString("AdmobIntertitialKey");

        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(activity);
        InterstitialAd.load(activity, interstitialid, adRequest, loadCallback);
    }

    /**
     * Shows an ad on every interCount-th call, starting with the first. The ad is dropped after
     * showing, and a new load starts even when none was ready. showCount counts every call. While
     * interCount is 0 (remote settings not parsed) no ad is shown.
     */
    public static void showInterstitialIfNeeded(Activity activity) {
        if (AdSettings.interCount != 0 && showCount %  AdSettings.interCount == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                interstitialAd = null;
            }
            loadInterstitial(activity);
        }
        showCount++;
    }
}
