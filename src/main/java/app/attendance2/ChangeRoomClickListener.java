/*
 * Handles the confirm button of a change-room dialog. It checks that a room is chosen in the
 * dialog's spinner and that at least one child is checked in the people adapter. It then submits
 * those children, the room and the fragment's selected date through the fragment's
 * AttendancePresenter. When a check fails it shows a message and leaves the dialog open.
 */
package app.attendance2;

import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Spinner;

import app.privitix.PeopleAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import java.util.List;

public final class ChangeRoomClickListener implements View.OnClickListener {

    public final View view;

    public final AttendancesFragment fragment;

    public final PeopleAdapter childAdapter;

    public final AlertDialog dialog;

    public ChangeRoomClickListener(
        View view,
        AttendancesFragment fragment,
        PeopleAdapter childAdapter,
        AlertDialog dialog
    ) {
        this.view = view;
        this.fragment = fragment;
        this.childAdapter = childAdapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Spinner position 0 counts as no room chosen, so the user is asked to pick a room.
        if (((Spinner) view.findViewById(ViewIds.dialog_change_room_multiple_spn)).getSelectedItemPosition() == 0) {
            fragment.showMessageRes(R.string.select_room);
        } else {
            List<UserEntity> checked = childAdapter.getCheckedEntities();
            if (!checked.isEmpty()) {
                // The dialog closes only once input is valid, so the user can fix a missing
                // selection without reopening it.
                dialog.dismiss();
                // The rooms list is indexed by the same spinner position, so it must line up with
                // the spinner's entries.
                RoomEntity room = (RoomEntity) fragment.getRooms()
                        .get(((Spinner) view.findViewById(ViewIds.dialog_change_room_multiple_spn)).getSelectedItemPosition());
                // Formats the fragment's selected day as a four-digit year, two-digit month and
                // two-digit day joined by dashes.
                String date = DateFormat.format("yyyy-MM-dd", fragment.calendar.getTime()).toString();
                AttendancePresenter presenter = (AttendancePresenter) fragment.getPresenter();
                presenter.submitAttendance(checked, room, date);
            } else {
                fragment.showMessageRes(R.string.please_select_a_child);
            }
        }
    }

}
