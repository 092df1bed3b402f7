package sb;

import android.media.AudioTrack;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer under its renamed name (ExoPlayer is not served, and
 * its renderers need a device's codecs): d is the player it hands on to, which keeps the playlist
 * and position and plays nothing; the other fields are the parts released with it.
 */
public final class r1_2 implements Player {
    public final g0_2 d;
    public final d_2 i = new d_2();
    public final d_2 j = new d_2();
    public final t1_2 k;
    public final Object l = new Object();
    public final Object m = new Object();
    public final tb.h_2 h = new tb.h_2();
    public AudioTrack o;
    public Surface q;
    public List<?> A = Collections.emptyList();
    private boolean playWhenReady;

    public r1_2(x_2 builder) {
        this.d = new g0_2(builder.context);
        this.k = new t1_2(builder.context);
    }

    /** verifyApplicationThread. */
    public void i0() {
    }

    /** setPlayWhenReady. */
    public void v(boolean playWhenReady) {
        // Only stored here, whereas ExoPlayer's setPlayWhenReady also consults audio focus and
        // hands the result to the player it wraps.
        this.playWhenReady = playWhenReady;
    }

    /** seekTo(windowIndex, positionMs). */
    public void h(int windowIndex, long positionMs) {
        d.seekTo(windowIndex, positionMs);
    }

    /** prepare. */
    public void b() {
    }

    public long getCurrentPosition() {
        return d.getCurrentPosition();
    }

    /** getCurrentWindowIndex. */
    public int C() {
        return d.d0();
    }

    /** removeSurfaceCallbacks. */
    public void d0() {
    }
}
