package app.binary;

import app.analytics.ParcelWriter;

import java.nio.ByteBuffer;

/** Reads 16-bit values from a region of a ByteBuffer. */
public class ShortBufferReader {
	public ByteBuffer buffer;
	public int offset;
	public int index;
	public int limit;

	public ShortBufferReader() {
		// Creates the shared ParcelWriter instance on first use.
		if (ParcelWriter.instance == null) {
			ParcelWriter.instance = new ParcelWriter();
		}
	}

	/** Returns the short at offset + index, or 0 when index is not below the limit. */
	public final int readShort(int index) {
		// An index at or past the limit yields 0 rather than reading outside the region; negative
		// indexes are not guarded.
		if (index < limit) {
			return buffer.getShort(offset + index);
		} else {
			return 0;
		}
	}
}
