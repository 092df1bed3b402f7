/*
 * Orders ReportEntity objects by getChild through NullSafeComparator.compareValues;
 * ReportListCallback sorts its per-child groups with it.
 */
package app.sunscreen;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class ChildComparator2<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return NullSafeComparator.compareValues(((ReportEntity) first).getChild(), ((ReportEntity) second).getChild());
    }
}
