package nm;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's kotlin.collections.CollectionsKt under its short renamed name:
 * s = first(list), v = last(list); both throw on an empty list, as Kotlin's do. x = sortedWith,
 * A = toMutableList (a new ArrayList).
 */
public final class i_2 {
    private i_2() {
    }

    public static <T> T s(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T v(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> List<T> x(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> A(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }
}
