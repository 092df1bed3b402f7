/*
 * Sums the time between start and end across every child entry of the given rosters, skipping
 * entries whose room name contains "programming/study". It returns the total as hours and whole
 * minutes, formatted with "%s hr %s min", when call() runs.
 */
package app.roster;

import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;

import adapter.StringFormatter;
import text.KotlinStringReplacer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class TotalHoursCalculator implements Callable {

    public final List rosters;

    public TotalHoursCalculator(List list) {
        this.rosters = list;
    }

    @Override
    public final Object call() {
        List list = this.rosters;
        // Times are read as 24-hour HH:mm. For example, 09:00 to 17:30 gives 30,600,000 ms.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        long j = 0;
        for (Object obj : list) {
            // Every child is cast to HomePopupEntity, so the child lists must hold only that type.
            Iterator it = ((RosterEntity) obj).getChildList().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                HomePopupEntity homePopupEntity = (HomePopupEntity) next;
                // Time spent in programming/study is not counted
                if (!KotlinStringReplacer.contains(homePopupEntity.getRoomName(), "programming/study", true)) {
                    // A start or end that fails to parse is printed, and that entry adds nothing
                    // to the total.
                    try {
                        Date parse = simpleDateFormat.parse(homePopupEntity.getStart());
                        Date parse2 = simpleDateFormat.parse(homePopupEntity.getEnd());
                        long time = parse2.getTime();
                        j += time - parse.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The milliseconds split into whole hours and leftover whole minutes, with seconds
        // dropped. For example, 27,000,000 ms gives 7 hours, leaves 1,800,000 ms, and that gives
        // 30 minutes.
        int i = (int) (j / 3600000);
        long j2 = j - (((long) i) * 3600000);
        int i2 = j2 != 0 ? (int) (j2 / 60000) : 0;
        return StringFormatter.format(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2, "%s hr %s min", "format(format, *args)");
    }
}
