package saving;

import bundles.BundleReceiver;

/** Stand-in for a saved-state holder under the name the app uses: receiver gets the state back. */
public final class Holder {
    public final BundleReceiver receiver;

    public Holder(BundleReceiver receiver) {
        this.receiver = receiver;
    }
}
