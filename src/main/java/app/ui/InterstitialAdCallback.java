package app.ui;

import android.os.Handler;
import android.util.Log;

import app.adload.AdLoadListener;
import app.adload.LoadedAd;
import app.aderror.LoadError;
import app.reward.RewardListener;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activityuf_SplitIcon;

// Custom callback class to handle events for the interstitial ad
public final class InterstitialAdCallback extends AdLoadListener {
    // Reference to the parent activity
    public final Endless_Activityuf_SplitIcon icon;

    // Constructor to initialize the activity reference
    public InterstitialAdCallback(Endless_Activityuf_SplitIcon icon) {
        this.icon = icon;
    }

    // Called when the interstitial ad fails to load
    @Override
    public void onLoadFailed(LoadError error) {
        Log.d("ContentValues", (String) error.message); // Log the failure reason
        // The ad field is static, so this clears it for every Endless_Activityuf_SplitIcon
        // instance.
        Endless_Activityuf_SplitIcon.rewardedAd = null; // Reset the ad
        // Delay the dismissal of the loading dialog
        new Handler().postDelayed(new Runnable() {
            // The no-argument Handler binds to the calling thread's Looper, so this callback must
            // run on a thread that has one.
            @Override
            public void run() {
                // Runs 5 s after the failure, so the loading dialog stays up for that time.
                icon.loadingDialog.dismiss(); // Dismiss the loading dialog
            }
        }, 5000L); // 5 seconds delay
    }

    // Called when the interstitial ad is successfully loaded
    @Override
    public void onLoaded(Object loadedAd) {
        Endless_Activityuf_SplitIcon.rewardedAd = (LoadedAd) loadedAd; // Set the loaded ad
        Log.d("ContentValues", "onAdLoaded"); // Log ad loaded event
        Endless_Activityuf_SplitIcon.rewardedAd.show(icon.activity, new RewardListener()); // Show the ad with callback
        // The dialog is dismissed only after show() has been called on the loaded ad.
        icon.loadingDialog.dismiss(); // Dismiss the loading dialog
    }
}
