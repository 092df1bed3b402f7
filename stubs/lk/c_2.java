package lk;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

/**
 * Thin stand-in, under its renamed name, for android-youtube-player's
 * {@link YouTubePlayerFullScreenListener}: {@code k} is {@code onYouTubePlayerEnterFullScreen},
 * {@code j} is {@code onYouTubePlayerExitFullScreen}.
 */
public abstract class c_2 implements YouTubePlayerFullScreenListener {
    @Override
    public void onYouTubePlayerEnterFullScreen() {
        k();
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        j();
    }

    public abstract void j();

    public abstract void k();
}
