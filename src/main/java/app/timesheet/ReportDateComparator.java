/*
 * Orders RosterEntity objects by report date: each "yyyy-MM-dd" string is parsed to milliseconds
 * and the two values are compared through NullSafeComparator.compareValues.
 */
package app.timesheet;

import au.com.dortelio.entity.RosterEntity;

import app.analytics.NullSafeComparator;
import app.datetime.DateUtils2;

import java.util.Comparator;
import java.util.TimeZone;

public final class ReportDateComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        RosterEntity roster = (RosterEntity) a;
        TimeZone timeZone = DateUtils2.defaultZone;
        return NullSafeComparator.compareValues(DateUtils2.parseToMillis(roster.getReportDate(), "yyyy-MM-dd"),
                DateUtils2.parseToMillis(((RosterEntity) b).getReportDate(), "yyyy-MM-dd"));
    }

}
