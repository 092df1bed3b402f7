/*
 * Reuses IdleState's ignored events and its unchanged execute. Entering this state keeps
 * activeCalls rather than clearing them, and isIdle reports false.
 */
package api.gac;

/**
 * The connected state; a suspension takes the manager back to the idle state.
 */
public class ConnectedState extends IdleState {
    public ConnectedState(GacStateManager manager) {
        super(manager);
    }

    @Override
    public void begin() {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.reset();
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
