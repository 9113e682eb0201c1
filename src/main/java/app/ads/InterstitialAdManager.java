package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.widget.Toast;

import mb.q0_2;

import ads.internal.a8_2;
import ads.internal.gs0;
import ads.internal.lj1;
import ads.internal.oj1;
import ads.internal.yf1;

/**
 * Holds at most one loaded interstitial in a static field.
 */
public final class InterstitialAdManager {

    public static r5.a_2 interstitialAd = null;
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

        oj1 requestParams = new oj1();
        requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        lj1 adRequest = new lj1(requestParams);

        // Rebinds the static preferences before the key lookup.
        new PreferenceHelper(activity);
        String interstitialid = PreferenceHelper.getString("AdmobIntertitialKey");

        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(activity);
        h6.m_2.j(interstitialid, "AdUnitId cannot be null.");
        a8_2 adLoadTask = new a8_2<>(activity, interstitialid);
        try {
            adLoadTask.a.G4(gs0.o(activity, adRequest), new yf1<>(loadCallback, adLoadTask));
        } catch (RemoteException e) {
            q0_2.Z("#007 Could not call remote method.", e);
            // A remote failure goes down the same path as a load error, which clears the ad and
            // retries.
            loadCallback.w(new i5.k_2(0, "Internal Error.", "com.google.android.gms.ads", null, null));
        }
    }

    /**
     * Shows an ad on every interCount-th call, starting with the first. The ad is dropped after
     * showing, and a new load starts even when none was ready. showCount counts every call.
     */
    public static void showInterstitialIfNeeded(Activity activity) {
        if (showCount %  AdSettings.interCount == 0) {
            if (interstitialAd != null) {
                interstitialAd.b(activity);
                interstitialAd = null;
            }
            loadInterstitial(activity);
        }
        showCount++;
    }
}
