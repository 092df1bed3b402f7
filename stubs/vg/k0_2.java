package vg;

import java.util.Collections;
import java.util.Iterator;

/** Stand-in for Guava's SingletonImmutableSet under its renamed name. */
public final class k0_2<E> extends q_2<E> {
    private final E element;

    /**
     * Null is accepted here, where Guava's SingletonImmutableSet rejects it.
     */
    public k0_2(E element) {
        this.element = element;
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
