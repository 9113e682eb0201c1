/*
 * Shared test setup. Before each test it resets the static ad counters, the held interstitial and
 * the shared banner. It rebinds PreferenceHelper to the test application and wipes it. Finally it
 * writes a remote values file and points the "remoteconfig.values" system property at it. After
 * each test the property is put back. Helpers start the home screen, drain the main looper and
 * collect views by type.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Homeuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdSettings;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.PreferenceHelper;

/** Shared set-up: clears the app's static ad state and points remote config at a temp file. */
public abstract class AppTestBase {

    /**
     * A JSON object that is stored under the TEST key in the remote file. AdsTest deletes the
     * MoreAd pair by exact text, so it must stay the last entry and keep its leading comma.
     */
    static final String TEST_JSON = "{\"InterCount\":\"2\",\"BannerAdmob\":\"t-banner\","
            + "\"InterstitialAdmob\":\"t-inter\",\"NativeAdmob\":\"t-native\",\"AppOpenAdmob\":\"t-open\","
            + "\"RewardedAdmob\":\"t-rew\",\"NativeFacebook\":\"t-fb\",\"InterstitialUnity\":\"t-ui\","
            + "\"RewardedUnity\":\"t-ur\",\"Adpriority\":\"admob\",\"MoreAd\":\"1\"}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Application app;
    private String oldValues;

    @Before
    public void resetState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Matches InterCount in TEST_JSON, so tests see the same show schedule whether or not
        // remote values have been applied yet.
        AdSettings.interCount = 2;
        AdSettings.moreAdCount = 0;
        AdSettings.adSlots.clear();
        InterstitialAdManager.showCount = 0;
        InterstitialAdManager.interstitialAd = null;
        BannerAdLoader.bannerView = null;
        // Rebinds the static preferences to this test's application. This must happen before
        // editor is used on the next line.
        new PreferenceHelper(app);
        // commit writes synchronously, so the wipe is complete before any screen starts.
        PreferenceHelper.editor.clear().commit();
        // Saves the previous value so restoreValues can clear the property or put it back, keeping
        // it from leaking into other test classes.
        oldValues = System.getProperty("remoteconfig.values");
        remoteValues("1.0", TEST_JSON);
    }

    @After
    public void restoreValues() {
        if (oldValues == null) {
            System.clearProperty("remoteconfig.values");
        } else {
            System.setProperty("remoteconfig.values", oldValues);
        }
    }

    /** Writes the remote config file the stand-in reads. */
    void remoteValues(String version, String testJson) throws Exception {
        // Each call gets a fresh file in the rule's folder, so a test can call this again to
        // replace the values. The folder is removed after the test.
        File f = tmp.newFile();
        // One key=value pair per line. The TEST line holds the whole JSON text as a single value.
        Files.write(f.toPath(), ("force_update_current_version=" + version + "\n"
                + "force_update_store_url=market://details?id=x.y\n"
                + "change_adbuttoncolor=#FF112233\n"
                + "TEST=" + testJson + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.values", f.getAbsolutePath());
    }

    /** Every view of the given type in the tree under v. */
    static <T> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Starts the launcher screen and runs what it posted. */
    static Endless_Activity_Homeuf startHome() {
        // setup drives the activity through create, start and resume. The idle then runs the work
        // the screen posted to the main looper.
        Endless_Activity_Homeuf home = Robolectric.buildActivity(Endless_Activity_Homeuf.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
