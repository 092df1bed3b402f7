/*
 * Callback bound to a ConnectedState. When StateHandler runs it, it calls that state's
 * onConnectionSuspended with argument 1.
 */
package api.gac;

public final class SuspendCallTask extends BaseCallback {
    public final ConnectedState owner;

    public SuspendCallTask(ConnectedState owner, GacState state) {
        super(state);
        this.owner = owner;
    }

    @Override
    public final void suspend() {
        owner.onConnectionSuspended(1);
    }
}
