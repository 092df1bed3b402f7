/*
 * Writes the date picked in a DatePickerDialog into the fragment's calendar and then refreshes its
 * date header.
 */
package app.attendance2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public DateSetListener(final AttendancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(
        final DatePicker view,
        final int year,
        final int month,
        final int dayOfMonth
    ) {
        // DatePicker months are zero-based, the same as Calendar.set, so the value passes through
        // unchanged.
        fragment.calendar.set(year, month, dayOfMonth);
        // The header is refreshed only after the calendar changes, so it reads the new date.
        fragment.updateDateHeader();
    }

    public final AttendancesFragment fragment;
}
