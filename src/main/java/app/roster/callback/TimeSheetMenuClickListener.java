/*
 * Shows the options popup for a row's select icon. The row's entry is found from the holder's
 * current adapter position at click time. Menu choices go to a CheckInMenuItemListener for that
 * entry, and the first item is retitled check-in or check-out by whether the entry has a check-in
 * time.
 */
package app.roster.callback;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RosterEntity;

public final class TimeSheetMenuClickListener implements View.OnClickListener {
    public final StaffTimeSheetsAdapter adapter;
    public final StaffTimeSheetsAdapter.TimeSheetViewHolder viewHolder;
    public final View view;

    public TimeSheetMenuClickListener(
            StaffTimeSheetsAdapter adapter,
            StaffTimeSheetsAdapter.TimeSheetViewHolder viewHolder,
            View view
    ) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // A new popup is built on every click, anchored below the tapped icon.
        PopupMenu popupMenu = new PopupMenu(adapter.getContext(), v, Gravity.BOTTOM);
        // The position is read at click time rather than at bind, so the entry matches where the
        // row sits now.
        RosterEntity timeSheet = (RosterEntity) adapter.items.get(viewHolder.getAdapterPosition());

        popupMenu.setOnMenuItemClickListener(
                new CheckInMenuItemListener(
                        view,
                        timeSheet,
                        adapter
                )
        );

        popupMenu.inflate(R.menu.timesheet_options);

        String checkInTime = timeSheet.getCheckInTime();
        // Retitling comes after inflate, which creates the menu items. getItem(0) needs the menu
        // to hold at least one item.
        popupMenu.getMenu().getItem(0).setTitle(
                checkInTime == null || checkInTime.length() == 0
                        ? R.string.check_staff_in : R.string.check_staff_out
        );

        popupMenu.show();
    }
}
