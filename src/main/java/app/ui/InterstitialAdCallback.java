package app.ui;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.reward.RewardListener;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activityuf_SplitIcon;

// Load callback of the split icon screen's rewarded ad
public final class InterstitialAdCallback extends RewardedAdLoadCallback {
    // Reference to the parent activity
    public final Endless_Activityuf_SplitIcon icon;

    // Constructor to initialize the activity reference
    public InterstitialAdCallback(Endless_Activityuf_SplitIcon icon) {
        this.icon = icon;
    }

    // Called when the rewarded ad fails to load
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("ContentValues", error.getMessage()); // Log the failure reason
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

    // Called when the rewarded ad is successfully loaded
    @Override
    public void onAdLoaded(RewardedAd loadedAd) {
        Endless_Activityuf_SplitIcon.rewardedAd = loadedAd; // Set the loaded ad
        Log.d("ContentValues", "onAdLoaded"); // Log ad loaded event
        Endless_Activityuf_SplitIcon.rewardedAd.show(icon.activity, new RewardListener()); // Show the ad with callback
        // The dialog is dismissed only after show() has been called on the loaded ad.
        icon.loadingDialog.dismiss(); // Dismiss the loading dialog
    }
}
