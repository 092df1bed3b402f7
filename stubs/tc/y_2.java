package tc;

import sb.t0_2;

/**
 * Stand-in for ExoPlayer's ProgressiveMediaSource under its renamed name: the media item to play,
 * with the factories it would read it through. This stand-in reads nothing.
 */
public final class y_2 extends o_2 {
    public final t0_2 mediaItem;

    public y_2(t0_2 mediaItem, gd.q_2 dataSourceFactory, w_2.a_2 extractorFactory,
               wb.k_2 drmSessionManager, gd.u_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        // The other arguments are dropped here; ProgressiveMediaSource keeps them for loading.
        this.mediaItem = mediaItem;
    }
}
