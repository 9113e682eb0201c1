// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Called when the dialog's positive button is clicked. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
