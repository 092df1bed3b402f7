/*
 * Orders HomePopupEntity objects by their shift text using Kotlin's compareValues, which sorts
 * null shifts before non-null ones.
 */
package app.roster;

import au.com.dortelio.entity.HomePopupEntity;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ShiftComparator<T> implements Comparator {

    @SuppressWarnings("unchecked")
    @Override
    public int compare(final Object o1,
                       final Object o2) {
        return ComparisonsKt.compareValues(
                ((HomePopupEntity) o1).getShift(),
                ((HomePopupEntity) o2).getShift()
        );
    }
}
