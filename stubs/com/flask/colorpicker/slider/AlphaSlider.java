// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/** Horizontal slider setting the alpha (0..255) of the wheel's colour. */
public class AlphaSlider extends ColorSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    int startColor() {
        return Color.HSVToColor(0, picker.getHsv());
    }

    @Override
    int endColor() {
        return Color.HSVToColor(picker.getHsv());
    }

    @Override
    float position() {
        return picker.getAlphaValue() / 255f;
    }

    @Override
    void moveTo(float position) {
        picker.setAlphaValue(Math.round(position * 255));
    }
}
