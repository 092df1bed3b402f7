package metadata;

/**
 * Stand-in for a media library's Metadata (ExoPlayer's) under the name the app uses: the entries
 * decoded from one sample.
 */
public final class ParsedResult {
    public final ParsedEntry[] entries;

    public ParsedResult(ParsedEntry[] entries) {
        this.entries = entries;
    }

    /** One decoded entry. */
    public interface ParsedEntry {
    }
}
