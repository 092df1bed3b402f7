/*
 * Applies a time picked in the adapter's shared picker to one roster entry. The time is stored as
 * HH:mm. The entry's status is set by whether it already has a check-in, and the change is then
 * passed to the adapter's item-click listener along with the row's select icon.
 */
package app.roster.callback;

import android.view.View;
import android.widget.ImageView;

import app.datetime.DateTimePickerDialog;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.entity.RosterEntity;

import java.util.Date;

public final class CheckInDatePickedListener implements DateTimePickerDialog.DateSelectedListener {
    public final RosterEntity timeSheet;
    public final StaffTimeSheetsAdapter adapter;
    public final View view;

    public CheckInDatePickedListener(View view, RosterEntity timeSheet, StaffTimeSheetsAdapter adapter) {
        this.timeSheet = timeSheet;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onDateSelected(Date newDate) {
        // Uses the adapter's HH:mm formatter, so a pick at 14:05 stores "14:05" and the date part
        // of the picked Date is dropped.
        timeSheet.setCheckInOutTime(adapter.timeFormat.format(newDate));
        String checkInTime = timeSheet.getCheckInTime();
        // With no check-in yet this pick counts as the check-in; once a check-in exists it counts
        // as the check-out.
        timeSheet.setCheckInOutStatus(
                checkInTime == null || checkInTime.length() == 0
                        ? "centre checkin" : "centre checkout"
        );

        OnItemClickListener listener = adapter.listener;
        // With no listener the entry is still changed in memory, but nothing is passed on. When
        // there is one, the call gets 0 as the position, the row's select icon and the entry.
        if (listener != null) {
            listener.onItemClick(
                    0,
                    (ImageView) view.findViewById(ViewIds.item_time_sheet_imv_select_child),
                    timeSheet
            );
        }
    }
}
