package ic;

import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer's MediaCodecUtil under the name the app uses: its profile pattern and the
 * codec scoring callback (ScoreProvider).
 */
public final class RosterPresenter {
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private RosterPresenter() {
    }

    /** Scores a codec; higher scores are preferred. */
    public interface CodecScorer {
        int isGoogleCodec(Object codecInfo);
    }
}
