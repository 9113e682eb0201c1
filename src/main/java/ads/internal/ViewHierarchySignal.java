/*
 * Signal that writes view hierarchy details into a request bundle when the viewability flag is on.
 * It records the activity name, the ad's width and height, and any parent parcelables under the
 * key "view_hierarchy". When the flag is off, the bundle is left unchanged.
 */
package ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import util.AdUtils;

public final class ViewHierarchySignal implements Signal {
    public final Context context;
    public final AdSizeInfo adSize;
    public final List<Parcelable> parents;

    public final void applyTo(Object obj) {
        // The target must be a Bundle; any other type throws ClassCastException.
        Bundle bundle = (Bundle) obj;
        if (((Boolean) SignalFlags.viewHierarchyEnabled.get()).booleanValue()) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("activity", AdUtils.getActivityName(this.context));
            Bundle bundle3 = new Bundle();
            bundle3.putInt("width", this.adSize.width);
            bundle3.putInt("height", this.adSize.height);
            // Width and height go in a nested "size" bundle, not directly in the hierarchy bundle.
            bundle2.putBundle("size", bundle3);
            // The "parents" array is added only when the list has entries, so an empty list leaves
            // the key out.
            if (this.parents.size() > 0) {
                bundle2.putParcelableArray("parents", (Parcelable[]) this.parents.toArray(new Parcelable[this.parents.size()]));
            }
            bundle.putBundle("view_hierarchy", bundle2);
        }
    }

    public ViewHierarchySignal(Context context, AdSizeInfo adSize, List<Parcelable> parents) {
        this.context = context;
        this.adSize = adSize;
        this.parents = parents;
    }
}
