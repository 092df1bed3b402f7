/*
 * Single-method source of a value, which callers receive as an untyped Object.
 */
package app.analytics;

public interface ValueSupplier {
    Object get();
}
