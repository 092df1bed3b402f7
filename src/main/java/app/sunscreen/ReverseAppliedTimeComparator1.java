package app.sunscreen;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

/**
 * Descending applied-time order. The arguments are read in swapped order, so the newer time sorts
 * first.
 */
public final class ReverseAppliedTimeComparator1<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Reading second before first is what reverses the order. Keeping them in argument order
        // would make this ascending.
        ReportEntity reportEntity = (ReportEntity) second;
        BaseEntity.DateEntity dateEntity = reportEntity.getAppliedTime();
        Long appliedDate = dateEntity != null ? dateEntity.getDate() : null;
        ReportEntity otherEntity = (ReportEntity) first;
        BaseEntity.DateEntity otherDate = otherEntity.getAppliedTime();
        return NullSafeComparator.compareValues(appliedDate, otherDate != null ? otherDate.getDate() : null);
    }
}
