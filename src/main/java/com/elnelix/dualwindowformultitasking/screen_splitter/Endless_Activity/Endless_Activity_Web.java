/*
 * Shows the privacy policy page in a full-screen WebView under a toolbar with an up arrow. Its
 * WebViewClient keeps web links inside the view and sends other schemes to other apps. Load errors
 * appear as toasts.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;

public class Endless_Activity_Web extends AppCompatActivity {
    public WebView webView;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.endless_activity_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above makes this non-null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        // JavaScript is on, and scripts may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            // non-web links are handed to another app
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https stay in this WebView. Any other scheme, such as mailto:, is
                // handed to another app, if one handles it, and not loaded here.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    Endless_Activity_Web.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the scheme: the link is not opened.
                }
                return true;
            }

            // Shows the error description as a short toast. The page is not reloaded.
            public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(Endless_Activity_Web.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        // The only page this screen loads directly. Later navigation goes through
        // shouldOverrideUrlLoading.
        this.webView.loadUrl("https://privacy-policy.example/home");
    }

    /**
     * Adds no items. Returning true still lets the menu be shown.
     */
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The item is still passed to super, and super's result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

}
