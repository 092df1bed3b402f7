/*
 * Shows the merged sytalio list as two row kinds. Header rows (isHeader true, view type 1) show
 * the child's name and avatar. Detail rows (type 0) show who made the change, the change type and
 * its time. Both kinds share one view holder class whose fields stay null when the inflated layout
 * lacks that view, so binding checks most fields before use. The context passed in also becomes
 * the click listener, so it must implement OnItemClickListener.
 */
package app.dalnolix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import app.boardcard.DeleteClickListener;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class SytalioReportAdapter extends BaseListAdapter {

    public final LayoutInflater inflater;

    /**
     * ctx must be non-null and must implement OnItemClickListener, or the cast at the end fails.
     */
    public SytalioReportAdapter(Context ctx, ArrayList nappies) {
        super();
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        this.ctx = ctx;
        setItems(nappies);
        LayoutInflater from = LayoutInflater.from(ctx);
        KotlinIntrinsics.checkNotNullExpressionValue(from, "from(ctx)");
        this.inflater = from;
        this.listener = (OnItemClickListener) ctx;
    }

    @Override
    public final int getItemViewType(int position) {
        Object obj = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        // Returns 1 for header rows and 0 for detail rows; onCreateViewHolder chooses its layout
        // from these same two values.
        return ((ReportEntity) obj).isHeader() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with parent for layout parameters but not attached; RecyclerView attaches it.
        View inflate = this.inflater.inflate((viewType == 1) ? R.layout.item_sytalio_header : R.layout.item_sytalio_detail, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "{\n\n            mInflater\u2026e\n            )\n        }");
        return new SytalioViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SytalioViewHolder sytalioViewHolder = (SytalioViewHolder) holder;
        Object obj = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        ReportEntity nr = (ReportEntity) obj;
        // For header rows the name view may be absent, but the avatar view is required to exist.
        if (nr.isHeader()) {
            CustomClickTextView customClickTextView = sytalioViewHolder.nameView;
            if (customClickTextView != null) {
                customClickTextView.setText(nr.getChild());
            }
            KotlinIntrinsics.checkNotNull(sytalioViewHolder.avatarView);
            UiUtils.loadImage(this.getContext(), sytalioViewHolder.avatarView, nr.getChildId(), "children", false);
        } else {
            CustomTextView customTextView = sytalioViewHolder.staffView;
            if (customTextView != null) {
                customTextView.setText(nr.getChangeBy());
            }
            CustomTextView customTextView2 = sytalioViewHolder.actionView;
            if (customTextView2 != null) {
                customTextView2.setText(nr.getChangeType());
            }
            CustomTextView customTextView3 = sytalioViewHolder.timeView;
            if (customTextView3 != null) {
                BaseEntity.DateEntity timestamp = nr.getTimestamp();
                // Detail rows need a non-null timestamp whenever the layout has a time view. The
                // time is formatted with the pattern "hh:mm a".
                KotlinIntrinsics.checkNotNull(timestamp);
                customTextView3.setText(timestamp.getDateString("hh:mm a"));
            }
        }
    }

    /**
     * Looks up every id from both layouts. findViewById returns null for an id that is not in the
     * inflated layout, so each field is set only for the row kind that has it.
     */
    public final class SytalioViewHolder extends RecyclerView.ViewHolder {
        /**
         * Equals the detail type returned by getItemViewType.
         */
        public static final int defaultViewType = 0;

        public final CustomTextView actionView;

        public final CircularImageView avatarView;

        public final CustomClickTextView nameView;

        public final CustomTextView staffView;

        public final CustomTextView timeView;

        public SytalioViewHolder(View view) {
            super(view);
            this.timeView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            this.actionView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_action);
            this.staffView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.avatarView = (CircularImageView) view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            // Only a layout containing the delete view gets a listener, which receives this
            // adapter and this holder.
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_btn_delete);
            if (customClickTextView != null) {
                customClickTextView.setOnClickListener(new DeleteClickListener(2, SytalioReportAdapter.this, this));
            }
        }
    }

}
