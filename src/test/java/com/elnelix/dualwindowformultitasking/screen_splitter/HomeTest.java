/*
 * Drives the home screen through the AppTestBase helpers startHome and remoteValues, which takes a
 * remote version string and a settings JSON. It checks what a start leaves behind: the ad counts
 * and keys written to AdSettings and PreferenceHelper, and whether an update dialog appears after
 * the remote version is compared with the installed one. It also checks where Get Started leads
 * for each storage-permission state. The ad classes hold static state (AdSettings counters,
 * InterstitialAdManager.interstitialAd and showCount, PreferenceHelper.editor) that outlives a
 * single test, so a test that asserts on one of these fields sets it first.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Homeuf;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Permissionuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdSettings;
import app.ads.InterstitialAdManager;
import app.ads.PreferenceHelper;

/** Start, remote settings, force update and Get Started. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void startStoresRemoteKeysAndShowsNoDialogForSameVersion() {
        // interCount is static, so zeroing it first proves that the 2 asserted below was written
        // by this start and not left over from another test.
        AdSettings.interCount = 0;
        startHome();
        // Remote and installed versions match here, so the start must show no dialog of any kind.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, AdSettings.interCount);
        assertEquals(1, AdSettings.moreAdCount);
        // The preference names are matched exactly, spelling included, so renaming a key on either
        // the writing or the reading side breaks these lookups.
        assertEquals("t-banner", PreferenceHelper.getString("AdmobBannerKey"));
        assertEquals("t-inter", PreferenceHelper.getString("AdmobIntertitialKey"));
        assertEquals("t-native", PreferenceHelper.getString("AdmobNativeKey"));
        assertEquals("t-open", PreferenceHelper.getString("AdmobAppopenKey"));
        assertEquals("#FF112233", PreferenceHelper.getString("changebuttoncolor"));
        // the listener also loads the first interstitial
        assertNotNull(InterstitialAdManager.interstitialAd);
    }

    @Test
    public void newerRemoteVersionShowsNonCancelableUpdateDialogWhoseYesOpensStore() throws Exception {
        // A remote 2.0 is newer than the installed 1.0, so this start must raise the update
        // dialog.
        remoteValues("2.0", TEST_JSON);
        Endless_Activity_Homeuf home = startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither back nor a tap outside can dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());

        // Yes must hand off to the store through a market: details link, with no web fallback
        // involved.
        dialog.findViewById(R.id.tv_yes).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=x.y", store.getDataString());
    }

    // Not fetched yet (empty) or older than the installed 1.0: the app stays usable.
    @Test
    public void noUpdateDialogForEmptyOrOlderRemoteVersion() throws Exception {
        // There are two starts in one test, the first with an empty version and the second with
        // 0.9. The single null check at the end covers both, because a dialog from either start
        // would still be the latest one.
        remoteValues("", TEST_JSON);
        startHome();
        remoteValues("0.9", TEST_JSON);
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // A blank count is a number error, not a JSON one: the start toasts instead of crashing, and
    // Get Started, with interCount still 0, opens main without dividing by zero.
    @Test
    public void blankInterCountToastsAndGetStartedStillOpensMain() throws Exception {
        AdSettings.interCount = 0;
        // Swapping the quoted "2" for an empty string keeps the JSON valid but leaves InterCount
        // blank.
        remoteValues("1.0", TEST_JSON.replace("\"InterCount\":\"2\"", "\"InterCount\":\"\""));
        // READ is granted so that Get Started takes the main-screen path rather than the
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Endless_Activity_Homeuf home = startHome();
        assertEquals("Condition false", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.iv_getstart).performClick();
        assertEquals(Endless_Activity_Mainapp.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getStartedWithoutStorageOpensPermissionScreenAndFinishes() {
        // Both storage permissions are denied, which sends Get Started to the permission screen.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Endless_Activity_Homeuf home = startHome();
        home.findViewById(R.id.iv_getstart).performClick();
        assertEquals(Endless_Activity_Permissionuf.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void getStartedWithOneStoragePermissionOpensMainAndShowsInterstitial() {
        // Only READ is granted and WRITE is denied, which shows that one of the two storage
        // permissions is enough to reach main.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Endless_Activity_Homeuf home = startHome();
        // The start itself loads an interstitial, so one is already held before the click.
        assertNotNull(InterstitialAdManager.interstitialAd);

        home.findViewById(R.id.iv_getstart).performClick();
        assertEquals(Endless_Activity_Mainapp.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Unlike the permission path, home stays open behind main.
        assertFalse(home.isFinishing());
        // the held ad was shown (and so consumed) on this first call
        assertEquals(1, InterstitialAdManager.showCount);
        assertNull(InterstitialAdManager.interstitialAd);
    }

    // Needs the RemoteConfigListener fix (bind PreferenceHelper before storing): offline, nothing
    // else sets its static editor and the start crashes with a NullPointerException.
    @Test
    public void startWithoutNetworkToastsAndStillStoresRemoteKeys() {
        // The static editor is cleared explicitly because an earlier test in the same JVM may have
        // left it bound.
        PreferenceHelper.editor = null;
        // A null active network makes the screen take its offline branch.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Endless_Activity_Homeuf home = startHome();
        assertEquals("Please check your internet connection !!", ShadowToast.getTextOfLatestToast());
        // When offline, no banner view is added to the container.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount());
        assertEquals("t-banner", PreferenceHelper.getString("AdmobBannerKey"));
    }
}
