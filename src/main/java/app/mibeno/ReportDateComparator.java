/*
 * Orders ReportEntity objects by ascending dateAdded value, with equal values comparing as 0.
 */
package app.mibeno;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import ui.KotlinIntrinsics;

public final class ReportDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ReportEntity r1 = (ReportEntity) obj;
        ReportEntity r2 = (ReportEntity) obj2;
        KotlinIntrinsics.checkNotNullParameter(r1, "r1");
        KotlinIntrinsics.checkNotNullParameter(r2, "r2");
        BaseEntity.DateEntity dateAdded = r1.getDateAdded();
        KotlinIntrinsics.checkNotNull(dateAdded);
        long date = dateAdded.getDate();
        BaseEntity.DateEntity dateAdded2 = r2.getDateAdded();
        KotlinIntrinsics.checkNotNull(dateAdded2);
        long date2 = dateAdded2.getDate();
        // Explicit comparison instead of subtracting the longs avoids an overflowing difference
        // with the wrong sign; both dateAdded values are asserted non-null, and an argument that
        // is not a ReportEntity fails the cast.
        if (date < date2) {
            return -1;
        }
        return date == date2 ? 0 : 1;
    }
}
