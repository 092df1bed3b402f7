/*
 * Abstract tagged read and write stream whose storage is chosen by subclasses. To write, call
 * startTag with a tag and then one write method; to read, call seekTag with the same tag and then
 * the matching read method. The caches come in through the constructor, so several instances, such
 * as those made by copy, can be given the same maps.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A tagged archive of values: each value is written after startTag and found again by seekTag.
 * The maps cache the reflective read and write methods and classes of the values stored.
 */
public abstract class ArchiveBase {
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Class> classes;

    public ArchiveBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
            ArrayMap<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract boolean readBoolean();

    public abstract CharSequence readCharSequence();

    /**
     * The boolean tells whether the tag was found.
     */
    public abstract boolean seekTag(int tag);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startTag(int tag);

    public abstract void writeBoolean(boolean val);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable val);

    public abstract void writeString(String val);

    public abstract ArchiveBase copy();

    public abstract byte[] readByteArray();

    public abstract void writeByteArray(byte[] val);
}
