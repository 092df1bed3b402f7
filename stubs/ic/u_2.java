package ic;

import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer's MediaCodecUtil under its renamed name: its profile pattern (a), the
 * decoder query failure (b_2) and the codec scoring callback (f_2, ScoreProvider).
 */
public final class u_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private u_2() {
    }

    /** DecoderQueryException. */
    public static class b_2 extends Exception {
        public b_2(Throwable cause) {
            super(cause);
        }
    }

    /** ScoreProvider: higher scores are preferred, a negative score drops the codec. */
    public interface f_2 {
        int a(Object codecInfo);
    }
}
