package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

import mb.q0_2;

import ads.internal.bh1;
import ads.internal.gs0;
import ads.internal.lc_2;
import ads.internal.lj1;
import ads.internal.og1;
import ads.internal.oh1;
import ads.internal.oj1;
import ads.internal.q9_2;
import ads.internal.vf1;
import ads.internal.xg1;

public final class NativeAdLoader {

    static {
        new ArrayList<>();
    }

    /**
     * Builds a native-ad loader for the unit id stored under "AdmobNativeKey" and starts one
     * request. Listener registration failures are only logged, so the request is still sent.
     */
    public static void loadNativeAd(ViewGroup container, Activity activity, int index) {

        // The constructor sets the static preferences that getString reads, so it must run before
        // the lookup below.
        new PreferenceHelper(activity);
        // Empty until RemoteConfigListener has stored this key.
        String adUnit = PreferenceHelper.getString("AdmobNativeKey");

        og1 remoteFactory = bh1.j.b;
        q9_2 adapterCreator = new q9_2();
        Objects.requireNonNull(remoteFactory);
        oh1 builderDelegate = (oh1) new xg1(remoteFactory, activity, adUnit, adapterCreator).b(activity, false);

        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(container, activity,index);
        try {
            builderDelegate.R0(new lc_2(loadedListener));
        } catch (RemoteException e) {
            q0_2.X("Failed to add google native ad listener", e);
        }

        // Its error callback calls back into this method, which forms the retry loop.
        NativeAdRetryListener retryListener = new NativeAdRetryListener(container, activity,index);
        try {
            builderDelegate.U2(new vf1(retryListener));
        } catch (RemoteException e) {
            q0_2.X("Failed to set AdListener.", e);
        }

        i5.c_2 adLoader;
        try {
            adLoader = new i5.c_2(activity, builderDelegate.L1());
        } catch (RemoteException e) {
            q0_2.V("Failed to build AdLoader.", e);
            adLoader = null;
        }

        oj1 requestParams = new oj1();
        requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        lj1 adRequest = new lj1(requestParams);
        try {
            adLoader.b.b4(gs0.o(adLoader.a, adRequest));
        } catch (RemoteException e) {
            q0_2.V("Failed to load ad.", e);
        }
    }

    /**
     * Shows a toast and skips the load when there is no active network that is connected or
     * connecting.
     */
    public static void checkNetworkAndLoad(ViewGroup container, Activity activity, int index){
        final ConnectivityManager connectivityManager = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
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
