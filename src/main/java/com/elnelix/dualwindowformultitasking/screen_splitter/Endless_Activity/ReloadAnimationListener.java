/*
 * Animation listener that reloads its WebView when the animation starts. The end and repeat
 * callbacks do nothing.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.view.animation.Animation;
import android.webkit.WebView;

public final class ReloadAnimationListener implements Animation.AnimationListener {
    public final WebView webView;

    public ReloadAnimationListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // A repeating animation does not reload again, because onAnimationRepeat is empty.
        webView.reload();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
