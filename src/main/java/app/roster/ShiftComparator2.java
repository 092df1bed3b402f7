/*
 * Orders entries by their shift value through NullSafeComparator.compareValues; both arguments
 * must be HomePopupEntity instances or the cast throws.
 */
package app.roster;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;

public final class ShiftComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return NullSafeComparator.compareValues(((HomePopupEntity) (BaseEntity) t).getShift(), ((HomePopupEntity) (BaseEntity) t2).getShift());
    }
}
