/*
 * Orders reports by the date inside their timestamps and leaves the comparison of the two Long
 * values to NullSafeComparator.compareValues. Every compared report must have a timestamp, since
 * requireNonNull throws on a missing one.
 */
package app.calvotor;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;
import java.util.Objects;

public final class ReportDateComparator<T> implements Comparator<ReportEntity> {
    @Override
    public int compare(ReportEntity reportEntity, ReportEntity reportEntity2) {
        BaseEntity.DateEntity timestamp = reportEntity.getTimestamp();
        Objects.requireNonNull(timestamp);
        Long date = timestamp.getDate();
        BaseEntity.DateEntity timestamp2 = reportEntity2.getTimestamp();
        Objects.requireNonNull(timestamp2);
        return NullSafeComparator.compareValues(date, timestamp2.getDate());
    }
}
