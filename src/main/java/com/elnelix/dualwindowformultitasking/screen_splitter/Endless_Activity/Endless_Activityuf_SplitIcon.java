/*
 * Builds the icon picker screen: a back button, and a four-column grid backed by IconList, whose
 * picks go to a SplitIconCallback. It then shows a non-cancelable loading dialog and starts
 * loading a rewarded ad. The unit key comes from PreferenceHelper, and the result goes to an
 * InterstitialAdCallback that receives this activity.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.PreferenceHelper;
import app.split.IconList;
import app.ui.BackPressListener;
import app.ui.InterstitialAdCallback;
import app.ui.SplitIconCallback;

/**
 * Lets the user pick the floating button's icon. A rewarded ad loads behind a loading dialog as
 * the screen opens.
 */
public class Endless_Activityuf_SplitIcon extends AppCompatActivity {

    public static RewardedAd rewardedAd;
    public AlertDialog loadingDialog;
    public Endless_Activityuf_SplitIcon activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endless_activity_spliticon);
        // Keeps a reference to this screen for code that holds the activity object instead of a
        // Context.
        activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new BackPressListener(this));
        RecyclerView iconList = findViewById(R.id.recyclerview);
        // Four columns match the four entries in IconList.ICONS, so all choices sit in one row.
        iconList.setLayoutManager(new GridLayoutManager(this, 4));
        iconList.setAdapter(new IconList(this, new SplitIconCallback(this)));

        // Because the dialog is not cancelable, back cannot dismiss it. It stays up until code
        // holding loadingDialog dismisses it.
        loadingDialog = new AlertDialog.Builder(this).setMessage("Loading Ad...").setCancelable(false).create();
        loadingDialog.show();
        // Rebinds the static preferences before the key lookup.
        new PreferenceHelper(this);
        RewardedAd.load(this, PreferenceHelper.getString("AdmobRewardedKey"), new AdRequest.Builder().build(),
                new InterstitialAdCallback(this));
    }
}
