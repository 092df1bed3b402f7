/*
 * Binds a list of ReportEntity records to rows inflated from item_child_detail, one row per
 * record. The constructor stores the list through setItems. onCreateViewHolder inflates a row and
 * wraps it in a ChangeLogViewHolder, which looks up its three text views once. onBindViewHolder
 * then reads the record at the given position and writes its time, its changeBy value and its
 * changeType into those cached views.
 */
package app.sytalio;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CustomTextView;
import app.base.BaseListAdapter;
import report.ReportUtils;
import app.resources2.ViewIds;
import ui.KotlinIntrinsics;

import java.util.List;

/**
 * Shows one row per recorded sytalio change: time, staff member and change type.
 */
public final class ChangeLogAdapter extends BaseListAdapter {

    /**
     * The list is checked for null before being handed to setItems, so a null list fails here
     * rather than at the first bind.
     */
    public ChangeLogAdapter(List<ReportEntity> items) {
        super();
        KotlinIntrinsics.checkNotNullParameter(items, "items");
        setItems(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_child_detail, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new ChangeLogViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeLogViewHolder viewHolder = (ChangeLogViewHolder) holder;
        // items is the list stored by setItems in the constructor, and position indexes it
        // directly.
        Object object = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(object, "adapterItems[position]");
        ReportEntity changeEntity = (ReportEntity) object;
        BaseEntity.DateEntity timestamp = changeEntity.getTimestamp();
        // A record without a timestamp stops binding here, before any of the row's three views is
        // written.
        KotlinIntrinsics.checkNotNull(timestamp);
        // The pattern asks for a 12-hour clock with a day-half marker, so a 14:05 timestamp would
        // read as 02:05 PM.
        String dateText = timestamp.getDateString("hh:mm a");
        viewHolder.timeView.setText(dateText);
        viewHolder.staffView.setText(changeEntity.getChangeBy());
        viewHolder.actionView.setText(changeEntity.getChangeType());
    }

    /**
     * Holds the row's three text views so that each bind writes to them without looking them up
     * again.
     */
    public final class ChangeLogViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView actionView;
        public final CustomTextView staffView;
        public final CustomTextView timeView;

        public ChangeLogViewHolder(View itemView) {
            super(itemView);
            // Each lookup is checked for null, so a layout that lacks any of the three ids fails
            // when the holder is built, not later during a bind.
            CustomTextView customTextView = (CustomTextView) itemView
                .findViewById(ViewIds.item_child_detail_time);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customTextView, "itemView.item_child_detail_time");
            this.timeView = customTextView;
            CustomTextView customTextView1 = (CustomTextView) itemView
                .findViewById(ViewIds.item_child_detail_staff);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customTextView1, "itemView.item_child_detail_staff");
            this.staffView = customTextView1;
            CustomTextView customTextView2 = (CustomTextView) itemView
                .findViewById(ViewIds.item_child_detail_action);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customTextView2, "itemView.item_child_detail_action");
            this.actionView = customTextView2;
        }
    }
}
