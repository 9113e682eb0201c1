/*
 * Process entry point that starts the Mobile Ads SDK and constructs the app-open manager once per
 * process.
 */
package app.ads;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ads.sdk.adssdk.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

public class MainApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support in attachBaseContext, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new MobileAdsInitListener());
        new AppOpenManager(this);
    }
}
