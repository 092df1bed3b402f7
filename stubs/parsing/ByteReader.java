package parsing;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a media library's byte reader (ExoPlayer's ParsableByteArray) under the name the
 * app uses: data read from position up to limit.
 */
public final class ByteReader {
    public final byte[] data;
    public int position;
    public final int limit;

    public ByteReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    /** Reads text up to the next 0 byte, which is skipped; null when nothing is left. */
    public String readNullTerminatedString() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return text;
    }

    /** Reads a big-endian long. */
    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[position++] & 0xFFL);
        }
        return value;
    }
}
