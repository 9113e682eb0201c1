/*
 * Start screen. It goes fullscreen, starts a remote config fetch, and compares a remote
 * forced-update version with the installed versionName; if the remote one is newer, it shows a
 * non-cancelable update dialog. The get-started button sends the user to the permission screen
 * when neither storage permission is granted, and otherwise to the main screen, with a possible
 * interstitial. A native ad is loaded on every resume.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import app.ui.ForceUpdateListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdLoadContext;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.ads.RemoteConfigListener;

public class Endless_Activity_Homeuf extends AppCompatActivity implements AdLoadContext.AdLoadCallback {
    public Endless_Activity_Homeuf activity;
    public View dialogView;
    public static final int initialFlag = 0;
    public AlertDialog updateDialog;

    public AlertDialog.Builder dialogBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.endless_activity_home);
        activity = this;

        // The context and the callback are both this activity. The update dialog below later casts
        // the callback back to this class.
        AdLoadContext adLoadContext = new AdLoadContext(this, this);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetched values reach RemoteConfigListener, which stores the ad keys and counts.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this));
        // Compared number by number with the installed versionName after letters and hyphens are
        // removed. For example, "1.2.3-beta" becomes "1.2.3".
        String currentVersionCode = firebaseRemoteConfig.getString("force_update_current_version");

        // If the package lookup fails, version stays empty, and the dialog then shows whenever the
        // remote value is above 0.
        String version = "";
        try {
            // Flags 0 request basic package info, which is enough for versionName.
            PackageInfo packageInfo = adLoadContext.context.getPackageManager().getPackageInfo(adLoadContext.context.getPackageName(), 0);
            version = packageInfo.versionName;
            version = version.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("h", e.getMessage());
        }

        // Only a newer remote version shows the dialog. An empty one (not fetched yet) or a remote
        // "1.2" with an installed "1.3" does not.
        if (isNewer(currentVersionCode, version)) {
            // getString read only the currently active value, because the fetch started above
            // finishes later, in RemoteConfigListener.
            AdLoadContext.AdLoadCallback adLoadCallback = adLoadContext.listener;

            if (adLoadCallback != null) {
                // The cast requires the callback to be an Endless_Activity_Homeuf, or a
                // ClassCastException is thrown.
                Endless_Activity_Homeuf loadCallback = (Endless_Activity_Homeuf) adLoadCallback;
                loadCallback.dialogView = LayoutInflater.from(loadCallback).inflate(R.layout.endless_forcefullydialogue, null, false);
                loadCallback.dialogBuilder = new AlertDialog.Builder(loadCallback, R.style.MyAlertDialogTheme1);
                // Use the inflated layout as the dialog view and make the dialog non-cancelable
                loadCallback.dialogBuilder.setView(loadCallback.dialogView);
                loadCallback.dialogBuilder.setCancelable(false);
                // create is called after setView and setCancelable, so the built dialog carries
                // both settings.
                loadCallback.updateDialog = loadCallback.dialogBuilder.create();
                loadCallback.dialogView.findViewById(R.id.tv_yes).setOnClickListener(new ForceUpdateListener(loadCallback));
                loadCallback.updateDialog.show();
            }
        }

        Button getstarted = findViewById(R.id.iv_getstart);

        getstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //permission
                boolean hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(Endless_Activity_Homeuf.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(Endless_Activity_Homeuf.this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                // The user goes to the permission screen only when both permissions are missing.
                // Either one being granted is enough to continue to the main screen.
                if (!(hasWriteExternalStoragePermission || hasReadExternalStoragePermission)) {
                    Intent intent = new Intent(activity, Endless_Activity_Permissionuf.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so returning from the
                    // permission screen does not land here.
                    finish();

                } else {
                    Intent intent = new Intent(Endless_Activity_Homeuf  .this, Endless_Activity_Mainapp.class);
                    startActivity(intent);
                    // This runs after the main screen is started. Whether an ad actually shows is
                    // decided inside InterstitialAdManager.
                    InterstitialAdManager.showInterstitialIfNeeded(activity);

                }

            }
        });



    }

    /** Whether the remote version is above the installed one, part by part ("1.10" above "1.9"). */
    private static boolean isNewer(String remote, String installed) {
        // Both strings are split on runs of non-digits. A leading non-digit gives an empty first
        // part, which counts as 0; for example, remote "v2" becomes ["", "2"].
        String[] r = remote.split("\\D+"), i = installed.split("\\D+");
        // Missing parts count as 0, so "1.2" equals "1.2.0". A run of digits too large for a long
        // makes parseLong throw NumberFormatException.
        for (int n = 0; n < Math.max(r.length, i.length); n++) {
            long a = n < r.length && !r[n].isEmpty() ? Long.parseLong(r[n]) : 0;
            long b = n < i.length && !i[n].isEmpty() ? Long.parseLong(i[n]) : 0;
            // The first part that differs decides the result. For "1.10" against "1.9", part 0 is
            // 1 = 1, and part 1 is 10 > 9, so the method returns true.
            if (a != b) {
                return a > b;
            }
        }
        // Equal versions return false, so the installed version itself never triggers the dialog.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the ad loads on first display and again on
        // every return to this screen.
        NativeAdLoader.checkNetworkAndLoad(findViewById(R.id.banner_container), activity, 1);

    }
}
