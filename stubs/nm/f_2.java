package nm;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's kotlin.collections.CollectionsKt (mutable part) under its short
 * renamed name: p = sortWith(list, comparator), in place.
 */
public final class f_2 {
    private f_2() {
    }

    public static <T> void p(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
