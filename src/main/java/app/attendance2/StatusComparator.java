package app.attendance2;

import au.com.dortelio.entity.ReportEntity;

import app.analytics.c0_2;

import java.util.Comparator;

/**
 * Orders reports by status value; the type parameter is unused.
 */
public final class StatusComparator<T> implements Comparator
{
    public StatusComparator() {
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return c0_2.b(((ReportEntity)o).getStatus(), ((ReportEntity)o2).getStatus());
    }
}
