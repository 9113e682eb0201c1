/*
 * Checks the app's ad paths through its screens and static ad state. The banner is shared: a new
 * screen destroys the old banner and makes a fresh one. Native ads come in two layouts and are
 * skipped when there is no network. Interstitials show on a counted schedule and loads keep an ad
 * already held. Remote values missing the MoreAd entry stop storing partway. Every test relies on
 * the reset and remote file written by AppTestBase.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_HowToUse_Bordinguf;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Homeuf;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.ads.PreferenceHelper;

/** Banner, native, interstitial and the remote settings listener. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    @Test
    public void bannerIsSharedAddedOnLoadAndThePreviousDestroyed() {
        // The key must be stored before the screen is built, because the banner is loaded during
        // setup.
        PreferenceHelper.putString("AdmobBannerKey", "unit-b");
        // the intro screen loads the banner into its banner_container
        ViewGroup first = Robolectric.buildActivity(Endless_Activity_HowToUse_Bordinguf.class)
                .setup().get().findViewById(R.id.banner_container);
        AdView firstBanner = BannerAdLoader.bannerView;
        idle();
        assertTrue(first.indexOfChild(firstBanner) >= 0);
        // The banner's first child carries the unit key it was loaded with. This proves the
        // preference value reached the load.
        assertEquals("Ad: unit-b", ((TextView) firstBanner.getChildAt(0)).getText().toString());
        // a refresh loads again into the banner that is already shown
        firstBanner.loadAd(new AdRequest.Builder().build());
        idle();
        // Reloading a banner that is already shown keeps it in the same container instead of
        // adding it again.
        assertSame(first, firstBanner.getParent());

        ViewGroup second = Robolectric.buildActivity(Endless_Activity_HowToUse_Bordinguf.class)
                .setup().get().findViewById(R.id.banner_container);
        idle();
        // Opening a second screen destroys the earlier banner and replaces the shared static with
        // a new view, placed in the new container.
        assertTrue(firstBanner.isDestroyed());
        assertTrue(second.indexOfChild(BannerAdLoader.bannerView) >= 0);
        assertNotSame(firstBanner, BannerAdLoader.bannerView);
    }

    @Test
    public void nativeAdFillsContainerWithFullOrSmallLayoutAndNeedsNetwork() {
        Endless_Activity_Homeuf home = startHome();
        PreferenceHelper.putString("AdmobNativeKey", "unit-n");
        FrameLayout full = new FrameLayout(home);
        FrameLayout small = new FrameLayout(home);
        // The last argument picks the layout. Type 1 has an ad_body view and type 2 does not, as
        // the assertions below check.
        NativeAdLoader.checkNetworkAndLoad(full, home, 1);
        NativeAdLoader.checkNetworkAndLoad(small, home, 2);
        idle();
        assertEquals(1, full.getChildCount());
        assertEquals("Ad: unit-n", ((TextView) full.findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(full.findViewById(R.id.ad_body));
        assertEquals("Ad: unit-n", ((TextView) small.findViewById(R.id.ad_headline)).getText().toString());
        assertNull(small.findViewById(R.id.ad_body));

        // no network: a toast and nothing loads
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FrameLayout offline = new FrameLayout(home);
        NativeAdLoader.checkNetworkAndLoad(offline, home, 1);
        idle();
        assertEquals("Please check your internet connection !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, offline.getChildCount());
    }

    @Test
    public void interstitialShowsOnEveryInterCountthCallAndLoadKeepsHeldAd() {
        // Starting home loads an interstitial, so one is already held here.
        Endless_Activity_Homeuf home = startHome();
        InterstitialAd held = InterstitialAdManager.interstitialAd;
        assertNotNull(held);
        // a load while an ad is held keeps it
        InterstitialAdManager.loadInterstitial(home);
        idle();
        assertSame(held, InterstitialAdManager.interstitialAd);

        // interCount 2: calls 1 and 3 show (consume) the ad, call 2 does not
        InterstitialAdManager.showInterstitialIfNeeded(home);
        assertNull(InterstitialAdManager.interstitialAd);
        idle();
        held = InterstitialAdManager.interstitialAd;
        assertNotNull(held);
        InterstitialAdManager.showInterstitialIfNeeded(home);
        assertSame(held, InterstitialAdManager.interstitialAd);
        InterstitialAdManager.showInterstitialIfNeeded(home);
        assertNull(InterstitialAdManager.interstitialAd);
        assertEquals(3, InterstitialAdManager.showCount);
    }

    @Test
    public void remoteValueMissingMoreAdStoresEarlierKeysOnly() throws Exception {
        // Removes exactly the MoreAd pair, including its leading comma. This relies on it being
        // the last entry in TEST_JSON.
        remoteValues("1.0", TEST_JSON.replace(",\"MoreAd\":\"1\"", ""));
        startHome();
        // Keys read before the missing entry are stored. changebuttoncolor stays empty and no
        // interstitial is loaded, which shows storing stopped there.
        assertEquals("Condition false", ShadowToast.getTextOfLatestToast());
        assertEquals("t-banner", PreferenceHelper.getString("AdmobBannerKey"));
        assertEquals("admob", PreferenceHelper.getString("Adpriority"));
        assertEquals("", PreferenceHelper.getString("changebuttoncolor"));
        assertNull(InterstitialAdManager.interstitialAd);
    }
}
