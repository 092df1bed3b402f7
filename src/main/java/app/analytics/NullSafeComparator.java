/*
 * Forwards to Kotlin's compareValues: compareValues(null, 5) is negative, (5, null) is positive,
 * and two nulls give zero.
 */
package app.analytics;

import kotlin.comparisons.ComparisonsKt;

/**
 * Kotlin's compareValues for the compiled-to-Java comparators: null sorts before any value, and
 * two values compare by their natural order.
 */
public final class NullSafeComparator {
    private NullSafeComparator() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
