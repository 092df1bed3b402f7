/*
 * Binds the staff meeting list to item_staff_meeting rows and sends taps to the screen. The
 * constructor uses the context both as the adapter's context and as its click listener, so a
 * context that does not implement OnItemClickListener fails with ClassCastException. items, ctx
 * and listener come from BaseListAdapter: setItems fills items, onBindViewHolder reads it by
 * position and each MeetingViewHolder reads it again when tapped.
 */
package meetings;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;

import java.util.List;

import listener.OnItemClickListener;
import report.ReportUtils;

/**
 * Rows of the staff meeting minutes list: title, who recorded it and when, and the agenda. A tap
 * on a row goes to the hosting context, which must implement OnItemClickListener.
 */
public final class StaffMeetingAdapter extends BaseListAdapter<MeetingEntity> {

    public StaffMeetingAdapter(Context context, List<MeetingEntity> meetings) {
        this.ctx = context;
        this.listener = (OnItemClickListener) context;
        setItems(meetings);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_staff_meeting, parent, false);
        return new MeetingViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeetingViewHolder viewHolder = (MeetingViewHolder) holder;
        MeetingEntity meeting = items.get(position);
        viewHolder.titleView.setText(meeting.getTitle());
        // "Ann - 2024-03-04 10:00"; the date and time are left out when missing.
        StringBuilder staff = new StringBuilder(meeting.getStaff() == null ? "" : meeting.getStaff());
        String date = meeting.getMeetingDate();
        // The time is only added after a date, so a meeting with a time but no date shows only the
        // staff name; a missing staff name leaves a line starting with " - ".
        if (date != null && date.length() > 0) {
            staff.append(" - ").append(date);
            String time = meeting.getMeetingTime();
            if (time != null && time.length() > 0) {
                staff.append(' ').append(time);
            }
        }
        viewHolder.staffView.setText(staff.toString());
        viewHolder.descriptionView.setText(meeting.getAgenda());
    }

    /**
     * Finds the three text views once per row and listens to taps on the whole row; as an inner
     * class it reads the adapter's items and listener.
     */
    public final class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CustomTextView titleView;
        public final CustomTextView staffView;
        public final CustomTextView descriptionView;

        public MeetingViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.item_staff_meeting_tv_title);
            staffView = view.findViewById(ViewIds.item_staff_meeting_tv_staff);
            descriptionView = view.findViewById(ViewIds.item_staff_meeting_tv_des);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition is NO_POSITION (-1) while the row is being removed or rebound, so
            // a tap at that moment is ignored rather than reading items at -1.
            int position = getAdapterPosition();
            if (position >= 0 && listener != null) {
                listener.onItemClick(position, view, items.get(position));
            }
        }
    }
}
