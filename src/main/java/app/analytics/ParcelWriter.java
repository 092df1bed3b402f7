/*
 * Fixed-size fields get their length in the header at once. A variable-length field reserves a
 * length word with beginHeader, writes its data, then has the length filled in by finishHeader, so
 * those two calls must bracket each field's data.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes numbered fields into a Parcel the way parcels.ParcelReader reads them: an int header
 * with the field number in the low 16 bits and the length in the high 16 (0xFFFF there with the
 * length in the next int for variable-length fields). instance is the shared writer; it is also
 * the callback androidx.lifecycle.z_2 makes for type 4 (kind).
 */
public class ParcelWriter implements recycler.RecyclerCallback {
    public static ParcelWriter instance;

    public final int kind;

    public ParcelWriter() {
        this(0);
    }

    public ParcelWriter(int kind) {
        this.kind = kind;
    }

    /** Starts a variable-length field and returns where its data begins. */
    public static int beginHeader(Parcel parcel, int id) {
        // The id shares this int with the length marker, so ids must fit in 16 bits or they
        // overwrite it.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Goes back to write the length of the field that began at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int that beginHeader wrote. For example, data from 100 to
        // 124 puts 24 at 96, then the position returns to 124.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value writes nothing, so the reader keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // A long is always 8 bytes, so the length goes straight into the header: id 3 gives
        // 0x00080003.
        parcel.writeInt((8 << 16) | id);
        parcel.writeLong(value);
    }
}
