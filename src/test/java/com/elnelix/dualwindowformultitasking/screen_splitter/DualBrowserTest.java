/*
 * Drives the two-pane browser screen. Each pane's search box, back and forward buttons and
 * progress bar act only on their own web view, and page progress copies the URL into that pane's
 * search box. A banner appears only when moreAdCount is 1. Back asks for confirmation before
 * finishing and counts an interstitial call only on yes. The class does its own static reset
 * because it does not extend AppTestBase.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.ads.AdSettings;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;

/** The two-pane browser. */
@RunWith(RobolectricTestRunner.class)
public class DualBrowserTest {

    @Before
    public void reset() {
        // interCount 1 makes the first confirmed exit count as an interstitial call. Nulling
        // bannerView keeps a banner from an earlier test out of these containers.
        AdSettings.interCount = 1;
        AdSettings.moreAdCount = 0;
        InterstitialAdManager.showCount = 0;
        InterstitialAdManager.interstitialAd = null;
        BannerAdLoader.bannerView = null;
    }

    private static Endless_Activity_DoubleBrowseruf open() {
        Endless_Activity_DoubleBrowseruf a = Robolectric.buildActivity(Endless_Activity_DoubleBrowseruf.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static ShadowWebView web(Endless_Activity_DoubleBrowseruf a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    @Test
    public void eachPaneSearchesAndNavigatesOnItsOwn() {
        Endless_Activity_DoubleBrowseruf a = open();
        ShadowWebView first = web(a, R.id.wv_first), second = web(a, R.id.wv_second);
        // Both panes start on the same home page before any search.
        assertEquals("http://google.com/", first.getLastLoadedUrl());
        assertEquals("http://google.com/", second.getLastLoadedUrl());

        ((SearchView) a.findViewById(R.id.sv_view)).setQuery("a b", true);
        assertEquals("https://www.google.com/search?q=a%20b", first.getLastLoadedUrl());
        assertEquals("http://google.com/", second.getLastLoadedUrl());
        ((SearchView) a.findViewById(R.id.sv_view_second)).setQuery("c&d", true);
        assertEquals("https://www.google.com/search?q=c%26d", second.getLastLoadedUrl());
        assertEquals("https://www.google.com/search?q=a%20b", first.getLastLoadedUrl());

        // two pages in each history; the buttons move only their own pane
        for (ShadowWebView w : new ShadowWebView[] {first, second}) {
            w.pushEntryToHistory("https://one.example/");
            w.pushEntryToHistory("https://two.example/");
        }
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(1, first.getGoBackInvocations());
        assertEquals(0, second.getGoBackInvocations());
        a.findViewById(R.id.iv_back_second).performClick();
        a.findViewById(R.id.iv_forward_second).performClick();
        assertEquals(1, second.getGoBackInvocations());
        assertEquals(1, second.getGoForwardInvocations());
        assertEquals(0, first.getGoForwardInvocations());
        a.findViewById(R.id.iv_forward).performClick();
        assertEquals(1, first.getGoForwardInvocations());
    }

    @Test
    public void progressCopiesUrlAndResetsBar() {
        Endless_Activity_DoubleBrowseruf a = open();
        checkPane(a, R.id.wv_first, R.id.pb_bar, R.id.sv_view, R.id.sv_view_second);
        checkPane(a, R.id.wv_second, R.id.pb_bar_second, R.id.sv_view_second, R.id.sv_view);
    }

    private static void checkPane(Endless_Activity_DoubleBrowseruf a, int wv, int pb, int sv, int otherSv) {
        WebView view = a.findViewById(wv);
        ProgressBar bar = a.findViewById(pb);
        WebChromeClient client = shadowOf(view).getWebChromeClient();
        view.loadUrl("https://example.org/p" + wv);
        ((SearchView) a.findViewById(otherSv)).setQuery("", false);

        // bar visible: the search box is left alone
        client.onProgressChanged(view, 20);
        assertEquals(20, bar.getProgress());
        assertEquals("", ((SearchView) a.findViewById(sv)).getQuery().toString());

        // With the bar hidden, the next update shows it again and copies the loaded URL into this
        // pane's search box only.
        bar.setVisibility(View.GONE);
        client.onProgressChanged(view, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("https://example.org/p" + wv, ((SearchView) a.findViewById(sv)).getQuery().toString());
        assertEquals("", ((SearchView) a.findViewById(otherSv)).getQuery().toString());

        // At 100 the bar's progress resets to 0 and the web view is visible.
        client.onProgressChanged(view, 100);
        assertEquals(0, bar.getProgress());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void bannerOnlyWhenMoreAdCountIsOne() {
        // With moreAdCount 0 the container stays empty. At 1 a new screen gets exactly one child.
        ViewGroup none = open().findViewById(R.id.banner_container);
        assertEquals(0, none.getChildCount());
        AdSettings.moreAdCount = 1;
        ViewGroup banner = open().findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void backAsksFirst() {
        Endless_Activity_DoubleBrowseruf a = open();
        // Back opens a dialog that cannot be cancelled and does not finish the screen.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertFalse(a.isFinishing());

        // No closes the dialog, keeps the screen open and makes no interstitial call.
        d.findViewById(R.id.tv_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, InterstitialAdManager.showCount);

        a.onBackPressed();
        // Yes finishes the screen and makes exactly one interstitial call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, InterstitialAdManager.showCount);
    }
}
