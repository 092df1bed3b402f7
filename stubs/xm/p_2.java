package xm;

/**
 * Stand-in for the Kotlin runtime's Ref.ObjectRef under its short renamed name: a mutable holder
 * whose value (element) is C.
 */
public final class p_2<T> {
    public T C;
}
