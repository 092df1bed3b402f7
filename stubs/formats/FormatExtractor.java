package formats;

import extractors.MediaExtractor;

/** Stand-in for one of ExoPlayer's container extractors under the name the app uses; it extracts nothing. */
public final class FormatExtractor implements MediaExtractor {
    public FormatExtractor() {
    }
}
