package app.ads;

import android.content.Context;

import com.ads.sdk.adssdk.AppOpenManager;

public class MainApplication extends m1.b_2 {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        m1.a_2.e(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a7.e_2.r(this, new MobileAdsInitListener());
        new AppOpenManager(this);
    }
}
