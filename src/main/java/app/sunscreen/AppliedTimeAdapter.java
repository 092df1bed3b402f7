/*
 * Binds one child's applied-time entries to rows that each show a staff name, a formatted time and
 * a delete button. The constructor takes the rows from the given report's appliedTimes and the
 * click listener from the context. onCreateViewHolder inflates a row, and its holder wires the
 * delete button; onBindViewHolder fills the two text views for a position.
 */
package app.sunscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.garnoto.GoalClickListener;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

public final class AppliedTimeAdapter extends BaseListAdapter {

    public AppliedTimeAdapter(Context context, ReportEntity reportEntity) {
        this.ctx = context;
        setItems(reportEntity.getAppliedTimes());
        // The context must implement OnItemClickListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppliedTimeViewHolder appliedHolder = (AppliedTimeViewHolder) holder;
        Object item = items.get(position);
        // Only staff and appliedTime are read, which are the fields ReportListCallback copies into
        // each applied entry.
        ReportEntity reportEntity = (ReportEntity) item;

        TextView view = appliedHolder.staffText;
        if (view != null) {
            view.setText(reportEntity.getStaff());
        }

        TextView view1 = appliedHolder.timeText;
        if (view1 != null) {
            BaseEntity.DateEntity dateEntity = reportEntity.getAppliedTime();
            // A row with no applied time gets null text; otherwise the time is formatted with the
            // pattern hh:mm a.
            view1.setText(dateEntity != null ? dateEntity.getDateString("hh:mm a") : null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sunscreen_detail_applied, parent, false);
        return new AppliedTimeViewHolder(view);
    }

    public final class AppliedTimeViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE;
        public final CustomTextView staffText;
        public final CustomTextView timeText;

        static {
            DEFAULT_VALUE = 0;
        }

        public AppliedTimeViewHolder(View view) {
            super(view);

            staffText = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            timeText = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            View view1 = (CustomClickTextView) view.findViewById(ViewIds.item_sunscreen_btn_delete);
            if (view1 != null) {
                // The listener is built with 1, this adapter and this holder; a row whose layout
                // lacks the delete button gets no listener.
                view1.setOnClickListener(new GoalClickListener(1, AppliedTimeAdapter.this, this));
            }
        }
    }
}
