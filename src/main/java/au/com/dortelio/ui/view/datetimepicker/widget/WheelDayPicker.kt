/*
 * Fills a wheel picker with one formatted entry per day of the current year and maps a wheel
 * position back to a Date. createItems builds its labels with the format that initFormat sets up,
 * so initFormat must run first. dateAt parses a label back into a date by appending a year, which
 * it finds from the distance to today's entry. Selection events hand the picker itself to an
 * OnDaySelectedListener.
 */
package au.com.dortelio.ui.view.datetimepicker.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import au.com.dortelio.eikoh.R
import app.datetime.DateUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * A wheel picker listing every day of the current year, with today's entry shown as [todayText].
 */
class WheelDayPicker : WheelPicker<String> {

    private var dateFormat: SimpleDateFormat? = null

    private var daySelectedListener: OnDaySelectedListener? = null

    /**
     * Date of the entry at the wheel's current position, or null if its label fails to parse.
     */
    val currentDate: Date?
        get() = dateAt(currentItemPosition)

    override val defaultText: String
        get() = todayText!!

    val todayText: String?
        get() = getString(R.string.picker_today)


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Starts at day 1 of the year in DateUtils2.defaultZone, keeping the current time of day, and
     * steps one day per entry. getActualMaximum gives 365 or 366, so leap years get an extra
     * entry.
     */
    override fun createItems() = mutableListOf<String>().apply {
        val calendar = Calendar.getInstance()
        calendar.timeZone = DateUtils2.defaultZone
        calendar.set(Calendar.DAY_OF_YEAR, 1)
        for (i in 0 until calendar.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            add(
                if (DateUtils.isToday(calendar.timeInMillis)) todayText!!
                else formatDate(calendar.time)
            )
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    override fun initFormat() {
        dateFormat = SimpleDateFormat("EEE MMM dd", currentLocale) // e.g. Wed Oct 18
        dateFormat!!.timeZone = DateUtils2.defaultZone
    }

    override fun onItemSelected(position: Int, item: String) {

        // The listener receives the picker itself and reads the chosen date from it, for example
        // through currentDate.
        daySelectedListener?.run {
            dateAt(position)
            onDaySelected(this@WheelDayPicker)
        }
    }

    /**
     * Today's entry returns the current moment; any other entry is parsed back to midnight of its
     * day.
     */
    fun dateAt(position: Int): Date? {
        val localTime = mAdapter!!.getItem(position)
        val currentDate = Calendar.getInstance(DateUtils2.defaultZone)
        val todayIndex = mAdapter!!.data!!.indexOf(todayText)
        var date: Date? = if (todayText == localTime) currentDate.time else try {
            // Labels carry no year, so the year comes from stepping the current date by the
            // distance to today's entry: with today at index 100, position 103 is three days
            // ahead.
            val yearDate = (currentDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, position - todayIndex) }
            // The year is added to both the pattern and the text, because without one
            // SimpleDateFormat would place the date in 1970.
            SimpleDateFormat(dateFormat!!.toPattern() + " yyyy", currentLocale)
                .apply { timeZone = DateUtils2.defaultZone }
                .parse("$localTime ${yearDate[Calendar.YEAR]}")
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        if (date != null) {
            val targetDate = DateUtils2.toCalendar(date)
            // Sets the year again from the same offset date, so the result keeps the parsed day
            // and month with the offset day's year.
            currentDate.add(Calendar.DAY_OF_MONTH, position - todayIndex)
            targetDate[Calendar.YEAR] = currentDate[Calendar.YEAR]
            date = targetDate.time
        }
        return date
    }

    fun setTodayText(text: String) {
        val todayIndex = mAdapter!!.data!!.indexOf(text)
        if (todayIndex != -1) {
            (mAdapter!!.data as ArrayList<String?>)[todayIndex] = text
            notifyDatasetChanged()
        }
    }

    /**
     * Throws if dateFormat is still null, that is, before initFormat has run.
     */
    fun formatDate(value: Any): String {
        return dateFormat!!.format(value)
    }

    fun setOnDaySelectedListener(listener: OnDaySelectedListener) {
        daySelectedListener = listener
    }

    interface OnDaySelectedListener {

        fun onDaySelected(picker: WheelDayPicker)
    }
}
