/*
 * Exercises the main screen under two system conditions that each test sets: the overlay
 * permission through ShadowSettings, and whether the app's accessibility service is listed in the
 * secure settings. Assertions read on/off state back from the PrefsHelper flags (SERVICE_STATUS,
 * FLOATING_KEY, ANSWER_KEY, DECLINE_KEY) and from the drawable resource each toggle shows. They
 * follow started activities and the floating service through the Robolectric shadow queues.
 * Helpers build or start the activity, read an icon's resource id, and check the next started
 * screen or service. Before each test, reset puts the static ad settings into a known state.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static prefs.PrefsHelper.*;

import android.content.Context;
import android.os.Looper;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.*;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.ads.AdSettings;
import app.ads.InterstitialAdManager;

/** The main screen's service switch, toggles, buttons, drawer and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Robolectric's application context, fetched fresh for each test in reset.
     */
    private Context app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // The static ad fields carry over between tests, so each test starts from the same counts
        // and with no interstitial held.
        AdSettings.interCount = 1;
        AdSettings.moreAdCount = 0;
        InterstitialAdManager.interstitialAd = null;
    }

    /**
     * Records accessibility the way the platform stores it: the global enabled flag plus the
     * colon-separated list of enabled component names. On writes just this app's
     * Endless_SplitMultiService component, and off writes an empty list.
     */
    private void accessibility(boolean on) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? app.getPackageName() + "/" + app.getPackageName() + ".Endless_Service.Endless_SplitMultiService" : "");
    }

    /**
     * setup() runs create, start, resume and visible, so the screen's resume-time logic has
     * already run when this returns.
     */
    private static ActivityController<Endless_Activity_Mainapp> build() {
        return Robolectric.buildActivity(Endless_Activity_Mainapp.class).setup();
    }

    /**
     * Same as build, but also advances the main looper by two seconds so queued animation work is
     * done before any view is clicked.
     */
    private static Endless_Activity_Mainapp start() {
        Endless_Activity_Mainapp a = build().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // entrance animations
        return a;
    }

    /**
     * Returns the drawable resource the ImageView was set from, which is how the tests tell an on
     * icon from an off one.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the head of the shadow's started-activity queue. Each call consumes one entry, so calls
     * must follow the order of clicks, and null means the queue is empty.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void opens(Activity a, Class<?> screen) {
        assertEquals(screen.getName(), next(a).getComponent().getClassName());
    }

    /**
     * Passes only if the intent targets the floating-button service class.
     */
    private static void floating(Intent service) {
        assertEquals(Endless_SplitServiceClass.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void serviceSwitchWithoutOverlayAsksPermissionThenTurnsOn() {
        // Overlay is denied and accessibility is off, so tapping the switch must first go to the
        // overlay settings page.
        ShadowSettings.setCanDrawOverlays(false);
        accessibility(false);
        Endless_Activity_Mainapp a = start();
        a.findViewById(R.id.iv_service).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, req.intent.getAction());
        assertEquals(2084, req.requestCode);
        // The service flag stays false until the overlay result comes back.
        assertFalse(getFlag(a, "SERVICE_STATUS"));

        // Overlay granted on the system page.
        ShadowSettings.setCanDrawOverlays(true);
        // Replaying the recorded intent's result reaches the screen's result handler, which now
        // finds overlay allowed.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertTrue(getFlag(a, "SERVICE_STATUS"));
        assertEquals(R.drawable.ic_serviceon, icon(a, R.id.iv_service));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(a).getAction());
    }

    @Test
    public void accessibilityDialogChoices() {
        // Overlay is granted but accessibility is off, so the tap shows the consent dialog instead
        // of the overlay page.
        ShadowSettings.setCanDrawOverlays(true);
        accessibility(false);
        // The controller is kept so the activity can later be paused and resumed, as on a return
        // from settings.
        ActivityController<Endless_Activity_Mainapp> c = build();
        Endless_Activity_Mainapp a = c.get();
        a.findViewById(R.id.iv_service).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());

        // Privacy link.
        d.findViewById(R.id.tv_privacypilicy).performClick();
        assertEquals(Endless_Activity_Web.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Yes without the box: a toast, nothing opens.
        d.findViewById(R.id.tv_yes).performClick();
        assertEquals("Please Allow Permission First !", ShadowToast.getTextOfLatestToast());
        // Null proves that the privacy link's entry was already consumed and that Yes started
        // nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(d.isShowing());
        // Yes with the box: accessibility settings.
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        d.findViewById(R.id.tv_yes).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertFalse(d.isShowing());

        // Back from settings without enabling it; No: every icon back to off.
        c.pause().resume();
        a.findViewById(R.id.iv_service).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        d2.findViewById(R.id.tv_no).performClick();
        assertFalse(d2.isShowing());
        assertEquals(R.drawable.ic_serviceoff, icon(a, R.id.iv_service));
        assertEquals(R.drawable.ic_backbtnoff, icon(a, R.id.iv_back));
        assertEquals(R.drawable.ic_floatingoff, icon(a, R.id.iv_floating));
    }

    @Test
    public void serviceOnTapTurnsEverythingOff() {
        ShadowSettings.setCanDrawOverlays(true);
        accessibility(true);
        // The three feature flags are seeded on so a single tap can be shown to clear all of them
        // along with SERVICE_STATUS.
        for (String k : new String[]{"FLOATING_KEY", "ANSWER_KEY", "DECLINE_KEY"}) setFlag(app, k, true);
        Endless_Activity_Mainapp a = start();
        // SERVICE_STATUS is not seeded here, yet it reads true, because accessibility is enabled.
        assertTrue(getFlag(a, "SERVICE_STATUS"));

        a.findViewById(R.id.iv_service).performClick();
        for (String k : new String[]{"SERVICE_STATUS", "FLOATING_KEY", "ANSWER_KEY", "DECLINE_KEY"}) assertFalse(k, getFlag(a, k));
        // Turning the service off also stops the floating service.
        floating(shadowOf((android.app.Application) app).getNextStoppedService());
        assertEquals(R.drawable.ic_serviceoff, icon(a, R.id.iv_service));
        // While the service is off, the floating toggle cannot be tapped.
        assertFalse(a.findViewById(R.id.iv_floating).isEnabled());
    }

    @Test
    public void togglesFlipIconAndFlag() {
        ShadowSettings.setCanDrawOverlays(true);
        accessibility(true);
        Endless_Activity_Mainapp a = start();
        ShadowApplication sa = shadowOf((android.app.Application) app);
        // id, "on" icon, "off" icon, flag
        Object[][] cases = {{R.id.iv_back, R.drawable.ic_backbtnon, R.drawable.ic_backbtnoff, "ANSWER_KEY"},
                {R.id.iv_home, R.drawable.ic_homeon, R.drawable.ic_homeoff, "DECLINE_KEY"},
                {R.id.iv_floating, R.drawable.ic_floatingon, R.drawable.ic_floatingoff, "FLOATING_KEY"}};
        for (Object[] t : cases) {
            // Each toggle gets two clicks: on counts down from 1 to 0, so the first click must
            // turn it on and the second off. t[2 - on] picks t[1], the on icon, when on is 1, and
            // t[2], the off icon, when on is 0.
            for (int on = 1; on >= 0; on--) {
                a.findViewById((int) t[0]).performClick();
                assertEquals((String) t[3], on == 1, getFlag(a, (String) t[3]));
                assertEquals(t[2 - on], icon(a, (int) t[0]));
            }
        }
        // The floating toggle started and then stopped the floating button.
        floating(sa.getNextStartedService());
        floating(sa.getNextStoppedService());
    }

    @Test
    public void resumeRebuildsIconsFromFlags() {
        ShadowSettings.setCanDrawOverlays(true);
        accessibility(false);
        // The stored flags say the service is on, but accessibility is off.
        for (String k : new String[]{"SERVICE_STATUS", "ANSWER_KEY", "FLOATING_KEY"}) setFlag(app, k, true);
        // build() without idling, so only the resume-time logic has run. It must correct
        // SERVICE_STATUS to false while back and floating keep their stored on icons.
        Endless_Activity_Mainapp a = build().get();
        assertFalse(getFlag(a, "SERVICE_STATUS"));
        assertEquals(R.drawable.ic_serviceoff, icon(a, R.id.iv_service));
        assertEquals(R.drawable.ic_backbtnon, icon(a, R.id.iv_back));
        assertEquals(R.drawable.ic_floatingon, icon(a, R.id.iv_floating));
        // Back shows its stored on state but cannot be tapped while the service is off.
        assertFalse(a.findViewById(R.id.iv_back).isEnabled());
    }

    @Test
    public void buttonsAndDrawerOpenTheirScreens() {
        // Each click is checked at once, because next() consumes the queue head and a skipped
        // check would shift every later comparison.
        Endless_Activity_Mainapp a = start();
        a.findViewById(R.id.ll_dualbrowser).performClick();
        opens(a, Endless_Activity_DoubleBrowseruf.class);
        a.findViewById(R.id.iv_Settings).performClick();
        opens(a, Endless_Activity_Settingun.class);
        a.findViewById(R.id.iv_iocn).performClick();
        opens(a, Endless_Activityuf_SplitIcon.class);
        a.findViewById(R.id.iv_moreapp).performClick();
        opens(a, Activity_MoreAppdata.class);

        View nav = a.navigationView.getHeaderView(0);
        nav.findViewById(R.id.shareapp).performClick();
        // Share arrives as an outer intent, and the actual ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getPackageName()));

        nav.findViewById(R.id.rate).performClick();
        assertEquals("market", next(a).getData().getScheme());
        // No network: a toast instead of the store.
        shadowOf((android.net.ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        nav.findViewById(R.id.rate).performClick();
        assertNull(next(a));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());

        nav.findViewById(R.id.privacyapp).performClick();
        opens(a, Endless_Activity_Web.class);
        nav.findViewById(R.id.moreapp).performClick();
        opens(a, Activity_MoreAppdata.class);
        nav.findViewById(R.id.feedback).performClick();
        Intent mail = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Endless_Activity_Mainapp a = start();
        // Back does not leave directly; it first shows a confirmation dialog.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        // Yes in the confirmation dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(a.isFinishing());
    }
}
