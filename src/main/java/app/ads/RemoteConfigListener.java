/*
 * Runs when a Remote Config fetch completes, then parses the JSON string under "TEST" whether or
 * not the fetch succeeded, using whatever values FirebaseRemoteConfig holds at that point. Ad unit
 * ids go into shared preferences under the keys the loaders read, the two counts go into
 * AdSettings, and the interstitial load and app-open fetch start only after every field is stored.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ads.sdk.adssdk.AppOpenManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final Activity activity;

    public RemoteConfigListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        boolean updated = false;
        if (task.isSuccessful()) {
            // The result is only logged; it does not decide whether parsing runs.
            updated = task.getResult();
            Log.d("splash", "Config params updated: " + updated);
        } else {
            Toast.makeText(activity, "Fetch failed",
                    Toast.LENGTH_SHORT).show();
        }

        // Binds the static editor that putString uses; offline, nothing else has done so yet.
        new PreferenceHelper(activity);
        FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A value that is not a JSON object throws a JSONException at the next line and ends
        // parsing.
        String value = mRemoteConfig.getString("TEST");
        // Every field is required. A missing one, or a count that is not a number, throws, so keys
        // stored before it stay written, and later keys, the interstitial load and the app-open
        // step are skipped.
        try{
            JSONObject jsondata=new JSONObject(value);
            String intercount = jsondata.getString("InterCount");
            // Example: "InterCount":"3" sets interCount to 3, so showInterstitialIfNeeded tries an
            // ad when showCount is 0, 3, 6 and so on.
            AdSettings.interCount=Integer.parseInt(intercount);

            String BannerAdmobKey = jsondata.getString("BannerAdmob");
            // These key strings, spelling included, must match the ones BannerAdLoader,
            // InterstitialAdManager, NativeAdLoader and getAppOpenKey read.
            PreferenceHelper.putString("AdmobBannerKey",BannerAdmobKey);

            String InterstitialAdmobKey = jsondata.getString("InterstitialAdmob");
            PreferenceHelper.putString("AdmobIntertitialKey",InterstitialAdmobKey);

            String NativeAdmobKey = jsondata.getString("NativeAdmob");
            PreferenceHelper.putString("AdmobNativeKey",NativeAdmobKey);

            String AppOpenAdmobKey = jsondata.getString("AppOpenAdmob");
            PreferenceHelper.putString("AdmobAppopenKey",AppOpenAdmobKey);

            String RewardedAdmobKey = jsondata.getString("RewardedAdmob");
            PreferenceHelper.putString("AdmobRewardedKey",RewardedAdmobKey);

            String FacebookNativeKey = jsondata.getString("NativeFacebook");
            PreferenceHelper.putString("FacebookNativeKey",FacebookNativeKey);

            String UnityInterstitialKey = jsondata.getString("InterstitialUnity");
            PreferenceHelper.putString("UnityIntertitialKey",UnityInterstitialKey);

            String UnityRewardedKey = jsondata.getString("RewardedUnity");
            PreferenceHelper.putString("UnityRewardedKey",UnityRewardedKey);

            String Adpriority = jsondata.getString("Adpriority");
            PreferenceHelper.putString("Adpriority",Adpriority);

            String MoreAdCount = jsondata.getString("MoreAd");
            AdSettings.moreAdCount=Integer.parseInt(MoreAdCount);

            // This value comes from its own Remote Config parameter, not from the JSON, yet is
            // stored only if every JSON field parsed.
            String changebuttoncolor = mRemoteConfig.getString("change_adbuttoncolor");
            PreferenceHelper.putString("changebuttoncolor",changebuttoncolor);

            // Starts after the ids are stored so the request uses the new interstitial id.
            InterstitialAdManager.loadInterstitial(activity);

            // fetchAd runs only while isShowingAd reports false.
            if (!AppOpenManager.isShowingAd() && new PreferenceHelper(activity).getAppOpenKey() != null){
                AppOpenManager.fetchAd();
            }
        }catch (JSONException | NumberFormatException e){
            e.printStackTrace();
            Toast.makeText(activity, "Condition false",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
