package app.ui;

import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activityuf_SplitIcon;

// Listener class to handle the back button click in the UI
public final class BackPressListener implements View.OnClickListener {
    // Reference to the parent activity
    public final Endless_Activityuf_SplitIcon icon;

    // Constructor to initialize the activity reference
    public BackPressListener(Endless_Activityuf_SplitIcon icon) {
        this.icon = icon;
    }

    // Called when the user clicks the back button
    @Override
    public void onClick(View v) {
        // Reuses the activity's back handling, so this button and the system back key share one
        // path.
        icon.onBackPressed(); // Trigger the back press action
    }
}
