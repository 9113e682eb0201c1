package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity.Endless_Activity_Mainapp;

// Custom OnClickListener that opens the app's Play Store page
public final class MarketLinkListener implements View.OnClickListener {
    public final Endless_Activity_Mainapp mainApp;

    // Constructor to initialize the listener with the parent activity
    public MarketLinkListener(Endless_Activity_Mainapp mainApp) {
        this.mainApp = mainApp;
    }

    // This method is triggered when the associated view (button/icon) is clicked
    @Override
    public void onClick(View v) {
        // Check if the device is connected to the internet
        ConnectivityManager cm = (ConnectivityManager) mainApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check below
        // must stay before isConnectedOrConnecting.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // If there is a valid network connection
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // Create the URI for the app's Play Store page
            Uri uri = Uri.parse("market://details?id=com.example.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // Try to open the Play Store
            try {
                mainApp.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // If Google Play is not installed, show a message to the user
                Toast.makeText(mainApp, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } else {
            // If there is no internet connection, show a message to check connection
            Toast.makeText(mainApp, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
