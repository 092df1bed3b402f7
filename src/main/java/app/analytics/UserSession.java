/*
 * Static getters each read one fixed preference key through read, which returns an empty string
 * when AppPrefs has no preferences yet or the key is unset. The single INSTANCE exists for the
 * three logging methods, which all write under one fixed tag at debug, info and warning level.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.util.Log;

import prefs.AppPrefs;

/**
 * The signed-in user as the requests need it: read from the session values that
 * UiUtils.saveUserPrefs stores in AppPrefs at login. Values not stored read as "".
 * Its instance also logs the app's diagnostic messages.
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    private static String read(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        // AppPrefs.preferences may still be null before it is set up; that case and a stored null
        // both end as an empty string.
        String value = preferences != null ? preferences.getString(key, "") : null;
        return value != null ? value : "";
    }

    public static String getUserId() {
        return read("pref_user_id");
    }

    public static String getToken() {
        return read("pref_user_tkn");
    }

    public static String getCentreId() {
        return read("pref_centre_id");
    }

    public static String getCentreName() {
        return read("pref_centre_name");
    }

    public static String getUserType() {
        return read("pref_user_type");
    }

    public static String getFirstName() {
        return read("pref_first_name");
    }

    public static String getSurname() {
        return read("pref_surname");
    }

    public static String getEmail() {
        return read("pref_email");
    }

    public static String getPhotoUrl() {
        return read("pref_user_photo");
    }

    public static String getRoomName() {
        return read("pref_room_name");
    }

    /** First name and surname, as the user's name appears on records. */
    public static String getUsername() {
        // trim drops the space when a part is missing: with only a surname the result is just the
        // surname, and with neither part it is an empty string.
        return (getFirstName() + " " + getSurname()).trim();
    }

    public void debug(String message) {
        Log.d("Eikoh", message);
    }

    public void log(String message) {
        Log.i("Eikoh", message);
    }

    public void logWarning(String message, Throwable error) {
        Log.w("Eikoh", message, error);
    }
}
