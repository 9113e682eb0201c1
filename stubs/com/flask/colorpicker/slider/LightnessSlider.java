// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/** Horizontal slider setting the HSV value (0..1) of the wheel's colour. */
public class LightnessSlider extends ColorSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    int startColor() {
        return Color.BLACK;
    }

    @Override
    int endColor() {
        float[] hsv = picker.getHsv();
        return Color.HSVToColor(new float[] {hsv[0], hsv[1], 1f});
    }

    @Override
    float position() {
        return picker.getHsv()[2];
    }

    @Override
    void moveTo(float position) {
        picker.setLightness(position);
    }
}
