package app.ui;

import android.content.Intent;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Web;

// Custom OnClickListener for the "Secondary Web Link" functionality
public final class SecondaryWebLinkListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public SecondaryWebLinkListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        // Opens the same Endless_Activity_Web screen as MainWebLinkListener, with no extras.
        mainApp.startActivity(new Intent(mainApp, Endless_Activity_Web.class));
    }
}
