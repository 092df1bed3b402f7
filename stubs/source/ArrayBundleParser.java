package source;

import media.ArrayUtils;
import media.BundleParser;

/**
 * Stand-in for a media library's array of items (ExoPlayer's TrackGroupArray) under its renamed
 * name: holds the items in order.
 */
public final class ArrayBundleParser implements BundleParser {
    public final ArrayUtils[] items;

    public ArrayBundleParser(ArrayUtils... items) {
        this.items = items;
    }
}
