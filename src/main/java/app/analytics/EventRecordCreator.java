/*
 * Moves EventRecord in and out of a Parcel as numbered fields inside one header block.
 * writeToParcel writes fields 2 to 5 (name, value, origin, timestamp). createFromParcel reads
 * field headers until the block's end offset and dispatches on each field number.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EventRecordCreator implements Parcelable.Creator {
    public static void writeToParcel(EventRecord eventRecord, Parcel parcel, int i) {
        // The position returned here is what finishHeader takes, so every field write has to sit
        // between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, eventRecord.name);
        ParcelWriter.writeParcelable(parcel, 3, eventRecord.value, i);
        ParcelWriter.writeString(parcel, 4, eventRecord.origin);
        ParcelWriter.writeLong(parcel, 5, eventRecord.timestamp);
        ParcelWriter.finishHeader(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        ParcelableValue parcelableValue = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field number, while
            // each reader still gets the full header.
            switch ((char) header) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    parcelableValue = (ParcelableValue) ParcelReader.readParcelable(parcel, header, ParcelableValue.CREATOR);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                // Unknown numbers are skipped instead of failing, and absent fields keep null or
                // 0. For example, a parcel holding only field 5 gives null strings and that
                // timestamp.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new EventRecord(str, parcelableValue, str2, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EventRecord[i];
    }
}
