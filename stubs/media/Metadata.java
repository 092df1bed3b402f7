package media;

import android.os.Bundle;

/**
 * Stand-in for ExoPlayer's MediaMetadata under the name the app uses: keeps the Bundle it was
 * rebuilt from; EMPTY has none.
 */
public final class Metadata implements Bundleable {
    public static final Metadata EMPTY = new Metadata(new Bundle());
    public static final Bundleable.Creator CREATOR = Metadata::new;

    public final Bundle bundle;

    public Metadata(Bundle bundle) {
        this.bundle = bundle;
    }
}
