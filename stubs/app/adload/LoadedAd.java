// Stand-in for the ad SDK's RewardedAd, under the name the app's code gives it: a load completes
// with a placeholder ad for the unit id; showing it runs its callbacks and grants the reward.
package app.adload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.reward.RewardListener;

public final class LoadedAd extends InterstitialAd {

    private LoadedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(new LoadedAd(adUnitId)));
    }

    public void show(Activity activity, RewardListener rewardListener) {
        show(activity);
        rewardListener.onUserEarnedReward();
    }
}
