/*
 * Process-wide holder of SharedPreferences with typed getters and setters that quietly do nothing
 * while preferences is unset: readers return their default and writers find no editor and skip the
 * write. The session keys for user id, token, centre id and PIN mode are read here under fixed
 * names, which the code that writes them must use too.
 */
package prefs

import android.content.SharedPreferences

/**
 * The app's one store of settings and session values. [MyApplication.attachBaseContext] sets
 * [preferences] and [editor] once per process; every reader goes through [preferences], and every
 * write is applied at once.
 */
object AppPrefs {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    private fun edit(): SharedPreferences.Editor? {
        // The editor is made on first use when only the preferences were set.
        if (editor == null) editor = preferences?.edit()
        return editor
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background without blocking; a
        // null value removes the key, as SharedPreferences defines.
        edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        edit()?.putBoolean(key, value)?.apply()
    }

    /** Value first, as the callers pass it. */
    @JvmStatic
    fun putInt(value: Int, key: String) {
        edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun save(key: String, value: Boolean?) {
        // Null is stored as false, so a later read cannot tell the two apart.
        putBoolean(key, value ?: false)
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String =
        preferences?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getPreferences(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun getUserId(): String = getString("pref_user_id")

    @JvmStatic
    fun getUserToken(): String = getString("pref_user_tkn")

    @JvmStatic
    fun getCentreId(): String = getString("pref_centre_id")

    /**
     * Both a missing key and unset preferences read as false.
     */
    @JvmStatic
    fun isPinModeEnabled(): Boolean = preferences?.getBoolean("pref_is_pin_mode_enabled", false) ?: false

    /**
     * A device in PIN mode is shared by the centre's staff, and its PIN screen reads the check-in
     * flags, so a reset of the centre config leaves them as they are there.
     */
    @JvmStatic
    fun keepCheckInConfig(): Boolean = isPinModeEnabled()

    /** The time the update prompt was last answered; MainActivity asks again 48 hours later. */
    @JvmStatic
    fun setSyncTime(time: Long) {
        edit()?.putLong("pref_update_prompt_time", time)?.apply()
    }
}
