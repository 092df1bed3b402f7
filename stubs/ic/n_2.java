package ic;

/**
 * Stand-in for ExoPlayer's MediaCodecInfo under its renamed name: its name and whether it can
 * decode a format (c). No decoder is present here, so no format is supported.
 */
public final class n_2 {
    public final String a;

    public n_2(String name) {
        this.a = name;
    }

    /** isFormatSupported. */
    public boolean c(Object format) throws u_2.b_2 {
        return false;
    }
}
