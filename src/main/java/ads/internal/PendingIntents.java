/*
 * Builds a PendingIntent that starts a service from an Intent with an explicit component. The
 * intent is checked and copied. Only when the flag word lacks FLAG_IMMUTABLE is the copy filled
 * with a package, empty action, category, data and clip data, before PendingIntent.getService is
 * called with request code 0.
 */
package ads.internal;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PendingIntents {
    public static final ClipData EMPTY_CLIP_DATA = ClipData.newIntent("", new Intent());

    public static PendingIntent createServicePendingIntent(Context context, Intent intent) {
        // FLAG_ONE_SHOT | FLAG_IMMUTABLE
        int i = 1140850688;
        Common.checkArgument(intent.getComponent() != null, "Must set component on Intent.");
        boolean valid;
        String message;
        // hasFlag(0, 1) is false because 0 & 1 is 0, so the else branch sets the rule: the flag
        // word must include FLAG_IMMUTABLE.
        if (hasFlag(0, 1)) {
            valid = !hasFlag(i, PendingIntent.FLAG_IMMUTABLE);
            message = "Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.";
        } else {
            valid = hasFlag(i, PendingIntent.FLAG_IMMUTABLE);
            message = "Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.";
        }
        Common.checkArgument(valid, message);
        // Works on a copy, so the Intent passed in is left unchanged.
        Intent intent2 = new Intent(intent);
        if (!hasFlag(i, PendingIntent.FLAG_IMMUTABLE)) {
            if (intent2.getPackage() == null) {
                intent2.setPackage(intent2.getComponent().getPackageName());
            }
            if (!hasFlag(0, 3) && intent2.getAction() == null) {
                intent2.setAction("");
            }
            if (!hasFlag(0, 9) && intent2.getCategories() == null) {
                intent2.addCategory("");
            }
            if (!hasFlag(0, 5) && intent2.getData() == null) {
                intent2.setDataAndType(Uri.EMPTY, "*/*");
            }
            if (!hasFlag(0, 17) && intent2.getClipData() == null) {
                intent2.setClipData(EMPTY_CLIP_DATA);
            }
        }
        return PendingIntent.getService(context, 0, intent2, i);
    }

    /**
     * Every bit of i2 must be set in i, so hasFlag(6, 2) is true and hasFlag(6, 1) is false.
     */
    public static boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }
}
