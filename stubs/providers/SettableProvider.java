package providers;

import deferred.DeferredValue;
import deferred.ValueProvider;

/**
 * Stand-in for Firebase components' OptionalProvider under its renamed name: holds EMPTY until a
 * provider is set, and the handler waiting for it.
 */
public class SettableProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    public DeferredValue.Handler handler = provider -> {
    };
}
