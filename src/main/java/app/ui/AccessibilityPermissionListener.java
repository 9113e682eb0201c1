package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;

// Custom OnClickListener to handle accessibility permission requests
public final class AccessibilityPermissionListener implements View.OnClickListener {
    // Reference to the parent activity (for UI components)
    public final Endless_Activity_Mainapp mainApp;
    public final CheckBox checkBox;

    // Constructor to initialize the listener with the parent activity
    public AccessibilityPermissionListener(Endless_Activity_Mainapp mainApp, CheckBox checkBox) {
        this.mainApp = mainApp;
        this.checkBox = checkBox;
    }

    /**
     * An unchecked box only shows a toast and leaves the dialog open; settings open only when the
     * box is checked.
     */
    @Override
    public void onClick(View v) {
        // Check if the CheckBox is not checked
        if (!checkBox.isChecked()) {
            // Show a toast message reminding the user to allow permission
            Toast.makeText(mainApp.activity, "Please Allow Permission First !", Toast.LENGTH_SHORT).show();
        } else {
            // Open the accessibility settings when the CheckBox is checked
            mainApp.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 100);
            // Dismissed after the settings screen is started; its result reaches mainApp with
            // request code 100.
            mainApp.serviceDialog.dismiss();  // Dismiss the dialog
        }
    }
}
