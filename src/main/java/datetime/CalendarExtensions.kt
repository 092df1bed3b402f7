package datetime

import app.datetime.DateUtils2
import java.util.Calendar

/**
 * Moves the calendar to the start of its day (hour, minute, second and millisecond zeroed), so two
 * calendars normalised this way compare by day only.
 */
fun Calendar.convertZeroTimeZone() = DateUtils2.clearTime(this)

/** The time of [date] read with [pattern]; -1 when it is null or does not match. */
fun getTimeInMillis(date: String?, pattern: String): Long = DateUtils2.parseToMillis(date, pattern)
