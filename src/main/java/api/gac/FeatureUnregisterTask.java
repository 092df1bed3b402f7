/*
 * Unregisters the client registration kept under apiKey. When no registration exists, it reports
 * no auto-resolve and no required features, and doRun completes with FALSE. doRun removes the
 * entry, so a repeated unregister for the same key finds nothing. addPending does nothing, so this
 * task never enters the pending map and cancelPending never fails it.
 */
package api.gac;

public final class FeatureUnregisterTask extends TaskApiCall<Boolean> {
    public final HomeFragment.ChildMenuCallback<?> apiKey;

    public FeatureUnregisterTask(HomeFragment.ChildMenuCallback<?> apiKey, ff.k_2<Boolean> completionSource) {
        super(completionSource);
        this.apiKey = apiKey;
    }

    @Override
    public final boolean canAutoResolve(GacClient<?> client) {
        ClientRegistration registration = (ClientRegistration) client.registrations.get(this.apiKey);
        if (registration == null) {
            return false;
        }

        throw null;
    }

    @Override
    public final void addPending(PendingResultMap pendingMap, boolean success) {
        // nop
    }

    @Override
    public final void doRun(GacClient<?> client) {
        ClientRegistration registration = (ClientRegistration) client.registrations.remove(this.apiKey);
        if (registration != null) {
                throw null;
        } else {
            // FALSE tells the caller that nothing was registered under this key.
            this.completionSource.d(Boolean.FALSE);
        }
    }

    @Override
    public final ge.c_2[] getRequiredFeatures(GacClient<?> client) {
        ClientRegistration registration = (ClientRegistration) client.registrations.get(this.apiKey);
        if (registration == null) {
            return null;
        } else {
            throw null;
        }
    }
}
