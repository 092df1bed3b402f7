package app.lifecycle;

/**
 * Marks an object that lifecycle listeners can be registered through; NullLifecycleRegistrar is
 * the one that registers nothing.
 */
public interface LifecycleRegistrar {
}
