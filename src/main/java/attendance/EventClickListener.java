/*
 * Every click casts the target to AddWelreVanActivity, whatever the kind. It opens a time-only
 * picker: the date columns are hidden and hours and minutes show in 24-hour form. The chosen time
 * goes to AddWelreVanTimeListener.
 */
package attendance;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.datetime.DateTimePickerDialog;
import app.welrevan.AddWelreVanTimeListener;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;

/**
 * Click listener chosen by kind; the target must be of the type the kind casts it to. Kind 7 takes
 * an AddWelreVanActivity and opens the hour and minute picker for the meeting time, which
 * AddWelreVanTimeListener writes back as "HH:mm".
 */
public final class EventClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EventClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AddWelreVanActivity activity = (AddWelreVanActivity) target;
        DateTimePickerDialog picker = new DateTimePickerDialog(activity);
        picker.displayYears = false;
        picker.displayMonths = false;
        picker.displayDays = false;
        picker.displayDaysOfMonth = false;
        picker.displayHours = true;
        picker.displayMinutes = true;
        picker.isAmPm = false;
        // The minute column moves in steps of 5: 0, 5, and so on up to 55.
        picker.stepMinutes = 5;
        // Colours are resolved from the activity on each click, so they follow its current theme
        // resources.
        picker.titleColor = ContextCompat.getColor(activity, R.color.white);
        picker.selectedTextColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        picker.listener = new AddWelreVanTimeListener(activity);
        picker.show();
    }
}
