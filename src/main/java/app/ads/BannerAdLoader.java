package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.ViewGroup;

import java.util.Objects;

import mb.q0_2;

import ads.internal.nj1;
import ads.internal.vh1;

public final class BannerAdLoader {

    public static i5.f_2 bannerView = null;

    /**
     * Keeps a single shared banner. The previous banner is destroyed before a new view replaces
     * it; remote failures during destroy are only logged.
     */
    public static void loadBanner(final ViewGroup container, Activity activity, i5.e_2 adSize) {

        final i5.h_2 bannerViewtem = bannerView;
        if (bannerViewtem != null) {
            nj1 client = bannerViewtem.l;
            Objects.requireNonNull(client);
            try {
                vh1 adManager = client.h;
                if (adManager != null) {
                    adManager.destroy();
                }
            } catch (RemoteException e) {
                q0_2.Z("#007 Could not call remote method.", e);
            }
        }
        bannerView = new i5.f_2(activity);

        // Rebinds the static preferences before the key lookup.
        new PreferenceHelper(activity);
        // Empty until RemoteConfigListener has stored "AdmobBannerKey".
        String bannerid = PreferenceHelper.getString("AdmobBannerKey");
        bannerView.setAdUnitId(bannerid);
        bannerView.setAdSize(adSize);

        i5.d_2.a_2 adReq = new i5.d_2.a_2();
        adReq.a.k="B3EEABB8EE11C2BE770B684D95219ECB";
        i5.d_2 adRequest = new i5.d_2(adReq);
        // The view is attached only in A. Every other callback is empty, so a call to n, which
        // receives a load error, leaves the container unchanged.
        bannerView.setAdListener(new i5.b_2() {
            @Override
            public void A() {
                container.addView(bannerView);
            }

            @Override
            public void n(i5.k_2 loadAdError) {

            }

            @Override
            public void v() {

            }

            @Override
            public void B() {

            }

            @Override
            public void b() {

            }

            @Override
            public void r() {

            }
        });
        bannerView.a(adRequest);

    }

}
