/*
 * Rebuilds an AdPair from a Parcel of tagged fields. It reads a header that gives the end
 * position, then reads field headers until it reaches that position. Fields 1 and 2 are kept as
 * strings, and every other field id is skipped.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = serialization.ParcelReader.readHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which the switch uses as the field
            // id. A field that never appears stays null.
            switch ((char) header) {
                case 1:
                    first = serialization.ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    second = serialization.ParcelReader.readString(parcel, header);
                    break;
                default:
                    serialization.ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        serialization.ParcelReader.ensureAtEnd(parcel, end);
        return new AdPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdPair[size];
    }
}
