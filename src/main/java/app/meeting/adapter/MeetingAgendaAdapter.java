/*
 * Shows meeting entities in a RecyclerView, with one row per entity showing its agenda text, staff
 * name and added date. onCreateViewHolder inflates the agenda row layout and wraps it in a holder
 * that looks up the three text views once. onBindViewHolder then fills those views from the entity
 * at the bound position.
 */
package app.meeting.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import report.ReportUtils;

import java.util.List;

public final class MeetingAgendaAdapter extends BaseListAdapter {

    public final class AgendaViewHolder extends RecyclerView.ViewHolder {

        public final CustomTextView staffView, timeView, agendaView;

        public AgendaViewHolder(final View view) {
            super(view);
            staffView = view.findViewById(ViewIds.item_staff_agenda_tv_title);
            timeView = view.findViewById(ViewIds.item_staff_agenda_tv_time);
            agendaView = view.findViewById(ViewIds.item_staff_agenda_tv_des);

        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AgendaViewHolder viewHolder = (AgendaViewHolder) holder;
        // The constructor's list becomes the items, so each element is cast back to MeetingEntity.
        final MeetingEntity item = (MeetingEntity) items.get(position);
        final String agenda = item.getAgenda();
        viewHolder.agendaView.setText(agenda);
        viewHolder.staffView.setText(item.getStaff());
        // Without an added date, nothing is written to the time view.
        if (item.getDateAdded() != null) {
            final String date = item.getDateAdded().getDateString("MMM dd, yyyy");
            viewHolder.timeView.setText(date);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        final View v = ReportUtils.inflateItem(parent, "parent", R.layout.item_meeting_agenda, parent, false);
        return new AgendaViewHolder(v);
    }

    public MeetingAgendaAdapter(List<MeetingEntity> items) {
        setItems(items);
    }
}
