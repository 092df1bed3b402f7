/*
 * Orders report entries by comparing their getChild values through
 * NullSafeComparator.compareValues; both arguments are cast to ReportEntity, so any other type
 * throws ClassCastException.
 */
package app.report;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class ReportChildComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        ReportEntity reportEntity = (ReportEntity) obj;
        ReportEntity otherEntity = (ReportEntity) other;
        return NullSafeComparator.compareValues(reportEntity.getChild(), otherEntity.getChild());
    }
}
