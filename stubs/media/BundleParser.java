package media;

import android.os.Bundle;

/**
 * Stand-in for a media library's bundle-saveable type (ExoPlayer's Bundleable) under its renamed
 * name; Parser rebuilds one from a Bundle.
 */
public interface BundleParser {

    interface Parser {
        BundleParser parseBundle(Bundle input);
    }
}
