/*
 * Shows a date and time picker in an AlertDialog, set up from public fields that callers assign
 * before calling show(). show() inflates the layout and copies each field onto a
 * SingleDateAndTimePicker. It styles the title and builds a dialog the user cannot cancel. The
 * button handlers are attached later by DateTimePickerShowListener, which receives the picker,
 * this object and the dialog. The fields are read only inside show(), so changing them afterwards
 * does not affect a dialog that is already open.
 */
package app.datetime

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker

import java.util.Date

class DateTimePickerDialog(@JvmField val mContext: Context) {
    @JvmField var listener: DateSelectedListener? = null

    @JvmField var curved = false
    @JvmField var minDate: Date? = null
    @JvmField var maxDate: Date? = null
    @JvmField var defaultDate: Date? = null
    @JvmField var displayYears = false
    @JvmField var displayMonths = false
    @JvmField var displayDaysOfMonth = false
    @JvmField var displayDays = false
    @JvmField var displayHours = false
    @JvmField var displayMinutes = false
    @JvmField var isAmPm = false
    /**
     * This value goes unchanged to setStepMinutes, so with the default of 5 the minutes are spaced
     * five apart.
     */
    @JvmField var stepMinutes = 5


    @ColorInt
    @JvmField var selectedTextColor = Color.BLUE

    @JvmField var title: String? = null

    @ColorInt
    @JvmField var titleColor = Color.WHITE

    fun show() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_time_picker, null)
        val picker = view.findViewById<View>(R.id.dialog_picker) as SingleDateAndTimePicker
        // A curved wheel shows 7 visible rows and a flat one shows 5.
        if (curved) {
            picker.setCurved(true)
            picker.setVisibleItemCount(7)
        } else {
            picker.setCurved(false)
            picker.setVisibleItemCount(5)
        }
        picker.setStepMinutes(stepMinutes)
        picker.setSelectedTextColor(selectedTextColor)
        // A bound or default left null is never passed, so the picker keeps its own setting; the
        // `!!` re-reads the var after the null check.
        if (minDate != null) picker.setMinDate(minDate!!)
        if (maxDate != null) picker.setMaxDate(maxDate!!)
        if (defaultDate != null) picker.setDefaultDate(defaultDate!!)
        picker.setIsAmPm(isAmPm)
        picker.setDisplayDays(displayDays)
        picker.setDisplayYears(displayYears)
        picker.setDisplayMonths(displayMonths)
        picker.setDisplayDaysOfMonth(displayDaysOfMonth)
        picker.setDisplayMinutes(displayMinutes)
        picker.setDisplayHours(displayHours)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        // A null title leaves the title view empty.
        titleView.text = title
        titleView.setTextColor(titleColor)
        titleView.setBackgroundColor(selectedTextColor)
        val builder = AlertDialog.Builder(mContext)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        // The listener has to be registered before show() so that it receives the show event.
        dialog.setOnShowListener(DateTimePickerShowListener(picker, this, dialog))
        dialog.show()
    }

    interface DateSelectedListener {
        fun onDateSelected(date: Date)
    }
}
