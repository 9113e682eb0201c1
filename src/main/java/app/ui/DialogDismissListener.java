package app.ui;

import android.app.Dialog;
import android.view.View;

// Custom click listener for dismissing a dialog
public final class DialogDismissListener implements View.OnClickListener {

    // Reference to the dialog that will be dismissed
    public final Dialog dialog;

    // Constructor to initialize the dialog reference
    public DialogDismissListener(Dialog dialog) {
        // Any view this listener is attached to dismisses this same dialog.
        this.dialog = dialog;
    }

    // This method is triggered when the user clicks the button to dismiss the dialog
    @Override
    public void onClick(View v) {
        dialog.dismiss();  // Dismiss the dialog when button is clicked
    }
}
