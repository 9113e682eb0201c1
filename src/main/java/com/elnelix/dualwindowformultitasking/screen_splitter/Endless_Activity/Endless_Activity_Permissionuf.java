/*
 * Full-screen gate that blocks the way forward until the overlay and storage permissions are
 * granted. A single button walks through the steps in order each time it is tapped. Once both are
 * held, it opens the intro screen and finishes itself.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import app.ads.InterstitialAdManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Endless_Activity_Permissionuf extends AppCompatActivity {

    public Endless_Activity_Permissionuf thisActivity;

    /**
     * True if either write or read storage access is granted. One of the two is enough.
     */
    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Never calls super, so back cannot leave this screen. The toast only differs by whether
     * storage access is held.
     */
    @Override
    public final void onBackPressed() {
        if (hasStoragePermission()) {
            Toast.makeText(this, "Can't Back This Page !!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Please Allow Permission First !!", Toast.LENGTH_SHORT).show();
        }
    }


    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.endless_activity_permission);
        thisActivity = this;

        // overlay permission first, then storage permission, then continue
        findViewById(R.id.allowpermission).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Each tap handles only the first step not yet met. After a grant, the user taps
                // again to move on.
                if (!Settings.canDrawOverlays(Endless_Activity_Permissionuf.this.thisActivity)) {
                    // Opens the system overlay settings page for this package.
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
                            2084);
                } else if (!hasStoragePermission()) {
                    // Asks for both storage permissions in one prompt.
                    ActivityCompat.requestPermissions(Endless_Activity_Permissionuf.this, new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1);
                } else {
                    // Both checks passed. Opens the intro, finishes so back cannot return here,
                    // then asks for an interstitial.
                    Intent intent = new Intent(Endless_Activity_Permissionuf.this.thisActivity, Endless_Activity_HowToUse_Bordinguf.class);
                    Endless_Activity_Permissionuf.this.startActivity(intent);
                    Endless_Activity_Permissionuf.this.finish();
                    InterstitialAdManager.showInterstitialIfNeeded(thisActivity);
                }
            }
        });
    }

    public final void onResume() {
        super.onResume();
    }

    


}
