package com.google.android.gms.internal.ads;

import java.io.EOFException;

/**
 * Stand-in for a mobile-ads SDK internal under its renamed name: reads ahead in a media input
 * (ExoPlayer's ExtractorInput, as the SDK bundles it) held in memory; f is the peek position. A
 * peek past the end throws EOFException unless the end is allowed.
 */
public class jq2 {
    public int f;

    public final byte[] data;

    public jq2(byte[] data) {
        this.data = data;
    }

    /** Peeks length bytes into target at offset. */
    public boolean f(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (f + length > data.length) {
            // This gives false even after a partial peek, while ExoPlayer's DefaultExtractorInput
            // throws EOFException unless no byte was left.
            if (allowEndOfInput) {
                return false;
            }
            throw sneaky(new EOFException());
        }
        System.arraycopy(data, f, target, offset, length);
        f += length;
        return true;
    }

    /** Moves the peek position on by length bytes. */
    public boolean p(int length, boolean allowEndOfInput) {
        if (f + length > data.length) {
            if (allowEndOfInput) {
                return false;
            }
            throw sneaky(new EOFException());
        }
        f += length;
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
