package coroutines;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for kotlinx.coroutines' debug settings (DebugKt) under the name the app uses: debug mode
 * is on when the system property kotlinx.coroutines.debug is "on" (or empty), and idCounter numbers
 * the coroutines started in it.
 */
public final class CoroutineDebug {
    public static final boolean enabled;
    public static final AtomicLong idCounter = new AtomicLong(0L);

    static {
        String value = System.getProperty("kotlinx.coroutines.debug");
        // The library follows JVM assertions when the property is unset and rejects unknown
        // values.
        enabled = value != null && (value.isEmpty() || value.equals("on"));
    }

    private CoroutineDebug() {
    }
}
