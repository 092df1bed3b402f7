/*
 * An immutable event record. Both writing and reading its parcel form live in EventRecordCreator,
 * so the field layout is kept in one place.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One logged event: its name, parameters, origin and time; parcelled by EventRecordCreator.
 */
public final class EventRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new EventRecordCreator();

    public final String name;
    public final ParcelableValue value;
    public final String origin;
    public final long timestamp;

    public EventRecord(String name, ParcelableValue value, String origin, long timestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero, because the record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Delegated, so the written layout always matches what CREATOR reads back.
        EventRecordCreator.writeToParcel(this, parcel, flags);
    }
}
