/*
 * Tests the more-apps screen against a storage bucket that is a temporary folder, chosen through
 * the storage.bucket system property. setUp saves that property and places two AdPlacement entries
 * in the static AdSettings.adSlots, and the screen is then expected to list two rows. restore puts
 * the property back and empties the slots so nothing leaks into other tests. Downloads complete
 * off the main thread, so finish polls the task and then drains the main looper before any
 * assertion reads the views.
 */
package com.elnelix.dualwindowformultitasking.screen_splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.ads.AdSettings;

/** The more-apps list and the image from the storage bucket. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * A fresh folder for each test, which the rule deletes afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private String savedBucket;

    @Before
    public void setUp() {
        // Saved so that restore can return this JVM-wide property to its prior value, including
        // the case where it was absent.
        savedBucket = System.getProperty("storage.bucket");
        AdSettings.adSlots.clear();
        AdSettings.adSlots.add(new AdSettings.AdPlacement());
        AdSettings.adSlots.add(new AdSettings.AdPlacement());
    }

    @After
    public void restore() {
        // A null saved value means the property was absent, and System.setProperty rejects a null
        // value, so the property is cleared instead.
        if (savedBucket == null) System.clearProperty("storage.bucket");
        else System.setProperty("storage.bucket", savedBucket);
        AdSettings.adSlots.clear();
    }

    private Activity_MoreAppdata open() {
        return Robolectric.buildActivity(Activity_MoreAppdata.class).setup().get();
    }

    // waits for a download, then runs what it posted to the main thread
    private static Task<byte[]> finish(Task<byte[]> task) throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals, about five seconds, before the assertion
        // fails.
        for (int i = 0; i < 500 && !task.isComplete(); i++) Thread.sleep(10);
        assertTrue(task.isComplete());
        // The short sleep gives completion listeners time to post to the main looper before idle
        // runs them.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    // the image view in the tree whose bitmap is w x h, or null
    private static ImageView picture(View root, int w, int h) {
        // Matches on exact bitmap size, so the 3x2 test image can be told apart from any other
        // bitmap on screen.
        for (ImageView view : AppTestBase.find(root, ImageView.class)) {
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
                if (b.getWidth() == w && b.getHeight() == h) return view;
            }
        }
        return null;
    }

    private static void assertTwoRows(Activity_MoreAppdata a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // A child count of 2 means both rows were actually laid out, not just counted by the
        // adapter.
        assertEquals(2, list.getChildCount());
        assertEquals("App 2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_more_app_name)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void listAndImageFromBucket() throws Exception {
        File bucket = tmp.newFolder("bucket");
        // a 3x2 picture under the name the screen asks for
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(bucket, "play_store_512.png"));
        System.setProperty("storage.bucket", bucket.getPath());

        Activity_MoreAppdata a = open();
        assertTwoRows(a);
        // the screen's reference points at the image in the configured bucket
        Task<byte[]> task = finish(a.storageReference.getBytes(Long.MAX_VALUE));
        assertTrue(task.isSuccessful());
        Bitmap bitmap = BitmapFactory.decodeByteArray(task.getResult(), 0, task.getResult().length);
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // the screen's own download shows the picture right above the list
        View root = a.getWindow().getDecorView();
        ImageView shown = picture(root, 3, 2);
        // The screen's own download finishes on its own schedule, so the loop keeps idling the
        // looper for up to about five seconds until the picture appears.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = picture(root, 3, 2);
        }
        assertNotNull(shown);
        ViewGroup screen = (ViewGroup) shown.getParent();
        // One index below the list's index places the image directly before the list in the same
        // parent.
        assertEquals(screen.indexOfChild(a.recyclerView) - 1, screen.indexOfChild(shown));
        assertTwoRows(a);
    }

    @Test
    public void missingImageLeavesScreenAndNoBucketThrows() throws Exception {
        System.setProperty("storage.bucket", tmp.newFolder("empty").getPath());
        Activity_MoreAppdata a = open();
        // With the folder empty the download fails, yet the screen must still show its list and
        // stay open.
        assertFalse(finish(a.storageReference.getBytes(Long.MAX_VALUE)).isSuccessful());
        assertTwoRows(a);
        // only the title and the list
        assertEquals(2, ((ViewGroup) a.recyclerView.getParent()).getChildCount());

        // With the property cleared, starting the screen must throw IllegalStateException; any
        // other outcome fails the test.
        System.clearProperty("storage.bucket");
        try {
            open();
            fail("started without a bucket");
        } catch (IllegalStateException expected) {
        }
    }
}
