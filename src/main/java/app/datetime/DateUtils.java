/*
 * Provides calendar helpers that drop sub-minute precision from dates.
 */
package app.datetime;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the date-and-time picker.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * The calendar of date with seconds and milliseconds cleared, so two dates compare by what the
     * picker's wheels show.
     */
    public static Calendar dateOnly(Date date) {
        // Uses the default time zone and locale and keeps hours and minutes, so 10:15:42.500
        // becomes 10:15:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
