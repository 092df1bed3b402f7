/*
 * Base for components that belong to one AppMeasurementComponent owner: it stores that owner,
 * implements the AppComponent accessors as final pure methods, and passes release() on to the
 * owner's state.
 */
package app.analytics;

import android.content.Context;

import timing.Clock;
import validation.Validator;

import org.checkerframework.dataflow.qual.Pure;

public class BaseAppComponent implements AppComponent {
    public final AppMeasurementComponent owner;

    /**
     * The owner is checked for null before it is stored, so subclasses can read owner without a
     * null test.
     */
    public BaseAppComponent(AppMeasurementComponent owner) {
        Validator.checkNotNull(owner);
        this.owner = owner;
    }

    @Override // app.analytics.AppComponent
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override // app.analytics.AppComponent
    @Pure
    public final Clock getClock() {
        throw null;
    }

    @Override // app.analytics.AppComponent
    @Pure
    public final Logger getLogger() {
        throw null;
    }

    @Override // app.analytics.AppComponent
    @Pure
    public final AppState getState() {
        throw null;
    }

    @Override // app.analytics.AppComponent
    @Pure
    public final androidx.lifecycle.z_2 getLifecycleOwner() {
        throw null;
    }

    /**
     * Reads owner.state when called rather than at construction, and requireNonNull fails before
     * release() if the owner has no state.
     */
    public void release() {
        AppState state = this.owner.state;
        AppMeasurementComponent.requireNonNull(state);
        state.release();
    }
}
