// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/** Horizontal slider setting the HSV value (0..1) of the wheel's colour. */
public class LightnessSlider extends View {
    private final float pad;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerView picker;

    public LightnessSlider(Context context) {
        super(context);
        pad = 12 * context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(pad / 4);
    }

    public void setColorPicker(ColorPickerView picker) {
        this.picker = picker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float length = getWidth() - 2 * pad;
        if (picker == null || length <= 0) {
            return;
        }
        float[] hsv = picker.getHsv();
        int bright = Color.HSVToColor(new float[] {hsv[0], hsv[1], 1f});
        float cy = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(pad, 0, getWidth() - pad, 0,
                Color.BLACK, bright, Shader.TileMode.CLAMP));
        canvas.drawRect(pad, cy - pad / 2, getWidth() - pad, cy + pad / 2, barPaint);
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(pad + hsv[2] * length, cy, pad * 0.8f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float length = getWidth() - 2 * pad;
        if (picker == null || length <= 0
                || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        picker.setLightness((event.getX() - pad) / length);
        invalidate();
        return true;
    }
}
