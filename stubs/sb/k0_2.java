package sb;

import java.util.List;

/**
 * Stand-in for ExoPlayer's ExoPlayerImplInternal under its renamed name: J is its handler, y()
 * releases it (at once here); a_2 is the message that sets the media sources.
 */
public final class k0_2 {
    public final hd.l_2 J = new hd.l_2();

    public boolean y() {
        // Always true, whereas ExoPlayer's release waits for the playback thread and returns false
        // on timeout.
        return true;
    }

    public static final class a_2 {
        public final List<?> holders;
        public final tc.d0_2 shuffleOrder;
        public final int windowIndex;
        public final long positionUs;

        public a_2(List<?> holders, tc.d0_2 shuffleOrder, int windowIndex, long positionUs) {
            this.holders = holders;
            this.shuffleOrder = shuffleOrder;
            this.windowIndex = windowIndex;
            this.positionUs = positionUs;
        }
    }
}
