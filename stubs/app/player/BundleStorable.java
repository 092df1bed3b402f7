package app.player;

import android.os.Bundle;

/** Stand-in for ExoPlayer's Bundleable under the name the app uses: Factory rebuilds one from a Bundle. */
public interface BundleStorable {
    interface Factory {
        BundleStorable fromBundle(Bundle bundle);
    }
}
