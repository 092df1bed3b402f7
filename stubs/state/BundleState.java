package state;

import android.os.Bundle;

/** Stand-in for a Bundleable that is just the Bundle it was restored from. */
public final class BundleState implements BundleStorable {
    public final Bundle bundle;

    public BundleState(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
