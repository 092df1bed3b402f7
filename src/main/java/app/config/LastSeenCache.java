/*
 * Holds a process-wide static HashMap from string keys to long values.
 */
package app.config;

import java.util.HashMap;

public final class LastSeenCache {
    public static final HashMap<String, Long> cache = new HashMap<>();
}
