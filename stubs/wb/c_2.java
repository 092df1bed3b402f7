package wb;

/** Stand-in for ExoPlayer's DrmSessionManagerProvider under its renamed name: a makes the manager for a DRM configuration. */
public final class c_2 {
    private c_2() {
    }

    public static b_2 a(Object drmConfiguration) {
        return new b_2(drmConfiguration);
    }
}
