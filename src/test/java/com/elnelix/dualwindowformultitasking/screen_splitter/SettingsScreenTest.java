/*
 * Checks the floating button settings activity under Robolectric: the single and double tap
 * choice, the collapsible tap and vibration sections, the vibration seek bar, the back arrow and
 * the background colour picker. open builds the activity through resume and drains the main
 * looper, and values are read back through PrefsHelper so the tests see what was stored, not only
 * what is on screen. The colour rows are expected to need the floating button: with FLOATING_KEY
 * unset they only toast, and with it set and the button service created the picked colour is
 * stored and painted on the button.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Settingun;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service.Endless_SplitServiceClass;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

/** The settings screen for the floating button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * splitService is static; clearing it keeps a button service created in one test from reaching
     * the activity of the next.
     */
    @Before
    public void reset() {
        Endless_Activity_Settingun.splitService = null;
    }

    /**
     * setup runs create, start and resume; idling then runs what those steps posted to the main
     * looper.
     */
    private Endless_Activity_Settingun open() {
        Endless_Activity_Settingun a = Robolectric.buildActivity(Endless_Activity_Settingun.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The default -1 stands for a key never written, which no assertion here accepts.
     */
    private static int prefInt(String key) {
        return PrefsHelper.getInt(RuntimeEnvironment.getApplication(), key, -1);
    }

    @Test
    public void tapChoiceSectionsVibrationAndBack() {
        Endless_Activity_Settingun a = open();
        View single = a.findViewById(R.id.ll_single_tap), dbl = a.findViewById(R.id.ll_double_tap);
        assertEquals(View.VISIBLE, single.getVisibility());

        // Choosing double tap should store 1 and swap which tap section is visible.
        a.findViewById(R.id.ll_double).performClick();
        assertEquals(1, prefInt("TAP_POSITION"));
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, dbl.getVisibility());

        // sections open and close
        View tapView = a.findViewById(R.id.ll_tap_view), vibView = a.findViewById(R.id.ll_vibration_view);
        // Each header click flips its section between shown and hidden, so two clicks return it to
        // GONE.
        a.findViewById(R.id.ll_tap).performClick();
        assertEquals(View.VISIBLE, tapView.getVisibility());
        a.findViewById(R.id.ll_tap).performClick();
        assertEquals(View.GONE, tapView.getVisibility());
        a.findViewById(R.id.ll_vibration).performClick();
        assertEquals(View.VISIBLE, vibView.getVisibility());
        a.findViewById(R.id.ll_vibration).performClick();
        assertEquals(View.GONE, vibView.getVisibility());

        // vibration time rounds down to 50 ms steps
        ((SeekBar) a.findViewById(R.id.sb_bar)).setProgress(149, false);
        assertEquals(100, prefInt("VIBRATION_TIME"));
        assertEquals("100 ms", ((TextView) a.findViewById(R.id.sb_text)).getText().toString());

        // reopened: double tap and the stored time are shown
        Endless_Activity_Settingun b = open();
        assertEquals(View.GONE, b.findViewById(R.id.ll_single_tap).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_double_tap).getVisibility());
        assertEquals(100, ((SeekBar) b.findViewById(R.id.sb_bar)).getProgress());

        b.findViewById(R.id.iv_back).performClick();
        // The back arrow is expected to finish the activity.
        assertTrue(b.isFinishing());
    }

    @Test
    public void coloursNeedTheFloatingButton() {
        // FLOATING_KEY is not set in this test, so both colour rows should only show a toast.
        Endless_Activity_Settingun a = open();
        a.findViewById(R.id.ll_background).performClick();
        assertEquals("Please add floating button", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees a new toast rather than the first one again.
        ShadowToast.reset();
        a.findViewById(R.id.ll_Foreground).performClick();
        assertEquals("Please add floating button", ShadowToast.getTextOfLatestToast());
        // Neither row may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickedBackgroundColourIsKeptAndReachesTheButton() {
        // The flag and a created button service must exist before the activity opens, so the
        // picker is allowed and there is a button to repaint.
        PrefsHelper.setFlag(RuntimeEnvironment.getApplication(), "FLOATING_KEY", true);
        Endless_SplitServiceClass service = Robolectric.buildService(Endless_SplitServiceClass.class).create().get();
        Endless_Activity_Settingun a = open();
        // The starting colour, used to prove that the touch changed the selection.
        int start = ContextCompat.getColor(a, R.color.status);

        AlertDialog dialog = openPicker(a);
        assertEquals("Select Background Color",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        View decor = dialog.getWindow().getDecorView();
        // The picker layout holds exactly one lightness slider and one alpha slider.
        assertEquals(1, AppTestBase.find(decor, LightnessSlider.class).size());
        assertEquals(1, AppTestBase.find(decor, AlphaSlider.class).size());
        ColorPickerView wheel = AppTestBase.find(decor, ColorPickerView.class).get(0);

        // A touch right of the centre on the horizontal axis: dy is 0, so the wheel sets hue 0 and
        // takes saturation from the distance to the centre.
        touch(wheel, 0.75f, 0.5f);
        int picked = wheel.getSelectedColor();
        assertNotEquals(start, picked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted before the stored colour and the button are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, prefInt("BACKGROUND_COLOR"));
        GradientDrawable bg = (GradientDrawable) service.floatingButton.getBackground();
        assertEquals(picked, bg.getColor().getDefaultColor());

        // cancel keeps the stored colour
        dialog = openPicker(a);
        ColorPickerView wheel2 = AppTestBase.find(dialog.getWindow().getDecorView(), ColorPickerView.class).get(0);
        touch(wheel2, 0.5f, 0.2f);
        assertNotEquals(picked, wheel2.getSelectedColor());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(picked, prefInt("BACKGROUND_COLOR"));
    }

    /**
     * Lays the dialog out 480 px wide and up to 800 px high; without a size the wheel's radius is
     * not positive, it ignores touches and the check in touch would fail.
     */
    private static AlertDialog openPicker(Endless_Activity_Settingun a) {
        a.findViewById(R.id.ll_background).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View decor = d.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        return (AlertDialog) d;
    }

    // ACTION_DOWN at a fraction of the wheel's size
    private static void touch(View wheel, float fx, float fy) {
        // Coordinates are fractions of the wheel's laid-out size; the event must be consumed, and
        // it is recycled afterwards.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() * fx, wheel.getHeight() * fy, 0);
        assertTrue(wheel.dispatchTouchEvent(e));
        e.recycle();
    }
}
