/*
 * Bundles the dependencies a measurement part needs; it offers getters only, with no setters.
 */
package app.analytics;

import android.content.Context;

import timing.Clock;

/**
 * What a measurement component part can reach: its context, clock, logger, state and lifecycle
 * owner.
 */
public interface AppComponent {
    Context getContext();

    Clock getClock();

    Logger getLogger();

    AppState getState();

    androidx.lifecycle.z_2 getLifecycleOwner();
}
