/*
 * Orders sleep reports by the Long date of their timestamps, compared through
 * NullSafeComparator.compareValues; both arguments must be ReportEntity objects with non-null
 * timestamps.
 */
package calvotor;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		BaseEntity.DateEntity timestamp1 = ((ReportEntity) o1).getTimestamp();
		Long d1 = timestamp1.getDate();
		BaseEntity.DateEntity timestamp2 = ((ReportEntity) o2).getTimestamp();
		return NullSafeComparator.compareValues(d1,
				timestamp2.getDate());
	}
}
