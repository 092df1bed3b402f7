package com.google.android.gms.internal.ads;

import lg.y0_2;

/**
 * Stand-in for a mobile-ads SDK internal under its renamed name: the ID3 decoder's helpers
 * (ExoPlayer's Id3Decoder, as the SDK bundles it). d undoes unsynchronization, i checks the
 * frames, e reads one frame header and steps past the frame; the stand-in decodes no frame
 * bodies, so e gives null.
 */
public final class r0_2 {
    private r0_2() {
    }

    /** Removes the 0x00 after each 0xFF in the next length bytes; returns the new length. */
    public static int d(int length, b01 data) {
        byte[] bytes = data.a;
        int startPosition = data.b;
        for (int i = startPosition; i + 1 < startPosition + length; i++) {
            if ((bytes[i] & 0xFF) == 0xFF && bytes[i + 1] == 0x00) {
                int relativePosition = i - startPosition;
                System.arraycopy(bytes, i + 2, bytes, i + 1, length - relativePosition - 2);
                length--;
            }
        }
        return length;
    }

    /** Whether the frames from the position on are well formed; the position is kept. */
    public static boolean i(b01 data, int majorVersion, int frameHeaderSize, boolean unsignedIntFrameSize) {
        int startPosition = data.b;
        try {
            while (data.c - data.b >= frameHeaderSize) {
                int id;
                long frameSize;
                int flags;
                if (majorVersion >= 3) {
                    id = data.h();
                    frameSize = data.unsignedInt();
                    flags = data.unsignedShort();
                } else {
                    id = data.n();
                    frameSize = data.n();
                    flags = 0;
                }
                if (id == 0 && frameSize == 0 && flags == 0) {
                    // Zero padding after the last frame.
                    return true;
                }
                if (majorVersion == 4 && !unsignedIntFrameSize) {
                    if ((frameSize & 0x808080L) != 0) {
                        return false;
                    }
                    frameSize = synchsafe(frameSize);
                }
                int minimumFrameSize = 0;
                if (majorVersion == 4) {
                    minimumFrameSize += (flags & 0x40) != 0 ? 1 : 0;
                    minimumFrameSize += (flags & 0x01) != 0 ? 4 : 0;
                } else if (majorVersion == 3) {
                    minimumFrameSize += (flags & 0x20) != 0 ? 1 : 0;
                    minimumFrameSize += (flags & 0x80) != 0 ? 4 : 0;
                }
                if (frameSize < minimumFrameSize || data.c - data.b < frameSize) {
                    return false;
                }
                data.f((int) frameSize);
            }
            return true;
        } finally {
            data.e(startPosition);
        }
    }

    /** Reads one frame header and moves past the frame. */
    public static s0_2 e(int majorVersion, b01 data, boolean unsignedIntFrameSize, int frameHeaderSize, y0_2 predicate) {
        int id;
        long frameSize;
        int flags = 0;
        if (majorVersion >= 3) {
            id = data.h();
            frameSize = data.unsignedInt();
            flags = data.unsignedShort();
        } else {
            id = data.n();
            frameSize = data.n();
        }
        if (id == 0 && frameSize == 0 && flags == 0) {
            data.e(data.c);
            return null;
        }
        if (majorVersion == 4 && !unsignedIntFrameSize) {
            frameSize = synchsafe(frameSize);
        }
        if (frameSize > data.c - data.b) {
            data.e(data.c);
            return null;
        }
        // The predicate is never consulted here, unlike ExoPlayer's Id3Decoder, which uses it to
        // choose which frames to decode.
        data.f((int) frameSize);
        return null;
    }

    private static long synchsafe(long value) {
        return (value & 0xFF) | (((value >> 8) & 0xFF) << 7) | (((value >> 16) & 0xFF) << 14)
                | (((value >> 24) & 0xFF) << 21);
    }
}
