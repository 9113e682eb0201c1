package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;

import f0.a_2;

import j.e_2;

import java.util.ArrayList;

/**
 * Three-page intro pager. Back is ignored here, so the skip button is the only way on: it opens
 * the main screen and finishes this one.
 */
public class Endless_Activity_HowToUse_Bordinguf extends e_2 {
    public Endless_Activity_HowToUse_Bordinguf thisActivity;
    public ViewPager introPager;
    public int[] layouts;
    public LottieAnimationView skipButton, nextButton;
    public ViewPager.h_2 pageChangeListener = new ViewPager.h_2() {
        public final void a() {
        }

        public final void b() {
        }

        // skip is only shown on the last page, next on the others
        public final void c(int position) {
            // 0 is VISIBLE and 8 is GONE. Pages 0 and 1 show next only, and every page from 2 up
            // shows skip only. With three layouts, skip appears just on the last page.
            LottieAnimationView lottieAnimationView;
            if (position == 0) {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(8);
                lottieAnimationView = Endless_Activity_HowToUse_Bordinguf.this.nextButton;
            } else if (position != 1) {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(0);
                Endless_Activity_HowToUse_Bordinguf.this.nextButton.setVisibility(8);
                return;
            } else {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(8);
                lottieAnimationView = Endless_Activity_HowToUse_Bordinguf.this.nextButton;
            }
            lottieAnimationView.setVisibility(0);
        }
    };

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.endless_activity_howtouse_bording);
        thisActivity = this;
        // Called after setContentView so that banner_container exists when the banner is loaded
        // into it.
        BannerAdLoader.loadBanner((ViewGroup) findViewById(R.id.banner_container), thisActivity, i5.e_2.n);

        // status bar color

        Window window = thisActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Activity activity = thisActivity;
        Context context = activity;
        Object obj = a_2.a;
        window.setStatusBarColor(a_2.d_2.a(context, R.color.status));
        // Page order of the intro. Skip shows from index 2 on, so with more than three layouts it
        // would also show before the last page.
        layouts = new int[]{R.layout.endless_introone, R.layout.endless_introtwo, R.layout.endless_introthree};
        introPager = (ViewPager) findViewById(R.id.view_pager);
        skipButton = (LottieAnimationView) findViewById(R.id.btnSkip);
        nextButton = (LottieAnimationView) findViewById(R.id.btnnext);
        introPager.setAdapter(new IntroPagerAdapter());
        ViewPager viewPager = introPager;
        ViewPager.h_2 listener = pageChangeListener;
        // The listener list is created on first use so the add below never hits null.
        if (viewPager.e0 == null) {
            viewPager.e0 = new ArrayList();
        }
        viewPager.e0.add(listener);
        skipButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(Endless_Activity_HowToUse_Bordinguf.this.thisActivity, Endless_Activity_Mainapp.class);
                Endless_Activity_HowToUse_Bordinguf.this.startActivity(intent);
                Endless_Activity_HowToUse_Bordinguf.this.finish();
                // This runs after finish(), and the ad call still gets this activity.
                InterstitialAdManager.showInterstitialIfNeeded(thisActivity);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Moves forward one page and stops at the last index, so a click on the last page
                // does nothing.
                int currentItem = Endless_Activity_HowToUse_Bordinguf.this.introPager.getCurrentItem() + 1;
                if (currentItem < Endless_Activity_HowToUse_Bordinguf.this.layouts.length) {
                    Endless_Activity_HowToUse_Bordinguf.this.introPager.setCurrentItem(currentItem);
                }
            }
        });

    }


    /**
     * Never calls super, so pressing back never leaves the intro.
     */
    public final void onBackPressed() {
    }

    public final void onResume() {
        super.onResume();
    }

    

    public final class IntroPagerAdapter extends a2.a_2 {
        IntroPagerAdapter() {
        }

        /**
         * obj is cast to View, so it must be the view of the page being dropped.
         */
        public final void a(ViewGroup viewGroup, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }
}
