package components;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's LazySet under its renamed name: pending holds the providers added before
 * the set is built, current the values once it is.
 */
public final class SetHolder {
    public volatile Set<Object> current;
    public final Set<Object> pending = new HashSet<>();
}
