/*
 * Runs a three-page intro in a full-screen ViewPager, with a banner ad and a colored status bar.
 * IntroPagerAdapter inflates one layout per page from layouts. The page listener swaps the next
 * and skip buttons as the page changes. Next moves forward one page. Skip opens
 * Endless_Activity_Mainapp, finishes this screen and asks for an interstitial. Back is ignored, so
 * skip is the only way out.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter.Endless_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.elnelix.dualwindowformultitasking.screen_splitter.R;
import com.google.android.gms.ads.AdSize;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;

public class Endless_Activity_HowToUse_Bordinguf extends AppCompatActivity {
    /**
     * Set to this in onCreate. The anonymous listeners use it as their Context.
     */
    public Endless_Activity_HowToUse_Bordinguf thisActivity;
    public ViewPager introPager;
    /**
     * Layout ids, one per page, in page order. Both the adapter's page count and the next button's
     * upper bound come from its length.
     */
    public int[] layouts;
    public LottieAnimationView skipButton, nextButton;
    /**
     * Only onPageSelected acts. Scroll progress and scroll state are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public final void onPageScrollStateChanged(int state) {
        }

        // skip is only shown on the last page, next on the others
        public final void onPageSelected(int position) {
            // Pages 0 and 1 show next only, and every page from 2 up shows skip only. With three
            // layouts, skip appears just on the last page.
            if (position == 0) {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(View.GONE);
                Endless_Activity_HowToUse_Bordinguf.this.nextButton.setVisibility(View.VISIBLE);
            } else if (position != 1) {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(View.VISIBLE);
                Endless_Activity_HowToUse_Bordinguf.this.nextButton.setVisibility(View.GONE);
                return;
            } else {
                Endless_Activity_HowToUse_Bordinguf.this.skipButton.setVisibility(View.GONE);
                Endless_Activity_HowToUse_Bordinguf.this.nextButton.setVisibility(View.VISIBLE);
            }
        }
    };

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.endless_activity_howtouse_bording);
        thisActivity = this;
        BannerAdLoader.loadBanner(findViewById(R.id.banner_container), thisActivity, AdSize.BANNER);

        // status bar color

        Window window = thisActivity.getWindow();
        // setStatusBarColor takes effect only with translucency cleared and the system bar
        // background drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(thisActivity, R.color.status));
        layouts = new int[]{R.layout.endless_introone, R.layout.endless_introtwo, R.layout.endless_introthree};
        introPager = findViewById(R.id.view_pager);
        skipButton = findViewById(R.id.btnSkip);
        nextButton = findViewById(R.id.btnnext);
        // The adapter reads layouts, so layouts must be filled before this line.
        introPager.setAdapter(new IntroPagerAdapter());
        introPager.addOnPageChangeListener(pageChangeListener);
        // The next activity is started and this one finished before the interstitial call, so the
        // intro is not left in the back stack.
        skipButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(Endless_Activity_HowToUse_Bordinguf.this.thisActivity, Endless_Activity_Mainapp.class);
                Endless_Activity_HowToUse_Bordinguf.this.startActivity(intent);
                Endless_Activity_HowToUse_Bordinguf.this.finish();
                InterstitialAdManager.showInterstitialIfNeeded(thisActivity);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Index of the following page. On the last page, 2 + 1 = 3 is not below length 3,
                // so nothing happens.
                int currentItem = Endless_Activity_HowToUse_Bordinguf.this.introPager.getCurrentItem() + 1;
                if (currentItem < Endless_Activity_HowToUse_Bordinguf.this.layouts.length) {
                    Endless_Activity_HowToUse_Bordinguf.this.introPager.setCurrentItem(currentItem);
                }
            }
        });

    }


    /**
     * Does not call super, so the back key leaves this screen open.
     */
    public final void onBackPressed() {
    }

    public final void onResume() {
        super.onResume();
    }

    

    public final class IntroPagerAdapter extends PagerAdapter {
        IntroPagerAdapter() {
        }

        /**
         * Inflates the page without attaching it, then adds it here. The returned view is its own
         * key object for isViewFromObject and destroyItem.
         */
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            View page = getLayoutInflater().inflate(layouts[position], viewGroup, false);
            viewGroup.addView(page);
            return page;
        }

        public final int getCount() {
            return layouts.length;
        }

        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Removes a page view that the pager no longer keeps.
         */
        public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }
}
