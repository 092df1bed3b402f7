package media;

import android.os.Bundle;

import bundle.ItemCreator;

/**
 * Stand-in for a media library's bundle-saveable item (ExoPlayer's TrackGroup / Format) under its
 * renamed name: it keeps the Bundle it was rebuilt from. CREATOR rebuilds one from a Bundle.
 */
public class ArrayUtils implements BundleParser {
    public static final ItemCreator CREATOR = ArrayUtils::new;

    public final Bundle bundle;

    public ArrayUtils(Bundle bundle) {
        this.bundle = bundle;
    }
}
