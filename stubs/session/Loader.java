package session;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import media.ArrayUtils;

/**
 * Stand-in for a media library's DRM session manager (ExoPlayer's DefaultDrmSessionManager) under
 * the name the app uses: openCount counts prepare calls, looper is the playback looper,
 * references the sessions acquired ahead of playback. No content here needs DRM, so acquire
 * gives no session.
 */
public class Loader {
    public int openCount;
    public Looper looper;
    public final Set<Pending> references = new HashSet<>();

    public Object acquire(Looper playbackLooper, Object eventTarget, ArrayUtils format, boolean shouldReleasePreacquired) {
        // The arguments are ignored and no session is opened, even for a format carrying DRM data,
        // for which DefaultDrmSessionManager opens one.
        return null;
    }

    /** A session acquired ahead of playback for one format. */
    public static final class Pending {
        public final Loader loader;
        public final Object eventTarget;
        public boolean released;
        public Object session;

        public Pending(Loader loader, Object eventTarget) {
            this.loader = loader;
            this.eventTarget = eventTarget;
        }
    }
}
