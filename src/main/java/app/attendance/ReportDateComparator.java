/*
 * Orders ReportEntity values ascending by getDateAdded().getDate(), so for dates 100 and 250 the
 * first sorts before the second, and equal dates compare as 0.
 */
package app.attendance;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class ReportDateComparator implements Comparator<ReportEntity> {
    @Override
    public final int compare(ReportEntity first, ReportEntity second) {
        ReportEntity r1 = first;
        ReportEntity r2 = second;
        xm.i_2.f(r1, "r1");
        xm.i_2.f(r2, "r2");
        BaseEntity.DateEntity dateAdded = r1.getDateAdded();
        xm.i_2.c(dateAdded);
        long date = dateAdded.getDate();
        BaseEntity.DateEntity dateAdded2 = r2.getDateAdded();
        xm.i_2.c(dateAdded2);
        long date2 = dateAdded2.getDate();
        // Comparing explicitly rather than subtracting keeps long values that are far apart from
        // overflowing an int result.
        if (date < date2) {
            return -1;
        }
        return date == date2 ? 0 : 1;
    }
}
