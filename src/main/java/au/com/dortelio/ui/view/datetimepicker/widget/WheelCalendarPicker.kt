/*
 * Builds the items of a WheelPicker from one Calendar field: range lists the field's values,
 * labelOf turns each value into its text, and valueOf reads the matching value from a Calendar.
 * createItems fills values alongside the labels, so a position on the wheel is also a position in
 * values, and currentValue and findIndexOfDate read values back by index. Changing stepMinutes or
 * isAmPm rebuilds both lists through reloadItems.
 */
package au.com.dortelio.ui.view.datetimepicker.widget

import android.content.Context
import app.datetime.DateUtils2
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import kotlin.math.max

/**
 * A wheel of the values of one calendar field: years, months, days of the month, hours (0 to 23,
 * or 12, 1 ... 11 when [isAmPm]), minutes in steps of [stepMinutes], or AM and PM. It starts on the
 * value of now.
 */
class WheelCalendarPicker(context: Context, val calendarField: Int) : WheelPicker<String>(context) {

    private val values = ArrayList<Int>()
    private var symbols: DateFormatSymbols? = null

    /** Gap between the minutes offered. */
    var stepMinutes = 1
        set(value) {
            // A step of 0 would make the minute range throw and would divide by zero in valueOf.
            field = max(1, value)
            reloadItems()
        }

    /** Whether the hours are the twelve of a half day. */
    var isAmPm = false
        set(value) {
            field = value
            reloadItems()
        }

    override val defaultText: String
        get() = labelOf(valueOf(Calendar.getInstance(DateUtils2.defaultZone)))

    /** The value of the selected item. */
    val currentValue: Int
        get() {
            // Reading mAdapter builds the items on first use, which fills values; without it
            // values could still be empty here.
            mAdapter
            return if (values.isEmpty()) 0 else values[currentItemPosition]
        }

    override fun initFormat() {
        symbols = DateFormatSymbols.getInstance(currentLocale)
    }

    override fun createItems(): MutableList<String> {
        values.clear()
        values.addAll(range())
        return values.map { labelOf(it) }.toMutableList()
    }

    override fun findIndexOfDate(date: Date): Int {
        mAdapter
        // Gives -1 when the value is not on the wheel, such as a year more than YEAR_SPAN from
        // now.
        return values.indexOf(valueOf(DateUtils2.toCalendar(date)))
    }

    private fun range(): List<Int> = when (calendarField) {
        Calendar.YEAR -> {
            val year = Calendar.getInstance(DateUtils2.defaultZone).get(Calendar.YEAR)
            (year - YEAR_SPAN..year + YEAR_SPAN).toList()
        }
        Calendar.MONTH -> (0..11).toList()
        Calendar.DAY_OF_MONTH -> (1..31).toList()
        Calendar.HOUR_OF_DAY -> if (isAmPm) (0..11).toList() else (0..23).toList()
        // With a step of 15 this gives 0, 15, 30 and 45.
        Calendar.MINUTE -> (0 until 60 step stepMinutes).toList()
        Calendar.AM_PM -> listOf(Calendar.AM, Calendar.PM)
        else -> emptyList()
    }

    private fun valueOf(calendar: Calendar): Int = when (calendarField) {
        Calendar.HOUR_OF_DAY -> if (isAmPm) calendar.get(Calendar.HOUR) else calendar.get(Calendar.HOUR_OF_DAY)
        // a minute between two steps belongs to the step before it
        Calendar.MINUTE -> calendar.get(Calendar.MINUTE) / stepMinutes * stepMinutes
        else -> calendar.get(calendarField)
    }

    private fun labelOf(value: Int): String = when (calendarField) {
        Calendar.YEAR -> value.toString()
        Calendar.MONTH -> symbols?.shortMonths?.get(value) ?: (value + 1).toString()
        // In twelve-hour mode value 0 shows as "12"; otherwise hours are zero-padded, so 7 shows
        // "07".
        Calendar.HOUR_OF_DAY -> if (isAmPm) (if (value == 0) 12 else value).toString() else String.format("%02d", value)
        Calendar.AM_PM -> symbols?.amPmStrings?.get(value) ?: value.toString()
        else -> String.format("%02d", value)
    }

    companion object {
        /** Years offered before and after this one. */
        const val YEAR_SPAN = 100
    }
}
