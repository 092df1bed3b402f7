package app.attendance;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import app.config.NavigatorHolder;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;

/**
 * View click listener chosen by kind. Kind 1 takes a MarketListingActivity and opens its filter
 * menu; any other kind takes an AttendanceModeActivity and opens the time picker on the clicked
 * estimated-pickup field.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The swap shop's filter row: the filter menu opens under it and the activity
                // handles the pick.
                MarketListingActivity marketListingActivity = (MarketListingActivity) this.target;
                PopupMenu popupMenu = new PopupMenu(marketListingActivity, view);
                popupMenu.inflate(R.menu.market_filter);
                popupMenu.setOnMenuItemClickListener(marketListingActivity);
                popupMenu.show();
                break;
            }
            case 5: {
                // The add tile of a reflection members list: the adapter's listener (the screen
                // that owns the list) opens its staff picker; the tile sits after the members.
                app.reflection.ReflectionMembersAdapter membersAdapter = (app.reflection.ReflectionMembersAdapter) this.target;
                if (membersAdapter.listener != null) {
                    membersAdapter.listener.onItemClick(membersAdapter.items.size(), view, null);
                }
                break;
            }
            default: {
                AttendanceModeActivity attendanceModeActivity = (AttendanceModeActivity) this.target;
                // The clicked view must be the EditText the picked time is written into.
                NavigatorHolder.Navigator.showTimePicker(attendanceModeActivity, (EditText) view);
                break;
            }
        }
    }
}
