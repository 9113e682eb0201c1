/*
 * Parcelable value type holding three ints and an optional byte array, with equality over all four
 * fields and a lazily cached hash. The parcel constructor and writeToParcel must use the same
 * field order, and both use an int presence flag for the array.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ColorInfo implements Parcelable {
    public static final Creator<ColorInfo> CREATOR = new ColorInfoCreator();
    public final int first;
    public final int second;
    public final int third;
    public final byte[] data;
    // Zero until hashCode() has computed it.
    public int cachedHashCode;

    public ColorInfo(int first, int second, int third, byte[] data) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.data = data;
    }

    public ColorInfo(Parcel parcel) {
        this.first = parcel.readInt();
        this.second = parcel.readInt();
        this.third = parcel.readInt();
        // A non-zero flag means an array follows. This mirrors writeToParcel, which writes 1
        // before the bytes and 0 with nothing after.
        boolean hasData = parcel.readInt() != 0;
        this.data = hasData ? parcel.createByteArray() : null;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so only another ColorInfo with the same three ints and the same
        // array contents is equal.
        if (ColorInfo.class != obj.getClass()) {
            return false;
        }
        ColorInfo colorInfo = (ColorInfo) obj;
        if (this.first == colorInfo.first && this.second == colorInfo.second && this.third == colorInfo.third && Arrays.equals(this.data, colorInfo.data)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // If the computed hash is itself 0, it is recomputed on every call. The result is still
        // correct, just not cached.
        if (this.cachedHashCode == 0) {
            // For example, first=1, second=2, third=3 and a null array (hash 0) give
            // ((528*31+2)*31+3)*31 = 15731663.
            this.cachedHashCode = ((((((this.first + 527) * 31) + this.second) * 31) + this.third) * 31) + Arrays.hashCode(this.data);
        }
        return this.cachedHashCode;
    }

    public final String toString() {
        int first = this.first;
        int second = this.second;
        int third = this.third;
        // Only the presence of data is printed, never its bytes.
        boolean hasData = this.data != null;
        StringBuilder stringBuilder = new StringBuilder(55);
        stringBuilder.append("ColorInfo(");
        stringBuilder.append(first);
        stringBuilder.append(", ");
        stringBuilder.append(second);
        stringBuilder.append(", ");
        stringBuilder.append(third);
        stringBuilder.append(", ");
        stringBuilder.append(hasData);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.first);
        parcel.writeInt(this.second);
        parcel.writeInt(this.third);
        boolean hasData = this.data != null;
        parcel.writeInt(hasData ? 1 : 0);
        if (hasData) {
            parcel.writeByteArray(this.data);
        }
    }
}
