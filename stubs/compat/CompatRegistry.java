package compat;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Play core's SplitCompat holder under the name the app uses: instance is set while
 * SplitCompat is installed (never, here).
 */
public final class CompatRegistry {
    public static final AtomicReference<Object> instance = new AtomicReference<>();

    private CompatRegistry() {
    }
}
