package app.ui;

import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

// Custom listener for handling search queries in the SearchView of the first browser pane
public final class BrowserSearchListener implements SearchView.OnQueryTextListener {

    public final Endless_Activity_DoubleBrowseruf browser;

    // Constructor to initialize the instance with the parent browser activity
    public BrowserSearchListener(Endless_Activity_DoubleBrowseruf activity) {
        browser = activity;
    }

    // Called when the user submits a search query
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Construct the search URL using the query
        String url = "https://www.google.com/search?q=" + Uri.encode(query);

        // Load the search URL in the WebView
        browser.firstWebView.getSettings().setLoadsImagesAutomatically(true);
        // The settings are applied before every load, so they hold for this search and later
        // pages.
        browser.firstWebView.getSettings().setJavaScriptEnabled(true);
        browser.firstWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The query went through Uri.encode, so spaces or & in it cannot split the URL; "a b"
        // becomes q=a%20b.
        browser.firstWebView.loadUrl(url);
        return true;
    }

    /**
     * A change of the text does no work; only a submitted query loads a page.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Nothing to do here
        return false;
    }
}
