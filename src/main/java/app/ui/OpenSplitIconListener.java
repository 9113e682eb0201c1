package app.ui;

import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activityuf_SplitIcon;

// Custom OnClickListener to handle click events for opening the Split Icon activity
public final class OpenSplitIconListener implements View.OnClickListener {
    // Reference to the parent activity (Endless_Activity_Mainapp)
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public OpenSplitIconListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        // Create an intent to start the Split Icon activity
        Intent i = new Intent(mainApp, Endless_Activityuf_SplitIcon.class);
        mainApp.startActivity(i);
        // The interstitial is requested after the split icon screen starts, using mainApp.activity
        // rather than the new activity.
        InterstitialAdManager.showInterstitialIfNeeded(mainApp.activity);
    }
}
