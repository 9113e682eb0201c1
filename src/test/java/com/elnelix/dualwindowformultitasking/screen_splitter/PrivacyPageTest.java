/*
 * Checks the privacy page's WebView setup and its WebViewClient. The page must show an action bar
 * with an up arrow that finishes the activity, must enable JavaScript, and must have loaded some
 * URL at start. The client keeps http and https links inside the WebView and hands other schemes
 * to an ACTION_VIEW activity. It drops links that no installed app can handle and shows load
 * errors as a toast.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The privacy page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTest {

    @Test
    public void pageOpensWithToolbarAndUpCloses() {
        Endless_Activity_Web a = Robolectric.buildActivity(Endless_Activity_Web.class).setup().get();
        ActionBar bar = a.getSupportActionBar();
        assertNotNull(bar);
        // Bitwise test on the display options; a nonzero result means the up-arrow flag is set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView web = a.findViewById(R.id.wvPrivacyPolicy);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Only that some URL was loaded is checked, not which one.
        assertNotNull(shadowOf(web).getLastLoadedUrl());

        // The home item id is what the up arrow delivers to onOptionsItemSelected.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webLinksStayOtherSchemesGoOutErrorsToast() {
        Endless_Activity_Web a = Robolectric.buildActivity(Endless_Activity_Web.class).setup().get();
        WebView web = a.findViewById(R.id.wvPrivacyPolicy);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // False means the WebView loads the link itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://x"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://x"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // True means the client handled the link itself by starting an activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@b.c"));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("mailto:a@b.c"), out.getData());

        // with no app for the scheme the link is dropped, and the page stays
        shadowOf(a.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));

        // The description passed in is exactly the text that gets toasted.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://x");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
