/*
 * A single getter for the SharedPreferences to read and write.
 */
package app.analytics;

import android.content.SharedPreferences;

/**
 * Gives the SharedPreferences values are kept in.
 */
public interface PreferencesProvider {
    SharedPreferences getPreferences();
}
