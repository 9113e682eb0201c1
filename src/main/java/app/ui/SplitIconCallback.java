package app.ui;

import app.split.IconList;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activityuf_SplitIcon;

// Callback that keeps a reference to the split icon activity
public final class SplitIconCallback implements IconList.Callback {
    // Reference to the parent activity
    public final Endless_Activityuf_SplitIcon icon;

    // Constructor to initialize the activity reference
    public SplitIconCallback(Endless_Activityuf_SplitIcon icon) {
        // Only stores the activity; the class overrides nothing from IconList.Callback.
        this.icon = icon;
    }
}
