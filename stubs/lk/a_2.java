package lk;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kk.e_2;

/**
 * Thin stand-in, under its renamed name, for android-youtube-player's
 * {@link AbstractYouTubePlayerListener}: the library's {@code onReady} is handed on to {@code g}.
 */
public abstract class a_2 extends AbstractYouTubePlayerListener {
    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        g(new e_2(youTubePlayer));
    }

    /** {@code onReady(youTubePlayer)} */
    public abstract void g(e_2 youTubePlayer);
}
