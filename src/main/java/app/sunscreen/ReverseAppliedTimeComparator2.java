package app.sunscreen;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

/**
 * Descending applied-time order, the same as ReverseAppliedTimeComparator1. The arguments are read
 * in swapped order.
 */
public final class ReverseAppliedTimeComparator2<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Reading second before first is what reverses the order.
        ReportEntity reportEntity = (ReportEntity) second;
        BaseEntity.DateEntity dateEntity = reportEntity.getAppliedTime();
        Long appliedDate = dateEntity != null ? dateEntity.getDate() : null;
        ReportEntity otherEntity = (ReportEntity) first;
        BaseEntity.DateEntity otherDate = otherEntity.getAppliedTime();
        return NullSafeComparator.compareValues(appliedDate, otherDate != null ? otherDate.getDate() : null);
    }
}
