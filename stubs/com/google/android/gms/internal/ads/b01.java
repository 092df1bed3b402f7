package com.google.android.gms.internal.ads;

/**
 * Stand-in for a mobile-ads SDK internal under its renamed name: a byte array read from a position
 * (ExoPlayer's ParsableByteArray, as the SDK bundles it): a the data, b the position, c the limit.
 */
public final class b01 {
    public byte[] a;
    public int b;
    public int c;

    public b01(int limit) {
        this.a = new byte[limit];
        this.c = limit;
    }

    public b01(int limit, byte[] data) {
        this.a = data;
        this.c = limit;
    }

    /** Sets the limit. */
    public void d(int limit) {
        // Unchecked here, unlike ExoPlayer's setLimit, which rejects a limit beyond the data
        // length.
        this.c = limit;
    }

    /** Sets the position. */
    public void e(int position) {
        // Unchecked here, unlike ExoPlayer's setPosition, which rejects one outside 0 to the
        // limit.
        this.b = position;
    }

    /** Skips bytes. */
    public void f(int count) {
        this.b += count;
    }

    /** Reads a big-endian signed int. */
    public int h() {
        int value = (a[b] & 0xFF) << 24 | (a[b + 1] & 0xFF) << 16 | (a[b + 2] & 0xFF) << 8 | (a[b + 3] & 0xFF);
        b += 4;
        return value;
    }

    /** Reads a synchsafe int (7 bits a byte). */
    public int l() {
        int b0 = m();
        int b1 = m();
        int b2 = m();
        int b3 = m();
        return (b0 << 21) | (b1 << 14) | (b2 << 7) | b3;
    }

    /** Reads an unsigned byte. */
    public int m() {
        return a[b++] & 0xFF;
    }

    /** Reads a big-endian unsigned 24-bit int. */
    public int n() {
        int value = (a[b] & 0xFF) << 16 | (a[b + 1] & 0xFF) << 8 | (a[b + 2] & 0xFF);
        b += 3;
        return value;
    }

    int unsignedShort() {
        int value = (a[b] & 0xFF) << 8 | (a[b + 1] & 0xFF);
        b += 2;
        return value;
    }

    long unsignedInt() {
        return h() & 0xFFFFFFFFL;
    }
}
