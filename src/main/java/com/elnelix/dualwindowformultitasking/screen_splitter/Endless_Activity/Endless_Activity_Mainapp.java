/*
 * Main screen of the app: it turns a service on and off and flips three feature switches, storing
 * each choice as a boolean preference flag through PrefsHelper and showing it as an on or off
 * image. Each toggle's current state is read back from the image it shows, so the image and the
 * flag are updated together on every click. Drawing over other apps must be granted before the
 * service toggle does anything. The grant comes back through onActivityResult, which may then open
 * the accessibility settings. On every resume the screen hides its controls and slides them back
 * in one by one. It also resets SERVICE_STATUS from the live accessibility-service check and
 * redraws every toggle from the stored flags.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elnelix.dualwindowformultitasking.screen_splitter.R;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service.Endless_SplitMultiService;
import com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Service.Endless_SplitServiceClass;
import com.google.android.material.navigation.NavigationView;

import app.ads.AdSettings;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import prefs.PrefsHelper;
import app.ui.AccessibilityPermissionListener;
import app.ui.EmailFeedbackListener;
import app.ui.MainWebLinkListener;
import app.ui.MarketLinkListener;
import app.ui.MoreAppIconListener;
import app.ui.MoreAppListener;
import app.ui.OpenSplitIconListener;
import app.ui.ResetIconsListener;
import app.ui.SecondaryWebLinkListener;
import app.ui.ShareAppListener;
import util.ImageUtils;

/**
 * Handles clicks for its own toggle and navigation buttons in onClick, while drawer entries and
 * the remaining icons get separate listener objects built with this activity.
 */
public class Endless_Activity_Mainapp extends AppCompatActivity implements View.OnClickListener {

