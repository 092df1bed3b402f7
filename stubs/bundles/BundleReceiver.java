package bundles;

import android.os.Bundle;

/** Stand-in for a saved-state receiver under the name the app uses: restore gets the saved Bundle. */
public interface BundleReceiver {
    void restore(Bundle bundle);
}
