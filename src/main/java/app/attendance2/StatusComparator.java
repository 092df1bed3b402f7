/*
 * Orders ReportEntity values by ascending status with Kotlin's compareValues, so status 0 entries
 * come before 1, 2 and 3.
 */
package app.attendance2;

import au.com.dortelio.entity.ReportEntity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class StatusComparator<T> implements Comparator
{
    public StatusComparator() {
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((ReportEntity)o).getStatus(), ((ReportEntity)o2).getStatus());
    }
}
