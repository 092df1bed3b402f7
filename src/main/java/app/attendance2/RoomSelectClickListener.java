/*
 * Handles the confirm tap of a room-selection dialog. It closes the dialog and, if the room list
 * adapter has a selected room, submits the given people with that room and the fragment's date
 * through the AttendancePresenter.
 */
package app.attendance2;

import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;

import adapters.RoomListAdapter;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import java.util.ArrayList;
import java.util.List;

public final class RoomSelectClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final RoomListAdapter adapter;

    public final AttendancesFragment fragment;

    public final List people;

    public RoomSelectClickListener(
        AlertDialog dialog,
        RoomListAdapter adapter,
        AttendancesFragment fragment,
        ArrayList people
    ) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.fragment = fragment;
        this.people = people;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes before the check, so with no room selected it simply closes and
        // nothing is submitted.
        dialog.dismiss();
        RoomEntity room = adapter.selectedRoom;
        if (room != null) {
            // Dates are sent as year-month-day with dashes, taken from the fragment's calendar.
            String date = DateFormat.format("yyyy-MM-dd", this.fragment.calendar.getTime()).toString();
            AttendancePresenter presenter = (AttendancePresenter) this.fragment.getPresenter();
            presenter.submitAttendance(people, room, date);
        }

    }
}
