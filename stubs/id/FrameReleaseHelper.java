package id;

import android.view.Display;

/**
 * Stand-in for ExoPlayer's VideoFrameReleaseHelper under its renamed name: the vsync timing it
 * keeps, and its display listener, told the display whose refresh rate to read.
 */
public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public static final class DisplayMonitor {
        private DisplayMonitor() {
        }

        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
