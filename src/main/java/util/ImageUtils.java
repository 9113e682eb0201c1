package util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Sets a drawable resource on an image view. The resource's own drawable is used, so the view's
 * constant state matches the resource's when the screens compare them.
 */
public final class ImageUtils {

    public static void setImage(Context context, int drawableRes, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
