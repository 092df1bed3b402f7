package vg;

import java.util.AbstractSet;
import java.util.Arrays;

/**
 * Stand-in for Guava's ImmutableSet (as shaded into ExoPlayer) under its renamed name, with the
 * members the app calls: p builds a set of the first n elements, f copies the elements into an
 * array from an offset and returns the next offset, a_2 is its Builder.
 */
public abstract class q_2<E> extends AbstractSet<E> {
    public static <E> q_2<E> p(int n, Object... elements) {
        return new e0_2<>(Arrays.copyOf(elements, n));
    }

    public int f(int offset, Object[] dst) {
        for (E element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /** Builder: a holds the elements added so far, b their count; c marks the array as shared. */
    public static class a_2<E> {
        public Object[] a = new Object[4];
        public int b;
        public boolean c;

        /** Grows a to hold at least minCapacity elements. */
        public void c(int minCapacity) {
            // The array is grown here but never copied when c marks it shared, unlike Guava's
            // builder, which copies it first.
            if (a.length < minCapacity) {
                a = Arrays.copyOf(a, Math.max(minCapacity, a.length * 2));
            }
        }

        /** Adds one element. */
        public void d(E element) {
            c(b + 1);
            a[b++] = element;
        }
    }
}
