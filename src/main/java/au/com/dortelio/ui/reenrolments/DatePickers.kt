/*
 * Adds a date-picker helper to WelteRexActivity that keeps no state of its own: the EditText
 * passed in holds the date between openings.
 */
package au.com.dortelio.ui.reenrolments

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens a date picker for a date field of the re-enrolment form, starting on the date already in
 * it (yyyy-MM-dd) or today; the picked date is written back as yyyy-MM-dd and then onPicked runs.
 */
fun WelteRexActivity.showDatePickerDialog(field: View, onPicked: () -> Unit) {
    // A view that is not an EditText throws ClassCastException here.
    val editText = field as EditText
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val calendar = Calendar.getInstance()
    try {
        format.parse(editText.text.toString())?.let { calendar.time = it }
    } catch (ignored: Exception) {
        // an empty or unreadable field starts on today
    }
    // Calendar and the dialog both count months from 0, so the picked month passes through
    // unchanged.
    DatePickerDialog(this, { _, year, month, day ->
        calendar.set(year, month, day)
        editText.setText(format.format(calendar.time))
        onPicked()
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
}
