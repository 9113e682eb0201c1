package app.ui;

import android.content.Intent;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Web;

// Custom OnClickListener for the "Main Web Link" functionality
public final class MainWebLinkListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public MainWebLinkListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        // Explicit intent with no extras, so the web screen gets no URL or data from this click.
        mainApp.startActivity(new Intent(mainApp, Endless_Activity_Web.class));
    }
}
