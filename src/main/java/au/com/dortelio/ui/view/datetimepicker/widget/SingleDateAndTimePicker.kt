/*
 * Lays seven wheels in a horizontal row and builds one Date from the visible ones. getDate starts
 * from the current time in DateUtils2.defaultZone and overwrites only the fields whose wheels are
 * shown. Every wheel change calls checkBounds, which reads that date and, if it falls outside
 * minDate..maxDate, turns all wheels to the bound through selectDate. The show flags decide both
 * which wheels are visible and which wheel values getDate reads, and each setter calls
 * updateVisibility after changing one.
 */
package au.com.dortelio.ui.view.datetimepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.datetime.DateUtils2
import java.util.Calendar
import java.util.Date
import kotlin.math.min

/**
 * A date and time picker made of wheels side by side: days of this year ("Today" ...), or years,
 * months and days of the month, then hours, minutes and AM/PM, each shown as its setDisplay...
 * says. [getDate] reads the wheels; a choice outside [minDate] .. [maxDate] turns the wheels back
 * to the nearest bound.
 */
class SingleDateAndTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The earliest date that may be picked; null for none. */
    @JvmField
    var minDate: Date? = null

    /** The latest date that may be picked; null for none. */
    @JvmField
    var maxDate: Date? = null

    /** Every wheel, shown or not. */
    @JvmField
    val wheelPickers = ArrayList<WheelPicker<*>>()

    private val dayPicker = WheelDayPicker(context)
    private val yearPicker = WheelCalendarPicker(context, Calendar.YEAR)
    private val monthPicker = WheelCalendarPicker(context, Calendar.MONTH)
    private val dayOfMonthPicker = WheelCalendarPicker(context, Calendar.DAY_OF_MONTH)
    private val hourPicker = WheelCalendarPicker(context, Calendar.HOUR_OF_DAY)
    private val minutePicker = WheelCalendarPicker(context, Calendar.MINUTE)
    private val amPmPicker = WheelCalendarPicker(context, Calendar.AM_PM)

    /**
     * By default only the day, hour and minute wheels show; the other wheels stay GONE until their
     * setters turn them on.
     */
    private var showDays = true
    private var showYears = false
    private var showMonths = false
    private var showDaysOfMonth = false
    private var showHours = true
    private var showMinutes = true
    private var amPm = false

    init {
        orientation = HORIZONTAL
        for (wheel in listOf(dayPicker, yearPicker, monthPicker, dayOfMonthPicker, hourPicker, minutePicker, amPmPicker)) {
            wheelPickers.add(wheel)
            // Any wheel turning re-checks the bounds, so a scroll past minDate or maxDate snaps
            // back at once.
            wheel.onWheelChangeListener = { _, _ -> checkBounds() }
            // A width of 0 with weights splits the row: the day wheel gets twice the share of each
            // other visible wheel, and GONE wheels take none.
            addView(wheel, LayoutParams(0, LayoutParams.MATCH_PARENT, if (wheel === dayPicker) 2f else 1f))
        }
        updateVisibility()
    }

    /** The date and time the shown wheels point at, to the minute. */
    fun getDate(): Date {
        val calendar = Calendar.getInstance(DateUtils2.defaultZone)
        if (showDays) {
            // With no day selected, the date keeps today's year, month and day.
            dayPicker.currentDate?.let {
                val day = DateUtils2.toCalendar(it)
                calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            }
        }
        val dayOfMonth = if (showDaysOfMonth) dayOfMonthPicker.currentValue else calendar.get(Calendar.DAY_OF_MONTH)
        // The day is read first and the calendar is set to day 1 before the year or month changes,
        // so the month cannot roll over; without this, Jan 31 with month Feb in a non-leap year
        // would become Mar 3.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        if (showYears) calendar.set(Calendar.YEAR, yearPicker.currentValue)
        if (showMonths) calendar.set(Calendar.MONTH, monthPicker.currentValue)
        // 31 in a shorter month becomes its last day
        calendar.set(Calendar.DAY_OF_MONTH, min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (showHours) {
            val hour = hourPicker.currentValue
            // In AM/PM mode a PM choice adds 12 to the wheel's hour; for example, 3 PM gives
            // HOUR_OF_DAY 15.
            calendar.set(Calendar.HOUR_OF_DAY, if (amPm && amPmPicker.currentValue == Calendar.PM) hour + 12 else hour)
        }
        if (showMinutes) calendar.set(Calendar.MINUTE, minutePicker.currentValue)
        // Seconds and milliseconds are zeroed, so the result is compared with minDate and maxDate
        // to the minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    fun setCurved(curved: Boolean) {
        wheelPickers.forEach { it.isCurved = curved }
    }

    fun setVisibleItemCount(count: Int) {
        wheelPickers.forEach { it.visibleItemCount = count }
    }

    fun setSelectedTextColor(color: Int) {
        wheelPickers.forEach { it.selectedTextColor = color }
    }

    fun setStepMinutes(step: Int) {
        // Only the minute wheel steps; roundUpToStep reads this same value when snapping to
        // minDate.
        minutePicker.stepMinutes = step
    }

    fun setMinDate(date: Date) {
        minDate = date
        // Setting a bound checks the current choice at once, so the wheels may turn before this
        // call returns.
        checkBounds()
    }

    fun setMaxDate(date: Date) {
        maxDate = date
        checkBounds()
    }

    /** Turns the wheels to [date]. */
    fun setDefaultDate(date: Date) {
        selectDate(date)
    }

    fun setIsAmPm(isAmPm: Boolean) {
        // the hour shown stays the same hour of the day
        val date = getDate()
        // The date is read before amPm changes because getDate reads the hour wheel according to
        // this flag; reading it afterwards could lose a PM hour.
        amPm = isAmPm
        hourPicker.isAmPm = isAmPm
        updateVisibility()
        // Only the hour and AM/PM wheels are turned back to that date; a wheel that cannot find it
        // goes to defaultIndex.
        for (wheel in listOf(hourPicker, amPmPicker)) {
            val index = wheel.findIndexOfDate(date)
            wheel.selectIndex(if (index >= 0) index else defaultIndex)
        }
    }

    fun setDisplayDays(display: Boolean) {
        showDays = display
        updateVisibility()
    }

    fun setDisplayYears(display: Boolean) {
        showYears = display
        updateVisibility()
    }

    fun setDisplayMonths(display: Boolean) {
        showMonths = display
        updateVisibility()
    }

    fun setDisplayDaysOfMonth(display: Boolean) {
        showDaysOfMonth = display
        updateVisibility()
    }

    fun setDisplayHours(display: Boolean) {
        showHours = display
        updateVisibility()
    }

    fun setDisplayMinutes(display: Boolean) {
        showMinutes = display
        updateVisibility()
    }

    private fun updateVisibility() {
        dayPicker.visibility = if (showDays) VISIBLE else GONE
        yearPicker.visibility = if (showYears) VISIBLE else GONE
        monthPicker.visibility = if (showMonths) VISIBLE else GONE
        dayOfMonthPicker.visibility = if (showDaysOfMonth) VISIBLE else GONE
        hourPicker.visibility = if (showHours) VISIBLE else GONE
        minutePicker.visibility = if (showMinutes) VISIBLE else GONE
        // The AM/PM wheel shows only together with the hour wheel and in AM/PM mode.
        amPmPicker.visibility = if (showHours && amPm) VISIBLE else GONE
    }

    private fun selectDate(date: Date) {
        for (wheel in wheelPickers) {
            val index = wheel.findIndexOfDate(date)
            // findIndexOfDate gives a negative index when the wheel has no item for the date, and
            // the wheel then turns to its first item.
            wheel.selectIndex(if (index >= 0) index else defaultIndex)
        }
    }

    /** A choice before minDate or after maxDate moves the wheels to that bound. */
    private fun checkBounds() {
        val date = getDate()
        val min = minDate
        val max = maxDate
        // minDate is checked first and rounded up to the minute wheel's step, so the wheels land
        // on an item not before it; maxDate is selected as it is.
        if (min != null && date.before(DateUtils2.toCalendar(min).time)) {
            selectDate(roundUpToStep(min))
        } else if (max != null && date.after(DateUtils2.toCalendar(max).time)) {
            selectDate(max)
        }
    }

    /** The first date on a minute step of the minute wheel that is not before [date]. */
    private fun roundUpToStep(date: Date): Date {
        val calendar = DateUtils2.toCalendar(date)
        // Any seconds or milliseconds push the time to the next whole minute, so the result is
        // never before date.
        if (calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0) {
            calendar.add(Calendar.MINUTE, 1)
        }
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val step = minutePicker.stepMinutes
        // With step 5, 10:07:30 becomes 10:08:00; the remainder is 8 % 5 = 3, and adding 2 gives
        // 10:10. A step of 0 or 1 leaves the minute as it is.
        val remainder = if (step > 1) calendar.get(Calendar.MINUTE) % step else 0
        if (remainder != 0) calendar.add(Calendar.MINUTE, step - remainder)
        return calendar.time
    }

    companion object {
        /** Position a wheel turns to when a date is not among its items. */
        const val defaultIndex = 0
    }
}
