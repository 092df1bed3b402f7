package crash;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Crashlytics' proxy to its native component under its renamed name: holds the
 * component once it is available (null until then).
 */
public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>(null);
}