    public AlertDialog serviceDialog;
    public View dialogView;
    /**
     * The service, back, home and floating images double as state: which drawable they show is
     * what onClick tests to decide whether a press turns a feature on or off.
     */
    public ImageView serviceButton, backButton, homeButton, floatingButton, backContainerButton, settingsButton;
    /**
     * Created fresh in each onResume and used only to post the delayed reveal animations.
     */
    public Handler handler;
    /**
     * Holds this activity once onCreate has run, and is passed as the Context to preference, ad
     * and service calls from callbacks.
     */
    public Endless_Activity_Mainapp activity;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ImageView dualBrowserButton, iconView, moreAppButton;
    public RelativeLayout serviceLayout, backButtonLayout, homeButtonLayout, floatingLayout;
    /**
     * Both builders are rebuilt each time their dialog is shown rather than being reused.
     */
    public AlertDialog.Builder serviceDialogBuilder, exitDialogBuilder;
    public AlertDialog exitDialog;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2084 is the same request code passed when the overlay settings screen is opened from the
        // service toggle, so only that round trip lands here.
        if (requestCode == 2084) {
            // Nothing changes if the user came back without granting the permission. With the
            // grant, the permission is recorded, the accessibility settings open if the service is
            // not yet enabled, and the service is shown and stored as on.
            if (Settings.canDrawOverlays(activity)) {
                PrefsHelper.setFlag(activity, "DRAW_PERMISSION", true);
                if (!isAccessibilityServiceEnabled(activity)) {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
                ImageUtils.setImage(this,R.drawable.ic_serviceon,serviceButton);
                PrefsHelper.setFlag(activity, "SERVICE_STATUS", true);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the screen directly because super is not called: it builds and shows
        // an exit confirmation each time instead.
        ViewGroup viewGroup = findViewById(R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.endless_layout_exit, viewGroup, false);
        exitDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        exitDialogBuilder.setView(dialogView);
        exitDialog = exitDialogBuilder.create();

        // Fills the exit dialog's banner container with a native ad before the dialog is shown.
        NativeAdLoader.checkNetworkAndLoad(dialogView.findViewById(R.id.banner_container2), activity, 2);

        TextView tvYes = dialogView.findViewById(R.id.tv_yes);
        TextView tvNo = dialogView.findViewById(R.id.tv_no);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here finishes this activity together with every activity below it in the
                // same task.
                finishAffinity();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view, so any view registered with this listener
        // needs a matching case to have an effect.
        switch (view.getId()) {
            case R.id.ll_dualbrowser:
                startActivity(new Intent(this, Endless_Activity_DoubleBrowseruf.class));
                break;
            case R.id.iv_service:
                // Without overlay permission, the toggle only sends the user to the system overlay
                // settings for this package. The answer returns to onActivityResult.
                if (Settings.canDrawOverlays(activity)) {
                    // The toggle is considered off when the current image shares its constant
                    // state with the off drawable, which is how drawables loaded from the same
                    // resource compare.
                    if (serviceButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_serviceoff).getConstantState()) {
                        if (!isAccessibilityServiceEnabled(activity)) {
                            // When the accessibility service is not enabled, a consent dialog is
                            // shown. Its yes button gets the checkbox so the listener can read the
                            // box's state when it is pressed, and its no button resets the icons.
                            dialogView = LayoutInflater.from(this).inflate(R.layout.endless_backdialogue, null, false);
                            serviceDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
                            serviceDialogBuilder.setView(dialogView);
                            serviceDialog = serviceDialogBuilder.create();
                            CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
                            ImageView imageViewNo = dialogView.findViewById(R.id.tv_no);
                            ImageView imageViewYes = dialogView.findViewById(R.id.tv_yes);
                            TextView textView = dialogView.findViewById(R.id.tv_allow);
                            textView.setSelected(true);
                            if (checkBox.isChecked()) {
                                imageViewYes.isClickable();
                            }
                            dialogView.findViewById(R.id.tv_privacypilicy).setOnClickListener(new SecondaryWebLinkListener(this));
                            imageViewNo.setOnClickListener(new ResetIconsListener(this));
                            imageViewYes.setOnClickListener(new AccessibilityPermissionListener(this, checkBox));
                            serviceDialog.show();
                            // The service is marked on and the three controls are enabled right
                            // after the dialog opens, without waiting for the user's answer.
                            serviceButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_serviceon));
                            enableControls();
                            PrefsHelper.setFlag(activity, "SERVICE_STATUS", true);
                        } else {
                            ImageUtils.setImage(this,R.drawable.ic_serviceon,serviceButton);
                            PrefsHelper.setFlag(activity, "SERVICE_STATUS", true);
                            enableControls();
                        }
                    } else {
                        // Turning off clears the service flag and all three feature flags, stops
                        // the floating service and greys out the controls, so none of the features
                        // stays stored as on.
                        PrefsHelper.setFlag(activity, "SERVICE_STATUS", false);
                        PrefsHelper.setFlag(activity, "FLOATING_KEY", false);
                        PrefsHelper.setFlag(activity, "ANSWER_KEY", false);
                        PrefsHelper.setFlag(activity, "DECLINE_KEY", false);
                        stopService(new Intent(activity, Endless_SplitServiceClass.class));
                        serviceButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_serviceoff));
                        disableControls();
                    }
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2084);
                }
                break;
            case R.id.iv_back:
                // The back toggle is stored under ANSWER_KEY.
                if (backButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_backbtnoff).getConstantState()) {
                    ImageUtils.setImage(this,R.drawable.ic_backbtnon,backButton);
                    PrefsHelper.setFlag(activity, "ANSWER_KEY", true);
                } else {
                    ImageUtils.setImage(this,R.drawable.ic_backbtnoff,backButton);
                    PrefsHelper.setFlag(activity, "ANSWER_KEY", false);
                }
                break;
            case R.id.iv_home:
                // The home toggle is stored under DECLINE_KEY.
                if (homeButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_homeoff).getConstantState()) {
                    ImageUtils.setImage(this,R.drawable.ic_homeon,homeButton);
                    PrefsHelper.setFlag(activity, "DECLINE_KEY", true);
                } else {
                    ImageUtils.setImage(this,R.drawable.ic_homeoff,homeButton);
                    PrefsHelper.setFlag(activity, "DECLINE_KEY", false);
                }
                break;
            case R.id.iv_floating:
                // The floating toggle also starts or stops Endless_SplitServiceClass, so that
                // service runs only while FLOATING_KEY was last set true here.
                if (floatingButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_floatingoff).getConstantState()) {
                    ImageUtils.setImage(this,R.drawable.ic_floatingon,floatingButton);
                    PrefsHelper.setFlag(activity, "FLOATING_KEY", true);
                    startService(new Intent(activity, Endless_SplitServiceClass.class));
                } else {
                    ImageUtils.setImage(this,R.drawable.ic_floatingoff,floatingButton);
                    PrefsHelper.setFlag(activity, "FLOATING_KEY", false);
                    stopService(new Intent(activity, Endless_SplitServiceClass.class));
                }
                break;
            case R.id.iv_Settings:
                startActivity(new Intent(activity, Endless_Activity_Settingun.class));
                // The settings screen is started first, and an interstitial ad is then offered
                // over it if AdSettings calls for one.
                InterstitialAdManager.showInterstitialIfNeeded(activity);
                break;

        }
    }

    /**
     * Changes only the views: clicks on the three buttons are blocked and they show off images,
     * but their preference flags are untouched, so callers set the flags they need.
     */
    public final void disableControls() {
        backButton.setEnabled(false);
        homeButton.setEnabled(false);
        floatingButton.setEnabled(false);
        ImageUtils.setImage(this,R.drawable.ic_backbtnoff,backButton);
        ImageUtils.setImage(this,R.drawable.ic_homeoff,homeButton);
        ImageUtils.setImage(this,R.drawable.ic_floatingoff,floatingButton);
    }

    /**
     * Re-enables the three buttons and shows their on images without writing ANSWER_KEY,
     * DECLINE_KEY or FLOATING_KEY.
     */
    public final void enableControls() {
        backButton.setEnabled(true);
        homeButton.setEnabled(true);
        floatingButton.setEnabled(true);
        ImageUtils.setImage(this,R.drawable.ic_backbtnon,backButton);
        ImageUtils.setImage(this,R.drawable.ic_homeon,homeButton);
        ImageUtils.setImage(this,R.drawable.ic_floatingon,floatingButton);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endless_activity_main);

        // Must be assigned before any other step, because the ad loads, preference writes and
        // permission check below all use it as their Context.
        activity = Endless_Activity_Mainapp.this;
        // The two main-screen native ads, and the drawer header ad below, load only when
        // moreAdCount equals exactly 1.
        if (AdSettings.moreAdCount == 1) {
            NativeAdLoader.checkNetworkAndLoad(findViewById(R.id.banner_container1),
                    activity,2);

            NativeAdLoader.checkNetworkAndLoad(findViewById(R.id.banner_container),
                    activity, 2);
        }

        navigationView = findViewById(R.id.navivieww);
        drawerLayout = findViewById(R.id.drawer);
        ImageView imageMenu = findViewById(R.id.title);
        imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon opens the navigation drawer from the left edge.
                drawerLayout.openDrawer(
                        Gravity.LEFT);
            }
        });
        // The header is inflated at runtime and holds the drawer's share, rate, privacy, more-apps
        // and feedback entries, so their views are looked up on the header rather than on the
        // activity layout.
        View header = navigationView.inflateHeaderView(R.layout.endless_nav_header_layout);
        header.requestFitSystemWindows();
        LinearLayout shareApp = header.findViewById(R.id.shareapp);
        LinearLayout rateApp = header.findViewById(R.id.rate);
        LinearLayout privacyApp = header.findViewById(R.id.privacyapp);
        LinearLayout moreApp = header.findViewById(R.id.moreapp);
        LinearLayout feedback = header.findViewById(R.id.feedback);

        if (AdSettings.moreAdCount == 1) {
            NativeAdLoader.checkNetworkAndLoad(header.findViewById(R.id.banner_container),
                    activity, 2);
        }


        shareApp.setOnClickListener(new ShareAppListener(this));
        rateApp.setOnClickListener(new MarketLinkListener(this));
        privacyApp.setOnClickListener(new MainWebLinkListener(this));
        moreApp.setOnClickListener(new MoreAppListener(this));
        feedback.setOnClickListener(new EmailFeedbackListener(this));


        Window window = activity.getWindow();
        // Clearing translucent status and asking the window to draw system bar backgrounds lets
        // the status bar colour set next show through.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.status));

        dualBrowserButton = findViewById(R.id.ll_dualbrowser);

        serviceButton = findViewById(R.id.iv_service);
        backButton = findViewById(R.id.iv_back);
        homeButton = findViewById(R.id.iv_home);
        floatingButton = findViewById(R.id.iv_floating);
        settingsButton = findViewById(R.id.iv_Settings);
        iconView = findViewById(R.id.iv_iocn);
        moreAppButton = findViewById(R.id.iv_moreapp);
        backContainerButton = findViewById(R.id.ll_back);
        serviceLayout = findViewById(R.id.rl_service);
        backButtonLayout = findViewById(R.id.rl_backbutton);
        homeButtonLayout = findViewById(R.id.rl_homebtn);
        floatingLayout = findViewById(R.id.rl_floating);

        dualBrowserButton.setOnClickListener(this);

        serviceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        floatingButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        backContainerButton.setOnClickListener(this);

        iconView.setOnClickListener(new OpenSplitIconListener(this));
        moreAppButton.setOnClickListener(new MoreAppIconListener(this));


        // Records the overlay grant when it is already present. This step only ever sets the flag
        // to true, never to false.
        if (Settings.canDrawOverlays(activity)) {
            PrefsHelper.setFlag(activity, "DRAW_PERMISSION", true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // All eight controls are hidden first so they can slide in again on every resume, not only
        // the first time the screen opens.
        serviceLayout.setVisibility(View.GONE);
        backButtonLayout.setVisibility(View.GONE);
        homeButtonLayout.setVisibility(View.GONE);
        floatingLayout.setVisibility(View.GONE);
        dualBrowserButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        moreAppButton.setVisibility(View.GONE);
        handler = new Handler();
        // Reveals are spaced 150 ms apart in a fixed order: service at 400 ms, back at 550, home
        // at 700, floating at 850, dual browser at 1000, settings at 1150, icon at 1300 and more
        // apps at 1450. Each uses the pushrightin animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                serviceLayout.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                serviceLayout.startAnimation(bounce_up);
            }
        }, 400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backButtonLayout.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                backButtonLayout.startAnimation(bounce_up);
            }
        }, 550);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                homeButtonLayout.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                homeButtonLayout.startAnimation(bounce_up);
            }
        }, 700);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatingLayout.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                floatingLayout.startAnimation(bounce_up);
            }
        }, 850);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dualBrowserButton.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                dualBrowserButton.startAnimation(bounce_up);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                settingsButton.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                settingsButton.startAnimation(bounce_up);
            }
        }, 1150);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iconView.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                iconView.startAnimation(bounce_up);
            }
        }, 1300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreAppButton.setVisibility(View.VISIBLE);
                Animation bounce_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pushrightin);
                moreAppButton.startAnimation(bounce_up);
            }
        }, 1450);

        // SERVICE_STATUS is overwritten from the live accessibility check, so whatever was stored
        // before the screen resumed no longer counts.
        if (!isAccessibilityServiceEnabled(activity)) {
            PrefsHelper.setFlag(activity, "SERVICE_STATUS", false);
        } else {
            PrefsHelper.setFlag(activity, "SERVICE_STATUS", true);
        }
        if (PrefsHelper.getFlag(activity, "SERVICE_STATUS")) {
            if (!isAccessibilityServiceEnabled(activity)) {
                startService(new Intent(activity, Endless_SplitServiceClass.class));
                PrefsHelper.setFlag(activity, "FLOATING_KEY", true);
                ImageUtils.setImage(this,R.drawable.ic_floatingon,floatingButton);
            }
        }
        // With the accessibility service off, the service shows as off and the three controls are
        // disabled. With it on, the service image is set to on in both branches.
        if (!isAccessibilityServiceEnabled(activity)) {
            serviceButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_serviceoff));
            disableControls();
            PrefsHelper.setFlag(activity, "SERVICE_STATUS", false);
        } else {
            if (PrefsHelper.getFlag(activity, "SERVICE_STATUS")) {
                ImageUtils.setImage(this,R.drawable.ic_serviceon,serviceButton);
                PrefsHelper.setFlag(activity, "SERVICE_STATUS", true);
            } else {
                ImageUtils.setImage(this,R.drawable.ic_serviceon,serviceButton);
                PrefsHelper.setFlag(activity, "SERVICE_STATUS", false);
            }
        }
        // The toggle images are redrawn from their flags last, replacing the images
        // disableControls set. Their enabled state stays as set above. For example, with
        // accessibility off and ANSWER_KEY true, the back button stays disabled but shows its on
        // image.
        if (PrefsHelper.getFlag(activity, "ANSWER_KEY")) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_backbtnon));
        } else {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_backbtnoff));
        }
        if (PrefsHelper.getFlag(activity, "DECLINE_KEY")) {
            homeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_homeon));
        } else {
            homeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_homeoff));
        }
        if (PrefsHelper.getFlag(activity, "FLOATING_KEY")) {
            floatingButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_floatingon));
        } else {
            floatingButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_floatingoff));
        }
    }

    // Checks whether Endless_SplitMultiService is among the enabled accessibility services.
    public final boolean isAccessibilityServiceEnabled(final Context context) {
        // Builds the entry the system stores for this service: the package name, a slash, then the
        // service's canonical class name.
        final String service = getPackageName() + "/" + Endless_SplitMultiService.class.getCanonicalName();

        // Stays 0 when the setting is missing, which leads straight to the false result.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }

        TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // The list of enabled services is consulted only when accessibility as a whole reads
        // exactly 1.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                stringColonSplitter.setString(settingValue);
                // The setting is one colon-separated string. For instance, a value of
                // "p/x.A:p/y.B" yields two entries, "p/x.A" and "p/y.B", and each is compared with
                // the built entry ignoring case.
                while (stringColonSplitter.hasNext()) {
                    String accessibilityService = stringColonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }

                }
            }

        }
        // Reached when accessibility is off, the list is null, or no entry matches.
        return false;
    }
}
