/*
 * Parcelable creator that rebuilds ParcelableState.Entry objects from a parcel and makes typed
 * Entry arrays for unparceling.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableState.Entry(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState.Entry[i];
    }
}
