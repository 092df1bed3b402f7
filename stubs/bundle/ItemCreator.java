package bundle;

import android.os.Bundle;

/**
 * Stand-in for a media library's bundle creator (ExoPlayer's Bundleable.Creator) under its renamed
 * name: rebuilds one item from the Bundle it was saved to.
 */
public interface ItemCreator {
    Object fromBundle(Bundle bundle);
}
