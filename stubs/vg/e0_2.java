package vg;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Guava's RegularImmutableSet under its renamed name; K is the empty set. */
public final class e0_2<E> extends q_2<E> {
    public static final e0_2<Object> K = new e0_2<>(new Object[0]);

    private final Set<E> elements;

    /**
     * Null elements are kept here, where Guava's ImmutableSet rejects them with a
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public e0_2(Object[] elements) {
        Set<E> set = new LinkedHashSet<>();
        for (Object element : elements) {
            set.add((E) element);
        }
        this.elements = Collections.unmodifiableSet(set);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
