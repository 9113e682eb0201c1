package app.ui;

import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

// Custom SearchView listener to handle search actions for the second WebView in the browser
public final class SecondBrowserSearchListener implements SearchView.OnQueryTextListener {

    // Reference to the parent activity containing the browser
    public final Endless_Activity_DoubleBrowseruf browser;

    // Constructor to initialize the activity reference
    public SecondBrowserSearchListener(Endless_Activity_DoubleBrowseruf activity) {
        browser = activity;
    }

    // Handles search query submission
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Constructs the search URL using Google search
        String url = "https://www.google.com/search?q=" + Uri.encode(query);

        // Configures WebView settings (load images and enable JavaScript)
        browser.secondWebView.getSettings().setLoadsImagesAutomatically(true);
        // Set on every submit before loadUrl, so they hold for this search and later pages; the
        // query was escaped with Uri.encode.
        browser.secondWebView.getSettings().setJavaScriptEnabled(true);

        // Sets the WebView scrollbar style
        browser.secondWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Loads the constructed search URL in the second WebView
        browser.secondWebView.loadUrl(url);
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
