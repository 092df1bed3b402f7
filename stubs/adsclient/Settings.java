/*
 * Nothing writes the map, so every flag reads false.
 */
package adsclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile-ads SDK's settings: the feature flags the app reads, all off unless set.
 */
public final class Settings {
    public static final Settings instance = new Settings();

    public final Flags flags = new Flags();

    /** Flag values by flag; an unset flag reads as false. */
    public static final class Flags {
        private final Map<Object, Object> values = new HashMap<>();

        public Object get(Object flag) {
            Object value = values.get(flag);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
