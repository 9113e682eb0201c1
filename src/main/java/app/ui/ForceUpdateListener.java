package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Homeuf;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// Yes of the force-update dialog: opens the store page that remote config names
public final class ForceUpdateListener implements View.OnClickListener {
    public final Endless_Activity_Homeuf home;

    // Constructor to initialize the listener with the home activity
    public ForceUpdateListener(Endless_Activity_Homeuf home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        String storeUrl = FirebaseRemoteConfig.getInstance().getString("force_update_store_url");
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
    }
}
