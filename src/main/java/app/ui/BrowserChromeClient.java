package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

// Extends WebChromeClient to track page load progress of the first WebView
public final class BrowserChromeClient extends WebChromeClient {
    public final Endless_Activity_DoubleBrowseruf browser;

    // Constructor for the BrowserChromeClient class
    public BrowserChromeClient(Endless_Activity_DoubleBrowseruf activity) {
        browser = activity;
    }

    // Handle progress bar updates as pages load
    @Override
    public void onProgressChanged(WebView view, final int progress) {
        browser.firstProgressBar.setProgress(progress);
        // Only runs while the bar is GONE; showing it means later updates skip the URL copy into
        // firstSearchView.
        if (progress < 100 && browser.firstProgressBar.getVisibility() == ProgressBar.GONE) {
            browser.firstProgressBar.setVisibility(ProgressBar.VISIBLE);
            browser.firstSearchView.setQuery(browser.firstWebView.getUrl(), false);
        }
        if (progress == 100) {
            // The bar is reset to 0 but left visible; nothing here hides it again.
            browser.firstProgressBar.setProgress(0);
            browser.firstWebView.setVisibility(View.VISIBLE);
        }
    }
}
