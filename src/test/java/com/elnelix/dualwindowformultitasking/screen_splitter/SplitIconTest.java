/*
 * Exercises the icon choice activity under Robolectric: its list of icons, the loading dialog held
 * while the rewarded ad loads, the failed-load path, the icon pick and both back paths. reset
 * clears the static ad and button service and stores a rewarded unit id in PREF_NAME, which the
 * loaded ad is expected to carry. Tests that need posted work to finish idle the main looper after
 * building the activity.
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

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.google.android.gms.ads.LoadAdError;
import app.split.IconList;
import app.ui.InterstitialAdCallback;

/** The split icon screen, its rewarded-ad step and the icon pick. */
@RunWith(RobolectricTestRunner.class)
public class SplitIconTest {

    private Context app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        Endless_Activityuf_SplitIcon.rewardedAd = null;
        Endless_Activity_Settingun.splitService = null;
        // commit writes synchronously, so the activity built later can read the unit id.
        app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit()
                .putString("AdmobRewardedKey", "rewarded-unit").commit();
    }

    @Test
    public void loadingDialogWaitsForRewardedAd() {
        // Only create runs, so the state right after onCreate is checked: dialog up and no ad yet.
        ActivityController<Endless_Activityuf_SplitIcon> c = Robolectric.buildActivity(Endless_Activityuf_SplitIcon.class);
        Endless_Activityuf_SplitIcon a = c.create().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(list.getAdapter() instanceof IconList);
        assertEquals(IconList.ICONS.length, list.getAdapter().getItemCount());
        assertTrue(a.loadingDialog.isShowing());
        assertNull(Endless_Activityuf_SplitIcon.rewardedAd);

        // The stand-in's load completes on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rewarded-unit", Endless_Activityuf_SplitIcon.rewardedAd.adUnitId);
        assertFalse(a.loadingDialog.isShowing());

        // A failed load: no ad, and the dialog stays 5 s.
        a.loadingDialog.show();
        // The failure is delivered by hand with code 3; the dialog should hide only after 5 s, so
        // it is still up at 4900 ms and gone by 5100 ms.
        new InterstitialAdCallback(a).onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertNull(Endless_Activityuf_SplitIcon.rewardedAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(a.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void pickedIconIsStoredAndShownOnFloatingButton() {
        // The button service is created first so that the pick has an icon to repaint.
        Endless_SplitServiceClass f = Robolectric.buildService(Endless_SplitServiceClass.class).create().get();
        Endless_Activityuf_SplitIcon a = Robolectric.buildActivity(Endless_Activityuf_SplitIcon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // A holder exists only for laid-out rows, which setup and idling provide; row 2 should
        // store index 2 and show IconList.ICONS[2].
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, getInt(app, "ICON_POSITION", 0));
        assertEquals(IconList.ICONS[2], shadowOf(f.floatingButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backButtonAndSystemBackFinish() {
        Endless_Activityuf_SplitIcon a = Robolectric.buildActivity(Endless_Activityuf_SplitIcon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());

        // A new activity is needed, as the first one is already finishing.
        Endless_Activityuf_SplitIcon b = Robolectric.buildActivity(Endless_Activityuf_SplitIcon.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The system back path through the dispatcher must finish it too.
        b.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.isFinishing());
    }
}
