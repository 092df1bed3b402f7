/*
 * Binds staff leave entries to rows that each show a name, a weekday label and an avatar. The
 * constructor stores the activity as context and hands the items to the base adapter.
 * onCreateViewHolder inflates the leave row layout, and LeaveViewHolder looks up its three views
 * once. onBindViewHolder then only casts the item at the position to UserEntity and fills those
 * views.
 */
package app.roster;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import report.ReportUtils;

import java.util.ArrayList;

public final class LeaveAdapter extends BaseListAdapter {

    public LeaveAdapter(final RosterActivity ctx,
                        final ArrayList<? extends BaseEntity> items) {
        this.ctx = ctx;
        setItems(items);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // The cast is unconditional, so every bound item must be a UserEntity or binding throws
        // ClassCastException.
        final UserEntity user = (UserEntity) items.get(position);
        ((LeaveViewHolder) holder).nameView.setText(user.getStaff());
        final String dayName;
        // Maps the numeric day to a localised weekday name: 1 through 6 give Monday to Saturday,
        // and every other value, such as 0 or 7, falls to the default and shows Sunday.
        switch (user.getDay()) {
            case 1:
                dayName = getContext().getString(R.string.monday);
                break;
            case 2:
                dayName = getContext().getString(R.string.tuesday);
                break;
            case 3:
                dayName = getContext().getString(R.string.wednesday);
                break;
            case 4:
                dayName = getContext().getString(R.string.thursday);
                break;
            case 5:
                dayName = getContext().getString(R.string.friday);
                break;
            case 6:
                dayName = getContext().getString(R.string.saturday);
                break;
            default:
                dayName = getContext().getString(R.string.sunday);
                break;
        }
        ((LeaveViewHolder) holder).dayView.setText(dayName);
        // The avatar is looked up by the user's staff id with the "staff" type, not by the entity
        // id.
        UiUtils.loadImage(getContext(), ((LeaveViewHolder) holder).avatarView, user.getStaffId(), "staff", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        return new LeaveViewHolder(
                ReportUtils.inflateItem(parent, "parent", R.layout.item_roster_leave, parent, false)
        );
    }

    public final class LeaveViewHolder extends RecyclerView.ViewHolder {

        public final CustomClickTextView nameView;
        public final CircularImageView avatarView;
        public final CustomClickTextView dayView;

        /**
         * The views are found once per holder, so each later bind reuses them instead of searching
         * the row's view tree again.
         */
        public LeaveViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.item_roster_leave_name);
            avatarView = itemView.findViewById(ViewIds.item_roster_leave_avatar);
            dayView = itemView.findViewById(ViewIds.item_roster_leave_day);
        }
    }
}
