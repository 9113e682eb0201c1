/*
 * Settings screen for the floating button: tap mode, vibration time, and background and foreground
 * colors, all stored through PrefsHelper. onCreate reads the saved values into the views. onClick
 * handles each control through one switch on the view id. A chosen color is saved, then pushed to
 * the running split service through the static splitService if it is set. Each onResume hides the
 * four setting sections and slides them back in one after another.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.NativeAdLoader;

import app.ui.VibrationSeekBarListener;

import prefs.PrefsHelper;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service.Endless_SplitServiceClass;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class Endless_Activity_Settingun extends AppCompatActivity implements View.OnClickListener {

    public Endless_Activity_Settingun thisActivity;
    /**
     * Static, so it is shared across instances. It is assigned outside this class and may be null,
     * so it is checked before each use.
     */
    public static Endless_SplitServiceClass splitService;
    public SeekBar vibrationSeekBar;
    public TextView vibrationText;
    /**
     * Written on every color change in the picker. The ok handler saves its own picked color
     * instead.
     */
    public int selectedColor = 0;
    /**
     * Read once in onCreate from the FLOATING_KEY flag. The color options are offered only while
     * it is true.
     */
    public boolean isFloatingAdded = false;
    /**
     * Main-thread handler for the delayed section reveals in onResume.
     */
    public Handler handler;
    public LinearLayout singleTapLayout, singleTapCheck, doubleTapLayout, doubleTapCheck, tapView, vibrationView;
    public ImageView backButton, foregroundButton, backgroundButton, tapButton, vibrationButton;
    public LinearLayout changeBackgroundLayout, selectTapOptionLayout, selectVibrationTimeLayout, changeForegroundColorLayout;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endless_activity_settings);
        thisActivity = this;
        changeBackgroundLayout = findViewById(R.id.ll_changebackground);
        selectTapOptionLayout = findViewById(R.id.ll_selecttapoption);
        selectVibrationTimeLayout = findViewById(R.id.ll_selectvibrationtime);
        changeForegroundColorLayout = findViewById(R.id.ll_changefourgroundcolor);

        // status bar color

        Window window = thisActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(thisActivity, R.color.status));

        // Change background
        backgroundButton = findViewById(R.id.ll_background);
        foregroundButton = findViewById(R.id.ll_Foreground);

        // Taps
        singleTapLayout = findViewById(R.id.ll_single);
        singleTapCheck = findViewById(R.id.ll_single_tap);
        doubleTapLayout = findViewById(R.id.ll_double);
        doubleTapCheck = findViewById(R.id.ll_double_tap);
        tapView = findViewById(R.id.ll_tap_view);
        tapButton = findViewById(R.id.ll_tap);

        //Vibration
        vibrationButton = findViewById(R.id.ll_vibration);
        vibrationView = findViewById(R.id.ll_vibration_view);

        // back
        backButton = findViewById(R.id.iv_back);

        // seekbar
        vibrationText = findViewById(R.id.sb_text);
        vibrationSeekBar = findViewById(R.id.sb_bar);

        // All these views share onClick below, which branches on the view id.
        backgroundButton.setOnClickListener(this);
        foregroundButton.setOnClickListener(this);

        singleTapLayout.setOnClickListener(this);
        doubleTapLayout.setOnClickListener(this);

        tapView.setOnClickListener(this);
        tapButton.setOnClickListener(this);
        vibrationButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // set tap method
        int tap = PrefsHelper.getInt(thisActivity, "TAP_POSITION", 0);
        if (tap == 0) {
            singleTapCheck.setVisibility(View.VISIBLE);
            doubleTapCheck.setVisibility(View.GONE);
        } else if (tap == 1) {
            singleTapCheck.setVisibility(View.GONE);
            doubleTapCheck.setVisibility(View.VISIBLE);
        }

        // Change Background
        this.isFloatingAdded = PrefsHelper.getFlag(thisActivity, "FLOATING_KEY");
        if (this.isFloatingAdded) {
            setBackgroundState(1.0f, "add");
        } else {
            setBackgroundState(0.5f, "notadd");
        }

        // vibration
        int progress = PrefsHelper.getInt(thisActivity, "VIBRATION_TIME", 0);
        this.vibrationText.setText(String.valueOf(progress) + " ms");
        this.vibrationSeekBar.setProgress(progress);
        this.vibrationSeekBar.setOnSeekBarChangeListener(new VibrationSeekBarListener(this));

    }

    /**
     * Builds and shows the color dialog. isBackground picks the title and the color that ok keeps.
     * The start color is the status bar color.
     */
    public final void showColorPicker(boolean isBackground) {
        String title = isBackground ? "Select Background Color" : "Select Foreground Color";
        int color = getResources().getColor(R.color.status);
        // Every color change is written to selectedColor as it happens, before ok or cancel is
        // pressed; ok keeps the picked color for the floating button, cancel keeps the old one.
        ColorPickerDialogBuilder.with(this)
                .setTitle(title)
                .initialColor(color)
                .setOnColorChangedListener(i -> Endless_Activity_Settingun.this.selectedColor = i)
                .setPositiveButton("ok", (dialog, pickedColor, allColors) -> {
                    // Stores the picked color under the background or foreground key, then asks
                    // the service to redraw its button if one is set.
                    PrefsHelper.putInt(thisActivity, isBackground ? "BACKGROUND_COLOR" : "FOREGROUND_COLOR", pickedColor);
                    if (splitService != null) {
                        splitService.updateButton();
                    }
                })
                .setNegativeButton("cancel", new DismissListener())
                .build()
                .show();
    }

    public final void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through onBackPressed, which calls super and so closes this screen.
                onBackPressed();
                return;

            case R.id.ll_Foreground:
                // The foreground color can be picked only after a floating button was added.
                // Otherwise a toast asks for one.
                if (this.isFloatingAdded) {
                    showColorPicker(false);
                    return;
                }
                Toast.makeText(thisActivity, "Please add floating button", Toast.LENGTH_SHORT).show();
                return;

            case R.id.ll_background:
                if (this.isFloatingAdded) {
                    showColorPicker(true);
                    return;
                }
                Toast.makeText(thisActivity, "Please add floating button", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ll_double:
                // Saves double tap and moves the check mark, matching how onCreate shows value 1.
                PrefsHelper.putInt(thisActivity, "TAP_POSITION", 1);
                singleTapCheck.setVisibility(View.GONE);
                doubleTapCheck.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_single:
                PrefsHelper.putInt(thisActivity, "TAP_POSITION", 0);
                singleTapCheck.setVisibility(View.VISIBLE);
                doubleTapCheck.setVisibility(View.GONE);
                return;
            case R.id.ll_tap:
                // Toggles only between VISIBLE and GONE. A view that is INVISIBLE is left
                // as it is.
                if (tapView.getVisibility() == View.VISIBLE) {
                    this.tapView.setVisibility(View.GONE);
                    return;
                } else if (tapView.getVisibility() == View.GONE) {
                    this.tapView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            case R.id.ll_vibration:
                // The same VISIBLE and GONE toggle as the tap panel, applied to the vibration
                // panel.
                if (vibrationView.getVisibility() == View.VISIBLE) {
                    this.vibrationView.setVisibility(View.GONE);
                    return;
                } else if (vibrationView.getVisibility() == View.GONE) {
                    this.vibrationView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
        }
    }

    public final void onResume() {
        super.onResume();
        // Reloads the native ad into banner_container on each resume.
        NativeAdLoader.checkNetworkAndLoad(findViewById(R.id.banner_container), thisActivity, 1);
        // Hides all four sections first so each can slide in on its own delay. This replays on
        // every resume.
        changeBackgroundLayout.setVisibility(View.GONE);
        selectTapOptionLayout.setVisibility(View.GONE);
        selectVibrationTimeLayout.setVisibility(View.GONE);
        changeForegroundColorLayout.setVisibility(View.GONE);

        // Handler() binds to the current thread's looper, which is the main one here, so the
        // runnables run on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                changeBackgroundLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(Endless_Activity_Settingun.this.getApplicationContext(), R.anim.pushrightin);
                changeBackgroundLayout.startAnimation(loadAnimation);
            }
        }, 400);


        // Replacing the handler does not cancel the 400 ms post, which stays queued. The sections
        // then appear 150 ms apart, at 400, 550, 700 and 850 ms.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                selectTapOptionLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(Endless_Activity_Settingun.this.getApplicationContext(), R.anim.pushrightin);
                selectTapOptionLayout.startAnimation(loadAnimation);
            }
        }, 550);

        handler.postDelayed(new Runnable() {
            public void run() {
                selectVibrationTimeLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(Endless_Activity_Settingun.this.getApplicationContext(), R.anim.pushrightin);
                selectVibrationTimeLayout.startAnimation(loadAnimation);
            }
        }, 700);

        handler.postDelayed(new Runnable() {
            public void run() {
                changeForegroundColorLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(Endless_Activity_Settingun.this.getApplicationContext(), R.anim.pushrightin);
                changeForegroundColorLayout.startAnimation(loadAnimation);
            }
        }, 850);
    }

    /**
     * Sets the background button's alpha. The button is enabled only when state is exactly "add";
     * any other string disables it.
     */
    public final void setBackgroundState(float alpha, String state) {
        this.backgroundButton.setAlpha(alpha);
        this.backgroundButton.setEnabled(state.equals("add"));
    }




}
