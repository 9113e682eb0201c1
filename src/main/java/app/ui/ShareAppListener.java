/*
 * Shares the app's own store link. It builds a plain-text send intent with the app name as subject
 * and opens the system chooser.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

// Custom OnClickListener that shares the app's store link
public final class ShareAppListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public ShareAppListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mainApp.getString(R.string.app_name));
        // The link is built from the running package name, so it follows the application id
        // without a hard-coded value.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mainApp.getPackageName());
        // The chooser asks the user each time which share target to use, instead of reusing a
        // default app.
        mainApp.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
