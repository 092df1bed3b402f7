/*
 * Turns a list of hazard records into RecyclerView rows. onCreateViewHolder inflates the item
 * layout and wraps it in the inner holder, which looks up the five text views once and attaches a
 * row click listener. onBindViewHolder then fills those cached views from the HazardEntity at the
 * position. The constructor casts the context to OnItemClickListener, so the context passed in
 * must implement it or construction fails with a ClassCastException.
 */
package app.elterex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

import app.base.BaseListAdapter;
import app.clicks.ItemClickListener;
import compat.ColorResources;
import listener.OnItemClickListener;
import report.ReportUtils;
import app.resources2.ViewIds;

public final class ElteRexAdapter extends BaseListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElteRexViewHolder vh = (ElteRexViewHolder) holder;
        Object item = items.get(position);
        // Every entry in items must be a HazardEntity; any other object fails this cast when its
        // row is bound.
        HazardEntity hazard = (HazardEntity) item;

        vh.issueView.setText(hazard.getIssue());
        vh.staffView.setText(hazard.getStaff());
        // The label and the raw due date are joined as "label: date", so a label of "Due" and a
        // date value of "x" shows "Due: x".
        vh.dateView.setText(String.format(
            "%s: %s",
            getContext().getString(R.string.hazard_due_date),
            hazard.getDueDate()
        ));
        vh.statusView.setText(hazard.getStatus());

        String priorityText;
        int bgColorResId;
        // Only priorities 1 to 5 get a label and a matching colour. Any other value, such as 0 or
        // 6, shows an empty label on the primary colour, so a new level needs its own case here.
        switch (hazard.getPriority()) {
            case 1:
                priorityText = getContext().getString(R.string.very_low);
                bgColorResId = R.color.very_low;
                break;
            case 2:
                priorityText = getContext().getString(R.string.low);
                bgColorResId = R.color.low;
                break;
            case 3:
                priorityText = getContext().getString(R.string.medium);
                bgColorResId = R.color.medium;
                break;
            case 4:
                priorityText = getContext().getString(R.string.high);
                bgColorResId = R.color.high;
                break;
            case 5:
                priorityText = getContext().getString(R.string.very_high);
                bgColorResId = R.color.very_high;
                break;
            default:
                priorityText = "";
                bgColorResId = R.color.colorPrimary;
                break;
        }

        // Visibility is set in both directions because holders are recycled; a row reused from a
        // hazard without a due date would otherwise stay hidden. GONE also frees the row's space,
        // not just its text.
        boolean noDueDate = hazard.getDueDate().length() == 0;
        vh.dateView.setVisibility(noDueDate ? View.GONE : View.VISIBLE);
        vh.priorityView.setText(priorityText);
        // setBackgroundColor takes a colour value rather than a resource id, so the id chosen
        // above is first resolved against the context.
        vh.priorityView.setBackgroundColor(
            ColorResources.ColorResolver.getColor(getContext(), bgColorResId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent here, because RecyclerView attaches row views
        // itself when it lays them out.
        View view = ReportUtils.inflateItem(
            parent, "parent", R.layout.item_hazard_log, parent, false);
        return new ElteRexViewHolder(view);
    }

    public ElteRexAdapter(Context ctx, List<HazardEntity> logs) {
        super();
        this.ctx = ctx;
        setItems(logs);
        // The adapter's row clicks are delivered to the hosting context, so that context must
        // implement OnItemClickListener.
        listener = (OnItemClickListener) ctx;
    }

    public final class ElteRexViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE = 0;
        public final CustomClickTextView issueView;
        public final CustomClickTextView staffView;
        public final CustomClickTextView dateView;
        public final CustomClickTextView priorityView;
        public final CustomClickTextView statusView;

        public ElteRexViewHolder(View view) {
            super(view);
            issueView = view.findViewById(
                ViewIds.item_hazard_log_tv_issue);
            staffView = view.findViewById(
                ViewIds.item_hazard_log_tv_staff);
            dateView = view.findViewById(
                ViewIds.item_hazard_log_tv_date);
            priorityView = view.findViewById(
                ViewIds.item_hazard_log_tv_priority);
            statusView = view.findViewById(
                ViewIds.item_hazard_log_tv_status);

            // The listener is attached once, when the holder is created, rather than on each bind.
            // It gets the adapter, this holder and the view, so it can resolve the current
            // position when a click happens.
            view.setOnClickListener(new ItemClickListener(
                ElteRexAdapter.this, this, view, 1));
        }
    }
}
