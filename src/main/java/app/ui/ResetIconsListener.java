package app.ui;

import android.view.View;

import util.ImageUtils;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

/**
 * Dismisses the service dialog first, then shows the off drawable on the service, back, home and
 * floating buttons.
 */
public final class ResetIconsListener implements View.OnClickListener {

    // Reference to the main activity
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the reference to mainApp
    public ResetIconsListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    // Event handler for button clicks
    @Override
    public void onClick(View view) {
        // Dismiss the service dialog
        mainApp.serviceDialog.dismiss();

        // Show the "off" icons
        ImageUtils.setImage(mainApp, R.drawable.ic_serviceoff, mainApp.serviceButton);
        ImageUtils.setImage(mainApp, R.drawable.ic_backbtnoff, mainApp.backButton);
        ImageUtils.setImage(mainApp, R.drawable.ic_homeoff, mainApp.homeButton);
        ImageUtils.setImage(mainApp, R.drawable.ic_floatingoff, mainApp.floatingButton);
    }
}
