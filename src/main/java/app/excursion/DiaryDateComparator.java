/*
 * Orders diary entries by their date added, passing the second entry's date first so the result is
 * the reverse of the usual argument order.
 */
package app.excursion;

import app.analytics.NullSafeComparator;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;

import java.util.Comparator;

public final class DiaryDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        DiaryEntity diaryEntity = (DiaryEntity) obj2;
        BaseEntity.DateEntity dateEntity = diaryEntity.getDateAdded();
        // An entry without dateAdded is compared as 0.
        Long l10 = 0L;
        if (dateEntity != null) {
            l10 = dateEntity.getDate();
        }
        DiaryEntity diaryEntity2 = (DiaryEntity) obj;
        BaseEntity.DateEntity dateEntity2 = diaryEntity2.getDateAdded();
        Long l11 = 0L;
        if (dateEntity2 != null) {
            l11 = dateEntity2.getDate();
        }
        return NullSafeComparator.compareValues(l10, l11);
    }
}
