/*
 * The result is untyped, so callers cast it to what the factory makes.
 */
package oblanex;

/**
 * Makes a new object each time create is called.
 */
public interface ObjectFactory {
    Object create();
}
