/*
 * Covers the permission screen and the three-page intro that follows it. The permission screen's
 * allow button checks overlay before storage. While overlay is off it opens the overlay settings
 * page, and once overlay is on it requests write and read storage. With overlay and both storage
 * permissions in place it moves to the intro. Back is blocked on both screens, and the intro's
 * skip button leads to the main screen. Permission state comes from Robolectric shadows and is
 * granted or denied before each screen is built.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_HowToUse_Bordinguf;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Permissionuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Permission screen and the intro. */
@RunWith(RobolectricTestRunner.class)
public class PermissionIntroTest extends AppTestBase {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Built through setup, so the screen is resumed and its buttons are wired before a test clicks
     * them.
     */
    private Endless_Activity_Permissionuf permissionScreen() {
        return Robolectric.buildActivity(Endless_Activity_Permissionuf.class).setup().get();
    }

    @Test
    public void allowWithOverlayAndStorageOpensIntroAndFinishes() {
        ShadowSettings.setCanDrawOverlays(true);
        // Both storage permissions plus overlay is the case in which allow passes straight through
        // to the intro.
        shadowOf(app).grantPermissions(WRITE, READ);
        Endless_Activity_Permissionuf screen = permissionScreen();
        screen.findViewById(R.id.allowpermission).performClick();
        assertEquals(Endless_Activity_HowToUse_Bordinguf.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void allowAsksOverlayFirstThenBothStoragePermissions() {
        shadowOf(app).denyPermissions(WRITE, READ);
        ShadowSettings.setCanDrawOverlays(false);
        Endless_Activity_Permissionuf screen = permissionScreen();
        View allow = screen.findViewById(R.id.allowpermission);
        allow.performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The overlay page is opened for this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), overlay.intent.getDataString());
        assertEquals(2084, overlay.requestCode);
        // No storage request has been made yet, because on this path storage is asked for only
        // after overlay.
        assertNull(shadowOf(screen).getLastRequestedPermission());

        ShadowSettings.setCanDrawOverlays(true);
        allow.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Both storage permissions are asked for in one request, WRITE first and READ second.
        assertArrayEquals(new String[] {WRITE, READ}, request.requestedPermissions);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backOnPermissionScreenOnlyToasts() {
        shadowOf(app).denyPermissions(WRITE, READ);
        Endless_Activity_Permissionuf screen = permissionScreen();
        screen.onBackPressed();
        assertEquals("Please Allow Permission First !!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // With READ now granted, back shows a different toast but still does not close the screen.
        shadowOf(app).grantPermissions(READ);
        screen.onBackPressed();
        assertEquals("Can't Back This Page !!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void introNextWalksThreePagesAndSkipOpensMain() {
        Endless_Activity_HowToUse_Bordinguf intro =
                Robolectric.buildActivity(Endless_Activity_HowToUse_Bordinguf.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        View next = intro.findViewById(R.id.btnnext);
        View skip = intro.findViewById(R.id.btnSkip);
        assertEquals(3, pager.getAdapter().getCount());
        // Skip stays hidden until the last page.
        assertEquals(View.GONE, skip.getVisibility());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, skip.getVisibility());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        // performClick fires even on a gone view, so this checks that the handler itself stops at
        // index 2, the last of the three pages.
        next.performClick();
        assertEquals(2, pager.getCurrentItem());

        // back does nothing
        intro.onBackPressed();
        assertFalse(intro.isFinishing());

        // Skip opens main and finishes the intro.
        skip.performClick();
        assertEquals(Endless_Activity_Mainapp.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
