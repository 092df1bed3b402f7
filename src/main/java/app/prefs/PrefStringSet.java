/*
 * Loads a string set from one SharedPreferences entry at construction by splitting the stored text
 * on a separator. The public values set is what callers read and change; nothing here writes it
 * back.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of strings kept in SharedPreferences under one key, stored as the values joined, each
 * followed by the separator (TaskRunnable writes it back). Made from the stored text, so it starts
 * with what was saved before.
 */
public final class PrefStringSet {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    /**
     * LinkedHashSet keeps the stored order and drops repeats: "a,b,a," with separator "," gives a
     * and b.
     */
    public final Set<String> values = new LinkedHashSet<>();

    public PrefStringSet(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
        String stored = prefs.getString(key, "");
        if (stored != null && !stored.isEmpty()) {
            // Quoting makes the separator literal, so characters such as "|" or "." are not read
            // as regex syntax.
            for (String value : stored.split(java.util.regex.Pattern.quote(separator))) {
                // Skips empty pieces, so "a,,b" gives only a and b.
                if (!value.isEmpty()) {
                    values.add(value);
                }
            }
        }
    }
}
