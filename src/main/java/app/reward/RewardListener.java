package app.reward;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The split icon screen grants nothing for the reward, so it only logs it.
 */
public final class RewardListener implements OnUserEarnedRewardListener {

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("RewardListener", "reward earned");
    }
}
