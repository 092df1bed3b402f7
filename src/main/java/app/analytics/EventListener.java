/*
 * One callback per event, with its time first and its name last.
 */
package app.analytics;

import android.os.Bundle;

/**
 * Told of each measurement event: when, its parameters, origin and name.
 */
public interface EventListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
