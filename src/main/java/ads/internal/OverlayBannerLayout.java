/*
 * Frame layout that hosts an ad view, sized from the first ad size in the response, and keeps that
 * view pinned by moving it up by the layout's own vertical window offset after each layout pass or
 * scroll. create builds the layout, attaches the view, registers the layout as its own
 * global-layout and scroll listener, and can stack header and footer text labels from the
 * response's overlay labels above the content.
 */
package ads.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import core.ServiceHub;

public final class OverlayBannerLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public final Context context;
    /**
     * Set by create before the listeners are registered; both listener callbacks dereference it,
     * so it must be set before the first layout or scroll event.
     */
    public View contentView;

    public OverlayBannerLayout(Context context) {
        super(context);
        this.context = context;
    }

    public static OverlayBannerLayout create(Context context, View view, AdResponseData responseData) {
        OverlayBannerLayout overlayBannerLayout = new OverlayBannerLayout(context);
        // With no ad sizes, missing resources or missing display metrics, no explicit size is set
        // on the layout.
        if (!responseData.adSizes.isEmpty()) {
            Resources resources = overlayBannerLayout.context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    AdSizeSpec sizeSpec = responseData.adSizes.get(0);
                    // Sizes are in dp and scaled by density, e.g. 320x50 at density 2.0 gives
                    // 640x100 pixels; fractions are truncated by the int cast.
                    overlayBannerLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (sizeSpec.width * displayMetrics.density), (int) (sizeSpec.height * displayMetrics.density)));
                }
            }
        }
        overlayBannerLayout.contentView = view;
        overlayBannerLayout.addView(view);
        ViewTreeHelper layoutHelper = ServiceHub.instance.viewTreeHelper;
        // The layout registers itself as the listener on its own view tree.
        ViewTreeHelper.addGlobalLayoutListener(overlayBannerLayout, overlayBannerLayout);
        ViewTreeHelper scrollHelper = ServiceHub.instance.viewTreeHelper;
        ViewTreeHelper.addScrollChangedListener(overlayBannerLayout, overlayBannerLayout);
        JSONObject labels = responseData.overlayLabels;
        if (labels != null) {
            // All labels share one RelativeLayout that is added after the content view, so it
            // draws above the content.
            RelativeLayout relativeLayout = new RelativeLayout(overlayBannerLayout.context);
            JSONObject header = labels.optJSONObject("header");
            if (header != null) {
                overlayBannerLayout.addLabel(header, relativeLayout, RelativeLayout.ALIGN_PARENT_TOP);
            }
            JSONObject footer = labels.optJSONObject("footer");
            if (footer != null) {
                overlayBannerLayout.addLabel(footer, relativeLayout, RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            overlayBannerLayout.addView(relativeLayout);
        }
        return overlayBannerLayout;
    }

    /**
     * Adds a full-width, white-on-black, centered label aligned by rule i, top or bottom of the
     * parent. Missing keys default to empty text, text size 11, padding 0 dp and height 15 dp.
     * Padding and height are cut to int before conversion, e.g. a padding of 2.7 becomes 2 dp.
     */
    public final void addLabel(JSONObject label, RelativeLayout relativeLayout, int i) {
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setText(label.optString("text", ""));
        textView.setTextSize((float) label.optDouble("text_size", 11.0d));
        DisplayUtils paddingUtils = ClientServices.instance.displayUtils;
        int h = DisplayUtils.dpToPixels(this.context, (int) label.optDouble("padding", 0.0d));
        // Padding is applied only above and below the text.
        textView.setPadding(0, h, 0, h);
        DisplayUtils heightUtils = ClientServices.instance.displayUtils;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixels(this.context, (int) label.optDouble("height", 15.0d)));
        layoutParams.addRule(i);
        relativeLayout.addView(textView, layoutParams);
    }

    @Override
    public final void onGlobalLayout() {
        // getLocationInWindow fills x then y, and only y is used: if the layout sits 300 px down
        // the window, the content moves to -300, so its top lines up with the window's top edge.
        int[] location = new int[2];
        getLocationInWindow(location);
        this.contentView.setY((float) (-location[1]));
    }

    @Override
    public final void onScrollChanged() {
        // Same adjustment as onGlobalLayout, repeated on scroll so the offset follows the layout
        // as it moves.
        int[] location = new int[2];
        getLocationInWindow(location);
        this.contentView.setY((float) (-location[1]));
    }
}
