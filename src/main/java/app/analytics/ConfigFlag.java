/*
 * Resolves one named configuration value. An explicit override comes first, then the default while
 * ProcessState.instance is null, then the cache on the main thread. Off the main thread it
 * refreshes every registered flag's cache and then asks its own supplier. LOCK is shared by all
 * flags and guards their caches.
 */
package app.analytics;

import process.ProcessState;

import java.util.List;

public final class ConfigFlag {
    public static final Object LOCK = new Object();
    public final Object instanceLock = new Object();
    public volatile Object cachedValue = null;
    public final String name;
    public final Object defaultValue;
    public final Object alternateValue;
    public final ValueSupplier supplier;

    public ConfigFlag(String name, Object defaultValue, Object alternateValue, ValueSupplier supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.alternateValue = alternateValue;
        this.supplier = supplier;
    }

    public final Object get(Object override) {
        synchronized (this.instanceLock) {
        }
        if (override != null) {
            return override;
        }
        if (ProcessState.instance == null) {
            return this.defaultValue;
        }
        // Main-thread callers never reach a supplier. They get the last refreshed cache or, before
        // any refresh, the default.
        synchronized (LOCK) {
            if (androidx.lifecycle.z_2.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // A SecurityException from any supplier stops the loop and leaves the rest of the caches
        // as they were, but the method still goes on to call this flag's own supplier.
        try {
            for (ConfigFlag configFlag : (List<ConfigFlag>) FlagSuppliers.flags) {
                if (androidx.lifecycle.z_2.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object obj2 = null;
                // A supplier that throws IllegalStateException stores null for its flag, so later
                // main-thread reads of that flag get its default.
                try {
                    ValueSupplier valueSupplier = configFlag.supplier;
                    if (valueSupplier != null) {
                        obj2 = valueSupplier.get();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (LOCK) {
                    configFlag.cachedValue = obj2;
                }
            }
        } catch (SecurityException unused2) {
        }
        // The result comes from a fresh supplier call, not from the cache just filled. A missing
        // supplier, a SecurityException or an IllegalStateException gives the default.
        ValueSupplier valueSupplier2 = this.supplier;
        if (valueSupplier2 == null) {
            return this.defaultValue;
        }
        try {
            return valueSupplier2.get();
        } catch (SecurityException unused3) {
            return this.defaultValue;
        } catch (IllegalStateException unused4) {
            return this.defaultValue;
        }
    }
}
