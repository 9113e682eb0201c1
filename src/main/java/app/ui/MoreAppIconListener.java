package app.ui;

import android.content.Intent;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Activity_MoreAppdata;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;

// Custom OnClickListener for the main screen's more-apps button
public final class MoreAppIconListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public MoreAppIconListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        mainApp.startActivity(new Intent(mainApp, Activity_MoreAppdata.class));
    }
}
