/*
 * Pairs a piece of work with the GacState it was made for; subclasses put the work in suspend.
 */
package api.gac;

/**
 * Work posted to a state manager for the state it was made in; suspend runs only while the
 * manager is still in that state.
 */
public abstract class BaseCallback {
    public final GacState state;

    public BaseCallback(GacState state) {
        this.state = state;
    }

    public abstract void suspend();
}
