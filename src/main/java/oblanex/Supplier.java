/*
 * Each default only calls the other, so an implementation must override at least one of them.
 */
package oblanex;

/**
 * Supplies one value. Callers name its method either get or zza_2; an implementation defines one
 * of them and the other hands on to it.
 */
public interface Supplier {
    default Object get() {
        return zza_2();
    }

    default Object zza_2() {
        return get();
    }
}
