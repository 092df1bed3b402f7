package state;

import android.os.Bundle;

/**
 * Stand-in for ExoPlayer's Bundleable under its renamed name: state that saves itself to a Bundle;
 * its Creator restores it from one.
 */
public interface BundleStorable {
    Bundle toBundle();

    interface Creator {
        BundleStorable fromBundle(Bundle bundle);
    }
}
