package sb;

import java.util.List;

/** Stand-in for ExoPlayer's PlaylistTimeline under its renamed name: H its window count, q() whether it is empty. */
public final class j1_2 {
    public final int H;

    public j1_2(List<?> holders, tc.d0_2 shuffleOrder) {
        // Ignores shuffleOrder, which ExoPlayer's timeline uses to order its windows.
        this.H = holders.size();
    }

    public boolean q() {
        return H == 0;
    }
}
