package kk;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Thin stand-in, under its renamed name, for android-youtube-player's {@link YouTubePlayer} as the
 * code calls it; it hands each call on to the library's player.
 */
public final class e_2 {
    private final YouTubePlayer player;

    public e_2(YouTubePlayer player) {
        this.player = player;
    }

    /** {@code loadVideo(videoId, startSeconds)} */
    public void f(String videoId, float startSeconds) {
        player.loadVideo(videoId, startSeconds);
    }
}
