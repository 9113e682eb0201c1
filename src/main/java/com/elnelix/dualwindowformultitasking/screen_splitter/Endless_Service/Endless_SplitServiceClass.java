package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Settingun;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import app.split.IconList;
import prefs.PrefsHelper;

/**
 * The floating button over other apps. The tap chosen in settings ("TAP_POSITION": 0 single, 1
 * double) toggles split screen through the running accessibility service. The button wears the
 * icon chosen on the split icon screen and the colors chosen in settings; while the service runs,
 * Endless_Activity_Settingun.splitService points at it so changes reach the button at once.
 */
public class Endless_SplitServiceClass extends Service {

    public WindowManager windowManager;
    public ImageView floatingButton;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingButton = new ImageView(this);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        floatingButton.setPadding(size / 5, size / 5, size / 5, size / 5);
        updateButton();

        GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (PrefsHelper.getInt(Endless_SplitServiceClass.this, "TAP_POSITION", 0) == 0) {
                    toggleSplitScreen();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (PrefsHelper.getInt(Endless_SplitServiceClass.this, "TAP_POSITION", 0) == 1) {
                    toggleSplitScreen();
                }
                return true;
            }
        });
        floatingButton.setOnTouchListener((view, event) -> tapDetector.onTouchEvent(event));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(floatingButton, params);
        Endless_Activity_Settingun.splitService = this;
    }

    /**
     * Shows the stored icon on the stored background color, tinted with the stored foreground
     * color.
     */
    public void updateButton() {
        floatingButton.setImageResource(IconList.ICONS[PrefsHelper.getInt(this, "ICON_POSITION", 0)]);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(PrefsHelper.getInt(this, "BACKGROUND_COLOR", ContextCompat.getColor(this, R.color.status)));
        floatingButton.setBackground(background);
        floatingButton.setColorFilter(PrefsHelper.getInt(this, "FOREGROUND_COLOR", Color.WHITE));
    }

    /**
     * Toggles split screen through the accessibility service; without it, a tap does nothing.
     */
    public void toggleSplitScreen() {
        Endless_SplitMultiService service = Endless_SplitMultiService.instance;
        if (service != null) {
            service.toggleSplitScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(floatingButton);
        Endless_Activity_Settingun.splitService = null;
    }
}
