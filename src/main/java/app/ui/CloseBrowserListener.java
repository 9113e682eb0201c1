package app.ui;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_DoubleBrowseruf;

// This class defines a click listener for closing the browser
public final class CloseBrowserListener implements View.OnClickListener {
    // Reference to the parent activity (Endless_Activity_DoubleBrowseruf)
    public final Endless_Activity_DoubleBrowseruf activity;

    // Constructor to initialize the reference to the parent activity
    public CloseBrowserListener(Endless_Activity_DoubleBrowseruf activity) {
        this.activity = activity;
    }

    // Handles the click event on the close button
    @Override
    public void onClick(View v) {
        // Calls finish() to close the current activity (the browser screen)
        activity.finish();
        // finish() only requests the close, so this ad call still runs in the same click handler.
        InterstitialAdManager.showInterstitialIfNeeded(activity.activity);
    }
}
