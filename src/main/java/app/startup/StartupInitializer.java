/*
 * Creates startup components once each, in dependency order, and caches their results for the
 * application context. getInstance lazily builds one shared instance. doInitialize builds an
 * Initializer class through its no-argument constructor, initializes its declared dependencies
 * first, then calls create and stores the result. The set passed in tracks classes still being
 * built, so a dependency cycle is reported, and all of this runs under one global lock.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.TraceHelper;

import androidx.startup.Initializer;

public final class StartupInitializer {
    public static final Object lock = new Object();

    public static volatile StartupInitializer instance;

    public final Context context;
    public final HashSet initializing;
    public final HashMap initialized;

    public StartupInitializer(Context context) {
        // Only the application context is kept; a null context throws here.
        this.context = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public final Object doInitialize(Class component, HashSet dependency) {

        synchronized (lock) {
            boolean isTracing = TraceHelper.isEnabled();

            try {
                if (isTracing) {
                    Trace.beginSection(component.getSimpleName());
                }

                // A class already in the in-progress set means the walk came back to it; for
                // example, if A depends on B and B on A, initializing A adds A, recursing into B
                // adds B, and B's dependency on A fails here.
                if (dependency.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                    throw new IllegalStateException(message);
                } else {
                    if (!this.initialized.containsKey(component)) {
                        dependency.add(component);

                        try {
                            Object instance = component.getDeclaredConstructor().newInstance();
                            Initializer initializer = (Initializer) instance;

                            List dependencies = initializer.dependencies();
                            if (!dependencies.isEmpty()) {

                                for (Object o : dependencies) {
                                    Class dependencyClass = (Class) o;
                                    if (!this.initialized.containsKey(dependencyClass)) {
                                        // synchronized is re-entrant, so this recursive call on
                                        // the same thread does not block on the lock.
                                        this.doInitialize(dependencyClass, dependency);
                                    }
                                }
                            }

                            Object ret;

                            ret = initializer.create(this.context);
                            dependency.remove(component);
                            this.initialized.put(component, ret);
                            return ret;
                        } catch (Throwable t) {
                            // Every failure, including a cycle found deeper in the recursion,
                            // reaches the caller wrapped as StartupFailedException, and the failed
                            // class stays in the in-progress set.
                            throw new StartupFailedException(t);
                        }
                    }

                    // A class created earlier returns its cached result without running create
                    // again.
                    return this.initialized.get(component);
                }

            } finally {
                Trace.endSection();
            }
        }
    }

    public static StartupInitializer getInstance(Context ctx) {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check under the lock keeps two threads from both
        // constructing one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(ctx);
                }
            }
        }
        return instance;
    }
}
