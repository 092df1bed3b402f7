/*
 * Reads values written in the nullable layout described below.
 */
package oblanex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers for the binder calls: a parcelable is written as 1 and its data, or 0 for null.
 */
public final class ParcelUtils {
    public static final int initMarker = 0;

    private ParcelUtils() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The int flag is always read first; any non-zero value means the object follows, and the
        // creator reads it from the next position.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
