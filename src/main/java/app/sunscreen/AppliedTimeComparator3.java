/*
 * Orders ReportEntity objects by the Long value of their applied time through
 * NullSafeComparator.compareValues, passing null for a report with no DateEntity; any other
 * argument type throws ClassCastException.
 */
package app.sunscreen;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class AppliedTimeComparator3<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        ReportEntity reportEntity = (ReportEntity) first;
        BaseEntity.DateEntity dateEntity = reportEntity.getAppliedTime();
        Long appliedDate = dateEntity != null ? dateEntity.getDate() : null;
        ReportEntity otherEntity = (ReportEntity) second;
        BaseEntity.DateEntity otherDate = otherEntity.getAppliedTime();
        return NullSafeComparator.compareValues(appliedDate, otherDate != null ? otherDate.getDate() : null);
    }
}
