// Stand-in for the sliders of the com.flask.colorpicker library, written for this app: the part
// the lightness and alpha sliders share.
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

/** A horizontal bar from startColor to endColor; a touch moves the marker and sets the picker. */
abstract class ColorSlider extends View {
    private final float pad;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ColorPickerView picker;

    ColorSlider(Context context) {
        super(context);
        pad = 12 * context.getResources().getDisplayMetrics().density;
        backPaint.setColor(Color.LTGRAY); // lets transparency show
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColorPicker(ColorPickerView picker) {
        this.picker = picker;
        invalidate();
    }

    abstract int startColor();

    abstract int endColor();

    /** Where the marker stands, 0..1. */
    abstract float position();

    /** Sets the picker from a marker position, 0..1. */
    abstract void moveTo(float position);

    @Override
    protected void onDraw(Canvas canvas) {
        float length = getWidth() - 2 * pad;
        if (picker == null || length <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(pad, 0, getWidth() - pad, 0,
                startColor(), endColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(pad, cy - pad / 2, getWidth() - pad, cy + pad / 2, backPaint);
        canvas.drawRect(pad, cy - pad / 2, getWidth() - pad, cy + pad / 2, barPaint);
        float x = pad + position() * length;
        // A white ring under a black one shows on light and dark bars alike.
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(pad / 2);
        canvas.drawCircle(x, cy, pad * 0.8f, markerPaint);
        markerPaint.setColor(Color.BLACK);
        markerPaint.setStrokeWidth(pad / 4);
        canvas.drawCircle(x, cy, pad * 0.8f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float length = getWidth() - 2 * pad;
        if (picker == null || length <= 0
                || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        moveTo(Math.max(0f, Math.min(1f, (event.getX() - pad) / length)));
        invalidate();
        return true;
    }
}
