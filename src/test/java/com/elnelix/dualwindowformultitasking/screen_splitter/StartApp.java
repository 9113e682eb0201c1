/*
 * Starts the app as the launcher would, records what appears and checks the first screen. The
 * launch intent comes from the package manager, its activity class is loaded by name and built
 * through setup; describe then walks the window's views, and those of a dialog still showing, into
 * a text listing that is printed. The same window is measured, laid out and drawn at 480 by 800
 * into a PNG; native graphics mode makes that drawing produce real pixels.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: Robolectric creates the Application from the manifest and starts the launcher
 * activity as Android does; what the screen shows is printed and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Needs an activity declared as launcher in the manifest; otherwise launch is null and the
        // next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed so the activity's getIntent returns it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder shown = new StringBuilder("Screen " + launcher.getSimpleName() + ":\n");
        describe(activity.getWindow().getDecorView(), shown);
        // A dialog opened at start is listed only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.append("Dialog:\n");
            describe(dialog.getWindow().getDecorView(), shown);
        }
        System.out.print(shown);

        View root = activity.getWindow().getDecorView();
        // Without measure and layout the views may have no size and draw nothing; the exact specs
        // fill the 480 by 800 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream throws if the target directory
        // does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        // Passes when the listing names iv_getstart anywhere, which happens only if that view was
        // shown.
        assertTrue(shown.toString().contains("iv_getstart"));
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree, since this return comes before
        // the recursion below.
        if (!view.isShown()) {
            return;
        }
        // App resource ids use package id 0x7f, so only ids above 0x7f000000 are looked up by
        // name; framework ids and NO_ID (-1) are not.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append("  ").append(view.getClass().getSimpleName()).append(" #")
                    .append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(" \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so the listing follows the view tree depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
