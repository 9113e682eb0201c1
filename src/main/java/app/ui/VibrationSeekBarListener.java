package app.ui;

import android.widget.SeekBar;

import prefs.PrefsHelper;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Settingun;

// Custom SeekBar listener to handle vibration time adjustment
public final class VibrationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // Reference to the parent activity (Endless_Activity_Settingun)
    public final Endless_Activity_Settingun settings;

    // Constructor to initialize the settings reference
    public VibrationSeekBarListener(Endless_Activity_Settingun settings) {
        // progress / 50 is integer division, so values round down: 149 saves 100 ms. The
        // setProgress call fires onProgressChanged again, but a rounded value maps to itself, so
        // the repeat stops there.
        this.settings = settings;
    }

    // Called when the progress value is changed by the user
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Round the progress value down to a multiple of 50
        progress = progress / 50 * 50;
        // Save the selected vibration time
        PrefsHelper.putInt(settings.thisActivity, "VIBRATION_TIME", progress);
        // Display the selected vibration time in the UI
        settings.vibrationText.setText(progress + " ms");
        // Update the SeekBar with the rounded progress value
        seekBar.setProgress(progress);
    }

    // Called when the user starts touching the SeekBar (not used here)
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    // Called when the user stops touching the SeekBar (not used here)
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
