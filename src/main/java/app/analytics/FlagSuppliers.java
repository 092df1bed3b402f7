/*
 * One process-wide synchronized list: single calls are locked, but iterating it needs a
 * synchronized block on the list itself.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registry of config flags: flags holds every ConfigFlag that takes part in a cache refresh
 * (kept as a plain List, which ConfigFlag reads as its flags).
 */
public final class FlagSuppliers {
    public static final List flags = Collections.synchronizedList(new ArrayList<>());

    private FlagSuppliers() {
    }
}
