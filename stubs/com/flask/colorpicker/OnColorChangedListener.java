// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker;

/** Called whenever the user changes the colour (wheel or slider). */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
