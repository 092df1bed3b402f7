package sb;

import android.os.Bundle;

/**
 * Stand-in for ExoPlayer's Bundleable under its renamed name: a value kept in a Bundle; a_2 (its
 * Creator) rebuilds one from a Bundle (f).
 */
public interface h_2 {
    interface a_2 {
        h_2 f(Bundle bundle);
    }
}
