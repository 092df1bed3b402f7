/*
 * Parcels a Bundle as a single value: createFromParcel and writeToParcel mirror each other, with
 * one readBundle for one writeBundle.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event's parameters as one parcelable value: the Bundle it wraps.
 */
public final class ParcelableValue implements Parcelable {
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new Parcelable.Creator<ParcelableValue>() {
        @Override
        public ParcelableValue createFromParcel(Parcel parcel) {
            // This class's loader lets the bundle rebuild app parcelables held inside it;
            // readBundle gives null back when null was written.
            return new ParcelableValue(parcel.readBundle(ParcelableValue.class.getClassLoader()));
        }

        @Override
        public ParcelableValue[] newArray(int size) {
            return new ParcelableValue[size];
        }
    };

    public final Bundle bundle;

    public ParcelableValue(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }
}
