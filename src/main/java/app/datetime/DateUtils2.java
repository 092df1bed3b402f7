/*
 * Static helpers that parse, reformat and truncate dates using the device's default locale and
 * time zone. Parsing failures come back as return values instead of exceptions.
 */
package app.datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ui.KotlinIntrinsics;

public final class DateUtils2 {
    /**
     * Read once when the class loads, so toCalendar and currentDate keep using this zone even if
     * the device default changes later.
     */
    public static final TimeZone defaultZone;

    static {
        TimeZone timeZone = TimeZone.getDefault();
        KotlinIntrinsics.checkNotNullExpressionValue(timeZone, "getDefault()");
        defaultZone = timeZone;
    }

    /**
     * Parses str with pattern str2, then switches the same formatter to pattern str3 to print the
     * result. Any exception in either step yields null.
     */
    public static String reformatDate(String str, String str2, String str3) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str2, Locale.getDefault());
        try {
            KotlinIntrinsics.checkNotNull(str);
            Date parse = simpleDateFormat.parse(str);
            simpleDateFormat.applyPattern(str3);
            KotlinIntrinsics.checkNotNull(parse);
            return simpleDateFormat.format(parse);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns epoch milliseconds for str under pattern str2, or -1 when parsing throws.
     */
    public static long parseToMillis(String str, String str2) {
        DateFormat simpleDateFormat = new SimpleDateFormat(str2, Locale.getDefault());
        long j = -1;
        try {
            KotlinIntrinsics.checkNotNull(str);
            Date parse = simpleDateFormat.parse(str);
            KotlinIntrinsics.checkNotNull(parse);
            j = parse.getTime();
        } catch (Exception e) {
        }
        return j;
    }

    /**
     * Zeroes seconds and milliseconds, giving a Calendar set to the start of the minute.
     */
    public static Calendar toCalendar(Date date) {
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTimeZone(defaultZone);
        KotlinIntrinsics.checkNotNull(date);
        instance.setTime(date);
        instance.set(14, 0);
        instance.set(13, 0);
        return instance;
    }

    public static Date currentDate() {
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTimeZone(defaultZone);
        Date time = instance.getTime();
        KotlinIntrinsics.checkNotNullExpressionValue(time, "now.time");
        return time;
    }

    /**
     * Mutates the given Calendar in place, setting hour, minute, second and millisecond to zero
     * for the start of its day.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
    }
}
