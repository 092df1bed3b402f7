package extractor;

/** Stand-in for ExoPlayer's Extractor under the name the app uses: reads one container format. */
public interface Extractor {
}
