/*
 * An empty implementation of LifecycleRegistrar that declares no members of its own.
 */
package app.lifecycle;

public final class NullLifecycleRegistrar implements LifecycleRegistrar {
}
