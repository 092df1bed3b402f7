/*
 * Shows a list of user entries, one row per item, each with its room name, status and status time.
 * The constructor hands the list to the base adapter's items. onCreateViewHolder inflates
 * item_my_stat and looks up its three text views once per holder. onBindViewHolder fills them from
 * the entity at the given position.
 */
package app.stat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomTextView;
import report.ReportUtils;

import java.util.List;
import java.util.Objects;

public final class StatAdapter extends BaseListAdapter {
    public StatAdapter(List<UserEntity> list) {
        setItems(list);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Each item must be a UserEntity and each holder a ViewHolder from onCreateViewHolder, or
        // the casts throw ClassCastException.
        final UserEntity entity = (UserEntity) items.get(position);
        String roomName = entity.getRoomName();
        viewHolder.roomView.setText(roomName);
        viewHolder.statusView.setText(entity.getStatus());
        BaseEntity.DateEntity statusDate = entity.getStatusDate();
        // A missing status date stops binding with a NullPointerException before the time is set.
        // The date is shown with the 12-hour pattern hh:mm a.
        Objects.requireNonNull(statusDate);
        String dateString = statusDate.getDateString("hh:mm a");
        viewHolder.timeView.setText(dateString);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final RecyclerView parent, final int viewType) {
        final View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_my_stat, parent, false);
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final CustomTextView roomView;
        @NonNull
        public final CustomTextView statusView;
        @NonNull
        public final CustomTextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            CustomTextView room_textview2 = itemView.findViewById(ViewIds.item_my_stat_room);
            this.roomView = room_textview2;
            CustomTextView status_textview2 = itemView.findViewById(ViewIds.item_my_stat_status);
            this.statusView = status_textview2;
            CustomTextView time_textview2 = itemView.findViewById(ViewIds.item_my_stat_time);
            this.timeView = time_textview2;
        }
    }
}
