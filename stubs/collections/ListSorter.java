package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin standard library's {@code MutableList.sortWith} under the renamed name
 * the callbacks use; hands on to {@link CollectionsKt#sortWith}.
 */
public final class ListSorter {
    private ListSorter() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
