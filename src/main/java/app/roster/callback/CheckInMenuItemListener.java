/*
 * Opens the adapter's single time picker when an item in a row's popup menu is chosen. The picker
 * is titled check-in or check-out by whether the entry already has a check-in time, and its result
 * goes to a CheckInDatePickedListener for that same row.
 */
package app.roster.callback;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.datetime.DateTimePickerDialog;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RosterEntity;

import java.util.Date;

public final class CheckInMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final StaffTimeSheetsAdapter adapter;
    public final RosterEntity timeSheet;
    public final View view;

    public CheckInMenuItemListener(View view, RosterEntity timeSheet, StaffTimeSheetsAdapter adapter) {
        this.adapter = adapter;
        this.timeSheet = timeSheet;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The chosen MenuItem is never inspected, so every item in the menu opens the picker.
        String checkInTime = timeSheet.getCheckInTime();
        String title = adapter.getContext().getString(
                checkInTime == null || checkInTime.length() == 0
                        ? R.string.check_staff_in : R.string.check_staff_out
        );

        DateTimePickerDialog datePicker = adapter.datePicker;
        // The picker is one instance owned by the adapter, so the title, dates and listener are
        // overwritten on every open and only the last opened row receives the pick.
        datePicker.title = title;
        datePicker.defaultDate = new Date();
        // Default and max are both the moment the item was chosen.
        datePicker.maxDate = new Date();
        datePicker.listener = new CheckInDatePickedListener(view, timeSheet, adapter);

        datePicker.show();

        return false;
    }
}
