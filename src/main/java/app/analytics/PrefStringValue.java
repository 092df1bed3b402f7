/*
 * Caches one SharedPreferences string under a non-empty key. get() reads it once and then serves
 * the copy, and set() writes it with apply() and updates the copy.
 */
package app.analytics;

import android.content.SharedPreferences;

import validation.Validator;

public final class PrefStringValue {
    /**
     * This is the loaded flag, not the stored string. Once it is true, changes made to the
     * preference elsewhere are not seen.
     */
    public boolean value;
    public String cachedValue;
    public final PreferencesProvider provider;
    public final String key;

    public PrefStringValue(PreferencesProvider preferencesProvider, String str) {
        this.provider = preferencesProvider;
        Validator.checkNotEmpty(str);
        this.key = str;
    }

    public final String get() {
        if (!this.value) {
            this.value = true;
            this.cachedValue = this.provider.getPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void set(String s) {
        SharedPreferences.Editor editor = this.provider.getPreferences().edit();
        editor.putString(this.key, s);
        editor.apply();
        this.cachedValue = s;
    }
}
