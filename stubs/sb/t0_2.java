package sb;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer's MediaItem under its renamed name: D its playback properties (f_2: c
 * the DRM configuration, g the tag); a_2 is its Builder, whose b is the uri.
 */
public final class t0_2 {
    public final f_2 D;

    t0_2(Uri uri) {
        // Built even when uri is null, whereas ExoPlayer's MediaItem then has no playback
        // properties.
        this.D = new f_2(uri);
    }

    public static final class a_2 {
        public Uri b;

        public t0_2 a() {
            return new t0_2(b);
        }
    }

    public static final class f_2 {
        public final Uri uri;
        public final d_2 c = null;
        public final Object g = null;

        f_2(Uri uri) {
            this.uri = uri;
        }
    }

    /** The DRM configuration of an item (the app's items have none). */
    public static final class d_2 {
    }
}
