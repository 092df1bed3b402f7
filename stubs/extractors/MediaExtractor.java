package extractors;

/** Stand-in for ExoPlayer's Extractor under the name the app uses; the app calls none of its members. */
public interface MediaExtractor {
}
