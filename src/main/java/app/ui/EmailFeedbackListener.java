package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

// Custom OnClickListener for the "Email Feedback" functionality
public final class EmailFeedbackListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public EmailFeedbackListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void onClick(View v) {
        // Create an email intent with default values
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        // ACTION_SENDTO with a mailto URI matches only email apps; subject and body are both the
        // app name.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mainApp.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, mainApp.getString(R.string.app_name));

        // Start the email application with the intent
        mainApp.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
