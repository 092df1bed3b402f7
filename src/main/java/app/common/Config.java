/*
 * Tells from the stored user type whether the signed-in user is a parent. The test ignores case,
 * and a missing type reads as empty and so is not a parent.
 */
package app.common;

import prefs.AppPrefs;

/** Which kind of user is signed in, as the timeline reads it. */
public final class Config {
    private Config() {
    }

    /**
     * Whether the signed-in user is a guardian (a parent). Their timeline starts with a header
     * showing the centre's responsible person of the day and the local weather.
     */
    public static boolean isGUser() {
        return "parent".equalsIgnoreCase(AppPrefs.getString("pref_user_type", ""));
    }
}
