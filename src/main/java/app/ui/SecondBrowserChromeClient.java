package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

// This class extends the `WebChromeClient` class to customize the behavior of the WebView
public final class SecondBrowserChromeClient extends WebChromeClient {

    // Reference to the parent activity that manages the browser
    public final Endless_Activity_DoubleBrowseruf browser;

    // Constructor to initialize the parent activity reference
    public SecondBrowserChromeClient(Endless_Activity_DoubleBrowseruf activity) {
        browser = activity;
    }

    // This method is called whenever the progress of the web page loading changes
    @Override
    public void onProgressChanged(WebView view, final int progress) {
        // Update the progress bar with the current progress of the web page
        browser.secondProgressBar.setProgress(progress);

        // If the page is still loading (progress is less than 100) and the progress bar is hidden, show it
        if (progress < 100 && browser.secondProgressBar.getVisibility() == ProgressBar.GONE) {
            // Only reached while the bar is GONE; once it is visible, later progress updates skip
            // the URL copy.
            browser.secondProgressBar.setVisibility(ProgressBar.VISIBLE);

            // Update the search view with the current URL of the WebView
            browser.secondSearchView.setQuery(browser.secondWebView.getUrl(), false);
        }

        // If the page has finished loading (progress is 100), reset the progress bar and make the WebView visible
        if (progress == 100) {
            // The bar is reset to 0 but stays visible; nothing in this class hides it again, so
            // the block above only reruns if other code sets it GONE.
            browser.secondProgressBar.setProgress(0);
            browser.secondWebView.setVisibility(WebView.VISIBLE);
        }
    }
}
