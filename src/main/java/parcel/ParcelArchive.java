/*
 * Reads and writes values in an Android Parcel, with fields framed by tags. startTag writes a
 * placeholder length and the tag id. endTag, which the next startTag calls, goes back and fills in
 * the length, so a writer must call endTag after the last field. On reading, seekTag walks the
 * frames by their lengths within the start to end range. copy makes a nested archive bounded by
 * the current frame with a deeper indent. Byte arrays carry a length prefix, with -1 for null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelArchive extends ArchiveBase {

	public final Parcel parcel;
	public final int startPosition;
	public final int endPosition;
	public int position;
	public final String indent;
	/**
	 * Maps each tag to the parcel offset of its length slot, so endTag can patch it later.
	 */
	public final SparseIntArray positions = new SparseIntArray();
	/**
	 * Tag of the field most recently started for writing; -1 means none, so endTag does nothing.
	 */
	public int lastMarker = -1;
	/**
	 * Tag of the frame last read by seekTag; -1 before any frame is read.
	 */
	public int currentTag = -1;

	@Override
	public final boolean readBoolean() {
		// Booleans are stored as ints, and any nonzero value reads as true.
		return parcel.readInt()!=0;
	}

	@Override
	public final CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	// Walks the tagged fields (length, tag) until the requested tag is reached or passed.
	@Override
	public final boolean seekTag(int tag) {
		while (position<endPosition) {
			if (currentTag==tag) {
				return true;
			}
			if (String.valueOf(currentTag).compareTo(String.valueOf(tag))>0) {
				return false;
			}
			parcel.setDataPosition(position);
			int tagLength=parcel.readInt();
			this.currentTag=parcel.readInt();
			// The length counts from the frame's own length slot, so this moves position to the
			// next frame while the parcel is left at this frame's value. Example: a frame at 100
			// holding one int has length 12 (two header ints plus the value), so position becomes
			// 112.
			position+=tagLength;
		}
		return currentTag==tag;
	}

	@Override
	public final int readInt() {
		return parcel.readInt();
	}

	@Override
	public final <T extends Parcelable> T readParcelable() {
		return parcel.readParcelable(ParcelArchive.class.getClassLoader());
	}

	@Override
	public final String readString() {
		return parcel.readString();
	}

	@Override
	public final void startTag(int tag) {
		endTag();
		lastMarker=tag;
		// The recorded offset is where the placeholder 0 goes, before the tag id.
		positions.put(tag, parcel.dataPosition());
		writeInt(0);
		writeInt(tag);
	}

	// Writes the length of the last started field into its placeholder slot.
	public final void endTag() {
		if (lastMarker>=0) {
			int lastPosition=positions.get(lastMarker);
			int currentPosition=parcel.dataPosition();
			parcel.setDataPosition(lastPosition);
			parcel.writeInt(currentPosition-lastPosition);
			// Restoring the position lets writing continue after the field.
			parcel.setDataPosition(currentPosition);
		}
	}

	@Override
	public final void writeBoolean(boolean val) {
		parcel.writeInt(val?1:0);
	}

	@Override
	public final void writeCharSequence(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	@Override
	public final void writeInt(int val) {
		parcel.writeInt(val);
	}

	@Override
	public final void writeParcelable(Parcelable val) {
		parcel.writeParcelable(val, 0);
	}

	@Override
	public final void writeString(String val) {
		parcel.writeString((String)val);
	}

	public ParcelArchive(Parcel parcel) {
		this(
			parcel,
			parcel.dataPosition(),
			parcel.dataSize(),
			"",
			new ArrayMap<String, Method>(),
			new ArrayMap<String, Method>(),
			new ArrayMap<String, Class>()
		);
	}

	public ParcelArchive(
		Parcel parcel, int start, int end, String indent,
		ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
		ArrayMap<String, Class> classes
	) {
		super(readMethods, writeMethods, classes);
		this.parcel=parcel;
		startPosition=start;
		endPosition=end;
		position=start;
		this.indent=indent;
	}

	@Override
	public final ParcelArchive copy() {
		return new ParcelArchive(
			parcel,
			parcel.dataPosition(),
			position==startPosition?endPosition:position,
			indent+"  ",
			readMethods,
			writeMethods,
			classes
		);
	}

	@Override
	public final byte[] readByteArray() {
		int length = parcel.readInt();
		// A negative length marks null, matching the -1 that writeByteArray writes.
		if (length < 0) return null;
		byte[] bytes = new byte[length];
		parcel.readByteArray(bytes);
		return bytes;
	}

	@Override
	public final void writeByteArray(byte[] val) {
		if (val!=null) {
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}
}
