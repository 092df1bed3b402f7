/*
 * Receives the value chosen in the date-time picker and writes its time part into the add-meeting
 * screen's time field.
 */
package app.welrevan;

import android.text.format.DateFormat;

import app.datetime.DateTimePickerDialog;
import app.resources2.ViewIds;

import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.Date;

import xm.i_2;

public final class AddWelreVanTimeListener implements DateTimePickerDialog.DateSelectedListener {
    public final AddWelreVanActivity activity;

    public AddWelreVanTimeListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(Date date) {
        i_2.f(date, "date");
        // The pattern is 24-hour, so 2:05 pm shows as "14:05"; the date part is dropped.
        CharSequence time = DateFormat.format("HH:mm", date);
        // The cached view under this id must be a CustomEditText, or the cast throws.
        CustomEditText timeText = (CustomEditText)this.activity.findCachedView(ViewIds.staff_meeting_add_tv_time);
        timeText.setText(time);
    }
}
