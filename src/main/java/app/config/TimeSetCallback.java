/*
 * Writes a picked time into a text field by way of a Calendar shared with the caller. Only hour of
 * day and minute are set: the picker's seconds are not applied, and the calendar keeps its date
 * and own seconds.
 */
package app.config;

import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Listener of the time picker that NavigatorHolder.showTimePicker opens for a time field: the picked
 * hour and minute go into the shared calendar, and the field shows the calendar's time in the
 * field's own format (for example "02:05 pm").
 */
public final class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final EditText view;
    public final SimpleDateFormat format;

    public TimeSetCallback(Calendar calendar, EditText view, SimpleDateFormat format) {
        this.calendar = calendar;
        this.view = view;
        this.format = format;
    }

    @Override
    public final void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Because the calendar is shared, anything later reading it sees the picked hour and
        // minute on its existing date.
        view.setText(format.format(calendar.getTime()));
    }
}
