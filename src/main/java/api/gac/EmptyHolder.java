/*
 * Declares an empty final class with no fields and no methods.
 */
package api.gac;

public final class EmptyHolder {
}
