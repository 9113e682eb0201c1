// Stand-in for the ad wrapper's AppOpenManager (not served): it fetches a placeholder app-open ad
// for the unit id that the app stored under "AdmobAppopenKey", and shows it (runs its callbacks)
// when the app comes to the foreground.
package com.ads.sdk.adssdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private static AppOpenManager instance;
    private static boolean showingAd;

    private final Application application;
    private String loadedAdUnitId;
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static boolean isShowingAd() {
        return showingAd;
    }

    public static void fetchAd() {
        if (instance != null) {
            instance.loadedAdUnitId = instance.application
                    .getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getString("AdmobAppopenKey", "");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && loadedAdUnitId != null && !showingAd) {
            showingAd = true;
            Log.d("AppOpenManager", "app open ad shown: " + loadedAdUnitId);
            loadedAdUnitId = null;
            showingAd = false;
            fetchAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
