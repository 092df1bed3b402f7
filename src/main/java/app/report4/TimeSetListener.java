/*
 * Holds a calendar and a fragment given by its creator. onTimeSet changes only the hour and
 * minute, so the calendar's date and other fields stay as they were. It then writes the 12-hour
 * time to the fragment's text view.
 */
package app.report4;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Writes the picked time into the shared calendar and the sytalio field.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    @NonNull
    public final Calendar calendar;
    @NonNull
    public final ReportFragment fragment;

    public TimeSetListener(@NonNull Calendar calendar2, @NonNull ReportFragment fragment2) {
        this.calendar = calendar2;
        this.fragment = fragment2;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        int defaultCode = ReportFragment.defaultCode;
        Calendar calendar2 = this.calendar;
        ReportFragment fragment2 = this.fragment;
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; for example, 14 and 5
        // display as 02:05 PM.
        calendar2.set(11, hourOfDay);
        calendar2.set(12, minute);
        fragment2.getSytalioTextView().setText(DateFormat.format("hh:mm a", calendar2.getTime()).toString());
    }
}
