/*
 * Runs two independent browser panes, each made of a WebView, a search view, a progress bar, and
 * back, forward and refresh buttons. onCreate finds and wires every view, and all six buttons
 * route to onClick, which tells them apart by view id. A refresh starts a rotate animation whose
 * listener reloads that pane. Pressing back does not leave the screen directly; it shows a
 * confirmation dialog with a native ad slot.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;
import com.google.android.gms.ads.AdSize;

import app.ads.AdSettings;
import app.ads.BannerAdLoader;
import app.ads.NativeAdLoader;

import app.ui.BrowserChromeClient;
import app.ui.BrowserSearchListener;
import app.ui.CloseBrowserListener;
import app.ui.DialogDismissListener;
import app.ui.SecondBrowserChromeClient;
import app.ui.SecondBrowserSearchListener;

public class Endless_Activity_DoubleBrowseruf extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton, forwardButton, refreshButton, backButtonSecond, forwardButtonSecond, refreshButtonSecond;
    public SearchView firstSearchView, secondSearchView;
    /**
     * Holds this same instance. It serves as the Context for the dialog, the status bar colour and
     * the ad loaders.
     */
    public Endless_Activity_DoubleBrowseruf activity;
    public WebView firstWebView, secondWebView;
    public ProgressBar firstProgressBar, secondProgressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endless_activity_doublebrowser);
        activity = this;
        // A banner is requested only when moreAdCount is exactly 1. Any other value leaves
        // banner_container without an ad.
        if (AdSettings.moreAdCount == 1) {
            BannerAdLoader.loadBanner(findViewById(R.id.banner_container), this, AdSize.BANNER);
        }


        // setStatusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag changes must come before the
        // colour call.
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.status));


        backButton = findViewById(R.id.iv_back);
        backButtonSecond = findViewById(R.id.iv_back_second);
        forwardButton = findViewById(R.id.iv_forward);
        forwardButtonSecond = findViewById(R.id.iv_forward_second);
        refreshButton = findViewById(R.id.iv_refresh);
        refreshButtonSecond = findViewById(R.id.iv_refresh_second);

        firstSearchView = findViewById(R.id.sv_view);
        secondSearchView = findViewById(R.id.sv_view_second);

        firstProgressBar = findViewById(R.id.pb_bar);
        secondProgressBar = findViewById(R.id.pb_bar_second);

        firstWebView = findViewById(R.id.wv_first);
        secondWebView = findViewById(R.id.wv_second);

        // A single listener, this activity, serves all six buttons, so each new button id also
        // needs a case in onClick.
        backButton.setOnClickListener(this);
        backButtonSecond.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        forwardButtonSecond.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshButtonSecond.setOnClickListener(this);


        firstWebView.loadUrl("http://google.com/");
        // Once a WebViewClient is attached, links open inside this WebView instead of going to
        // another app.
        firstWebView.setWebViewClient(new DefaultWebViewClient());
        firstWebView.setWebChromeClient(new BrowserChromeClient(this));
        String queryHint = getResources().getString(R.string.search);
        // Wrapping the hint in a font tag makes fromHtml return styled text that carries the
        // colour into the search view.
        String queryHintHtml = "<font color = " + "#2AFFFFFF" + ">" + queryHint + "</font>";
        // From API 24 the two-argument fromHtml is used; its legacy mode matches the older
        // single-argument call.
        firstSearchView.setQueryHint(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(queryHintHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(queryHintHtml));
        // With iconified-by-default off, the search field stays expanded instead of collapsing to
        // an icon.
        firstSearchView.setIconifiedByDefault(false);
        // Each pane has its own search listener and chrome client class, each built from this
        // activity.
        firstSearchView.setOnQueryTextListener(new BrowserSearchListener(this));

        secondWebView.loadUrl("http://google.com/");
        secondWebView.setWebViewClient(new DefaultWebViewClient());
        secondWebView.setWebChromeClient(new SecondBrowserChromeClient(this));
        String queryHintSecond = getResources().getString(R.string.search);
        String queryHintSecondHtml = "<font color = " + "#2AFFFFFF" + ">" + queryHintSecond + "</font>";
        secondSearchView.setQueryHint(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(queryHintSecondHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(queryHintSecondHtml));
        secondSearchView.setIconifiedByDefault(false);
        secondSearchView.setOnQueryTextListener(new SecondBrowserSearchListener(this));
    }


    /**
     * super.onBackPressed is not called, so back never closes the activity by itself. The activity
     * stays open until the dialog's yes handler acts.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.endless_dual_dialog);
        // Because the dialog is not cancelable, back presses and taps outside do not dismiss it.
        // Only the yes and no handlers can.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog window spans the full width and wraps its height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the dialog layout's own background show on its own.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The ad view is looked up inside the dialog's content, so this call has to come after
        // setContentView.
        NativeAdLoader.checkNetworkAndLoad(dialog.findViewById(R.id.banner_container1), activity, 2);
        TextView tvYes = dialog.findViewById(R.id.tv_yes);
        TextView tvNo = dialog.findViewById(R.id.tv_no);
        // The no button only dismisses the dialog, and the yes button hands control to
        // CloseBrowserListener.
        tvNo.setOnClickListener(new DialogDismissListener(dialog));
        tvYes.setOnClickListener(new CloseBrowserListener(this));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one action in one pane. A click from any other view falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                firstWebView.goBack();
                break;
            case R.id.iv_back_second:
                secondWebView.goBack();
                break;
            case R.id.iv_forward:
                firstWebView.goForward();
                break;
            case R.id.iv_forward_second:
                secondWebView.goForward();
                break;
            case R.id.iv_refresh:
                startRefreshAnimation(refreshButton, firstWebView);
                break;
            case R.id.iv_refresh_second:
                startRefreshAnimation(refreshButtonSecond, secondWebView);
                break;

        }
    }

    /**
     * The base method returns false, so every navigation stays inside the WebView.
     */
    public static final class DefaultWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * The rotate animation is loaded again on every click. Its listener reloads the page when the
     * animation starts, so the reload runs alongside the spin instead of after it.
     */
    public final void startRefreshAnimation(ImageView imageView, WebView webView) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        anim.setAnimationListener(new ReloadAnimationListener(webView));
        imageView.startAnimation(anim);
    }
}
