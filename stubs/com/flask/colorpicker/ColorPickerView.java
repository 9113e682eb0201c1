// Stand-in for the class of the same name in the com.flask.colorpicker library, written for this app.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue/saturation colour wheel. Hue is the angle around the centre, saturation the
 * distance from the centre divided by the radius. It also holds the current lightness
 * (HSV value) and alpha, which the sliders change.
 */
public class ColorPickerView extends View {
    private final float density;
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shadersReady;

    private float hue;
    private float saturation;
    private float value = 1f;
    private int alpha = 255;
    private OnColorChangedListener listener;

    /**
     * Only a Context constructor exists here, so this stub can't be inflated from layout XML,
     * unlike the library's ColorPickerView, which also takes an AttributeSet.
     */
    public ColorPickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        darkPaint.setColor(Color.BLACK);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    /** Sets hue, saturation, lightness and alpha from an ARGB colour, without notifying. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, new float[] {hue, saturation, value});
    }

    /** Returns a copy of {hue, saturation, value}. */
    public float[] getHsv() {
        return new float[] {hue, saturation, value};
    }

    public void setLightness(float lightness) {
        value = Math.max(0f, Math.min(1f, lightness));
        changed();
    }

    public int getAlphaValue() {
        return alpha;
    }

    public void setAlphaValue(int newAlpha) {
        alpha = Math.max(0, Math.min(255, newAlpha));
        changed();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getSelectedColor());
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize((int) (240 * density), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shadersReady = false; // rebuilt on the next draw
    }

    private void buildShaders(float cx, float cy, float r) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {(i * 60) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(cx, cy, hues, null));
        saturationPaint.setShader(new RadialGradient(cx, cy, r,
                Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        shadersReady = true;
    }

    /**
     * This stub paints a continuous gradient disc, whereas the library draws its wheel as rings of
     * small colour circles (its flower and circle wheel types).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (!shadersReady) {
            buildShaders(cx, cy, r);
        }
        canvas.drawCircle(cx, cy, r, huePaint);
        canvas.drawCircle(cx, cy, r, saturationPaint);
        darkPaint.setAlpha((int) ((1f - value) * 255));
        canvas.drawCircle(cx, cy, r, darkPaint);

        double angle = Math.toRadians(hue);
        float mx = cx + (float) Math.cos(angle) * saturation * r;
        float my = cy + (float) Math.sin(angle) * saturation * r;
        markerPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(mx, my, 6 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float r = radius();
        if (r <= 0) {
            return false; // not laid out yet
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Screen y points down, so this angle runs clockwise like the SweepGradient.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        hue = (angle + 360f) % 360f;
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        changed();
        return true;
    }
}
