/*
 * Drives the accessibility service Endless_SplitMultiService and the floating button service
 * Endless_SplitServiceClass under Robolectric, with settings written through PrefsHelper before
 * each service runs. connect builds the accessibility service and then invokes its connection
 * callback. The button tests reach that service through its static instance, which reset clears,
 * and they expect a tap to act only while a connected service is registered there. Time moves only
 * when the paused main looper is idled, which is how tap gives each gesture a duration and how the
 * tests space single and double taps.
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import android.accessibilityservice.AccessibilityService;
import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.split.IconList;

/** The accessibility service and the floating button service. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Compared against the whole list of performed global actions, so a match means exactly one
     * action ran and it was the split toggle.
     */
    private static final List<Integer> SPLIT = Collections.singletonList(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
    /**
     * Class name matched against the component of the intents that the accessibility service
     * starts and stops.
     */
    private static final String FLOATING = Endless_SplitServiceClass.class.getName();
    private Context app;
    private ShadowApplication shadowApp;

    /**
     * Runs before each test; instance is static, so clearing it stops a service from an earlier
     * test from counting as connected.
     */
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf((android.app.Application) app);
        Endless_SplitMultiService.instance = null;
    }

    /**
     * create() runs only onCreate; the connection callback must also be invoked, with no
     * arguments, before the service is ready for events.
     */
    private Endless_SplitMultiService connect() {
        Endless_SplitMultiService s = Robolectric.buildService(Endless_SplitMultiService.class).create().get();
        ReflectionHelpers.callInstanceMethod(s, "onServiceConnected"); // protected: the system calls it
        return s;
    }

    /**
     * The long-press event carries the button label in its text list; the tests send "Back" and
     * "Home" and expect the service to act on that label.
     */
    private static AccessibilityEvent longPress(String text) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
        e.getText().add(text);
        return e;
    }

    /** One tap on the button: down, 50 ms, up. */
    private static void tap(Endless_SplitServiceClass f) {
        // ACTION_UP is sent 50 ms of looper time after ACTION_DOWN, so each tap has a real
        // duration; both events hit (10, 10) on the button with a fresh timestamp.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) idle(50);
            long now = SystemClock.uptimeMillis();
            f.floatingButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, which SystemClock.uptimeMillis follows, and
        // runs any tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void connectStartsAndDestroyStopsFloatingButton() {
        // Without SERVICE_STATUS set, connecting is expected to start nothing and leave
        // FLOATING_KEY off.
        connect();
        assertNull(shadowApp.getNextStartedService());
        assertFalse(getFlag(app, "FLOATING_KEY"));

        // With SERVICE_STATUS on, a fresh connection should register itself as instance, start the
        // button service and set FLOATING_KEY; the controller is kept for the destroy step.
        setFlag(app, "SERVICE_STATUS", true);
        ServiceController<Endless_SplitMultiService> c = Robolectric.buildService(Endless_SplitMultiService.class).create();
        ReflectionHelpers.callInstanceMethod(c.get(), "onServiceConnected");
        assertSame(c.get(), Endless_SplitMultiService.instance);
        // getNextStartedService hands out started intents in order; the first connect started
        // none, so this is the second connection's.
        assertEquals(FLOATING, shadowApp.getNextStartedService().getComponent().getClassName());
        assertTrue(getFlag(app, "FLOATING_KEY"));

        // onDestroy is expected to stop the button service and clear both flags.
        c.destroy();
        assertEquals(FLOATING, shadowApp.getNextStoppedService().getComponent().getClassName());
        assertFalse(getFlag(app, "FLOATING_KEY"));
        assertFalse(getFlag(app, "SERVICE_STATUS"));
    }

    @Test
    public void longPressTogglesSplitScreenUnlessOnLauncher() {
        // The toggles make "Back" on and "Home" off, and a 300 ms vibration is stored before
        // connecting so the service can use it.
        setFlag(app, "ANSWER_KEY", true);
        setFlag(app, "DECLINE_KEY", false);
        putInt(app, "VIBRATION_TIME", 300);
        Endless_SplitMultiService s = connect();

        s.onAccessibilityEvent(longPress("Back"));
        assertEquals(SPLIT, shadowOf(s).getGlobalActionsPerformed());
        // The split toggle is expected to vibrate for the stored time as well.
        Vibrator v = (Vibrator) s.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(v).isVibrating());
        assertEquals(300, shadowOf(v).getMilliseconds());

        // Home with its toggle off: nothing.
        s.onAccessibilityEvent(longPress("Home"));
        assertEquals(1, shadowOf(s).getGlobalActionsPerformed().size());

        // On the launcher: a toast instead of the split.
        AccessibilityEvent w = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        w.setPackageName("com.android.launcher3");
        w.setClassName("com.android.launcher3.Launcher");
        s.onAccessibilityEvent(w);
        s.onAccessibilityEvent(longPress("Back"));
        assertEquals(1, shadowOf(s).getGlobalActionsPerformed().size());
        // The toast text is checked against the app's own string resource.
        assertEquals(app.getString(R.string.please_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingButtonTapsToggleThroughAccessibilityService() {
        Endless_SplitMultiService s = connect();
        ServiceController<Endless_SplitServiceClass> c = Robolectric.buildService(Endless_SplitServiceClass.class).create();
        Endless_SplitServiceClass f = c.get();
        // The shadow lists views added to the window manager, which shows that creating the
        // service attached the button.
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) f.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(f.floatingButton));

        // Single-tap mode (TAP_POSITION 0, the default).
        tap(f);
        assertEquals(SPLIT, shadowOf(s).getGlobalActionsPerformed());

        // Double-tap mode: one tap does nothing, two do it.
        putInt(app, "TAP_POSITION", 1);
        // Gaps of 1000 ms keep taps of different steps apart, while the 100 ms gap below pairs two
        // taps: first down to second down is 50 + 100 = 150 ms.
        idle(1000);
        tap(f);
        idle(1000);
        assertEquals(1, shadowOf(s).getGlobalActionsPerformed().size());
        tap(f);
        idle(100);
        tap(f);
        assertEquals(2, shadowOf(s).getGlobalActionsPerformed().size());

        // No accessibility service running: nothing.
        Endless_SplitMultiService.instance = null;
        idle(1000);
        tap(f);
        idle(100);
        tap(f);
        assertEquals(2, shadowOf(s).getGlobalActionsPerformed().size());

        c.destroy();
        // Destroying the service must remove the button from the window.
        assertFalse(wm.getViews().contains(f.floatingButton));
    }

    @Test
    public void floatingButtonWearsStoredIconAndColours() {
        // Stored before create, as the button is expected to take them when it is built; icon
        // index 2 must map to IconList.ICONS[2].
        putInt(app, "ICON_POSITION", 2);
        putInt(app, "BACKGROUND_COLOR", Color.RED);
        putInt(app, "FOREGROUND_COLOR", Color.BLUE);
        Endless_SplitServiceClass f = Robolectric.buildService(Endless_SplitServiceClass.class).create().get();
        assertEquals(IconList.ICONS[2], shadowOf(f.floatingButton.getDrawable()).getCreatedFromResId());
        assertEquals(Color.RED, ((GradientDrawable) f.floatingButton.getBackground()).getColor().getDefaultColor());
        // PorterDuffColorFilter compares by colour and mode, so a newly built equal filter
        // matches.
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), f.floatingButton.getColorFilter());
    }
}
