// Stand-in for the ad SDK's reward callback, under the name the app's code gives it; the app
// grants nothing for the reward, so it only logs it.
package app.reward;

import android.util.Log;

public class RewardListener {

    public void onUserEarnedReward() {
        Log.d("RewardListener", "reward earned");
    }
}
