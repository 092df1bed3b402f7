/*
 * Comparator whose ordering is chosen by kind at construction. Kind 0 orders AttendanceEntity
 * values, and any other kind orders RankedItems.Entry values by their item's rank.
 */
package app.attendance2;

import app.ranking.RankedItems;
import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;

import java.util.Comparator;

public final class SortingComparator implements Comparator
{
    public final int kind;
    
    public SortingComparator(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // Ascending rank: ranks 3 and 1 give a positive result, so the rank-1 entry comes
                // first.
                return Integer.compare(((RankedItems.Entry)o).item.rank, ((RankedItems.Entry)o2).item.rank);
            }
            case 0: {
                // attendances with a sign-in person first, then by sign-in time
                final AttendanceEntity attendanceEntity = (AttendanceEntity)o;
                final AttendanceEntity attendanceEntity2 = (AttendanceEntity)o2;
                final String signInPersonId = attendanceEntity.getSignInPersonId();
                if (signInPersonId != null && signInPersonId.length() != 0) {
                    final String signInPersonId2 = attendanceEntity2.getSignInPersonId();
                    if (signInPersonId2 == null || signInPersonId2.length() == 0) {
                        return -1;
                    }
                }
                final String signInPersonId3 = attendanceEntity.getSignInPersonId();
                if (signInPersonId3 == null || signInPersonId3.length() == 0) {
                    final String signInPersonId4 = attendanceEntity2.getSignInPersonId();
                    if (signInPersonId4 != null && signInPersonId4.length() != 0) {
                        return 1;
                    }
                }
                // Both sign-in times are dereferenced without a null check, so each compared
                // attendance must carry one whenever the id checks tie.
                final BaseEntity.DateEntity signInTime = attendanceEntity.getSignInTime();
                final long date = signInTime.getDate();
                final BaseEntity.DateEntity signInTime2 = attendanceEntity2.getSignInTime();
                final long date2 = signInTime2.getDate();
                int n2;
                if (date < date2) {
                    n2 = -1;
                }
                else {
                    n2 = 1;
                    if (date == date2) {
                        n2 = 0;
                    }
                }
                return n2;
            }
        }
    }
}
