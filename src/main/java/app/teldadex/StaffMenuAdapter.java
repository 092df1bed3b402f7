package app.teldadex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import app.attendance.ActionClickListener3;
import app.base.BaseListAdapter;
import app.base.ButtonClickHandler;
import app.base.ViewClickHandler;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

/**
 * RecyclerView adapter for staff menu rows; items are expected to be SettingEntity instances,
 * since binding and clicks cast them without a check.
 */
public final class StaffMenuAdapter extends BaseListAdapter {

    public StaffMenuAdapter(BaseActivity ctx, OnItemClickListener listener, ArrayList list) {
        super();
        this.ctx = ctx;
        setItems(list);
        this.listener = listener;
    }

    /**
     * A row's optional start icon and end icon are present only when res1 or res2 is non-zero, and
     * the unread badge only when the count is above zero.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffMenuAdapter.StaffMenuViewHolder viewHolder = (StaffMenuAdapter.StaffMenuViewHolder) holder;
        SettingEntity setting = (SettingEntity) this.items.get(position);
        String name = setting.getName();
        viewHolder.label.setText(name);
        int res = setting.getRes();
        viewHolder.icon.setImageResource(res);

        int res1 = setting.getRes1();
        ImageView startIcon = viewHolder.startIcon;
        // Zero means no start icon; the view is set to GONE rather than left alone, because a
        // recycled holder may still show the previous row's icon.
        if (res1 != 0) {
            startIcon.setImageResource(setting.getRes1());
            startIcon.setVisibility(View.VISIBLE);
        } else {
            startIcon.setVisibility(View.GONE);
        }

        int unread = setting.getUnreadMessage();
        CustomTextView unreadBadge = viewHolder.unreadBadge;
        // A count of zero or less hides the badge, so a recycled row never keeps a stale number.
        if (unread > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(String.valueOf(setting.getUnreadMessage()));
        } else {
            unreadBadge.setVisibility(View.GONE);
        }

        int res2 = setting.getRes2();
        ImageView endIcon = viewHolder.endIcon;
        // Same rule as the start icon: zero means none, and the view is hidden explicitly for
        // recycled holders.
        if (res2 != 0) {
            endIcon.setImageResource(setting.getRes2());
            endIcon.setVisibility(View.VISIBLE);
        } else {
            endIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_report_listing, parent, false);
        return new StaffMenuAdapter.StaffMenuViewHolder(view);
    }

    public final class StaffMenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final ImageView startIcon;
        public final ImageView endIcon;
        public final CustomClickTextView label;
        public final CustomTextView unreadBadge;
        public static final int defaultType = 0;

        /**
         * Looks the item up by the holder's current adapter position at click time, not at bind
         * time, so it follows items that have moved since binding.
         */
        public final void onClick(View view) {
            final StaffMenuAdapter adapter = StaffMenuAdapter.this;
            final SettingEntity setting = (SettingEntity) adapter.items.get(this.getAdapterPosition());
            final OnItemClickListener listener = adapter.listener;
            // The listener is optional; without one a click does nothing.
            if (listener != null) {
                listener.onItemClick(0, view, setting);
            }
        }

        public StaffMenuViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(ViewIds.item_listing_imv_1);
            int startIconId = ViewIds.item_listing_imv_2;
            this.startIcon = (ImageView) itemView.findViewById(startIconId);
            int endIconId = ViewIds.item_listing_imv_3;
            this.endIcon = (ImageView) itemView.findViewById(endIconId);
            this.label = (CustomClickTextView) itemView.findViewById(ViewIds.item_listing_lb);
            this.unreadBadge = (CustomTextView) itemView.findViewById(ViewIds.item_listing_unread);
            ConstraintLayout row = (ConstraintLayout) itemView.findViewById(ViewIds.item_listing_ll);
            // The row, the start icon and the end icon each get their own handler; the numbers
            // passed distinguish the handlers and are kept as they are.
            row.setOnClickListener(new ActionClickListener3(4, this));
            ((ImageView) itemView.findViewById(startIconId)).setOnClickListener(new ViewClickHandler(6, this));
            ((ImageView) itemView.findViewById(endIconId)).setOnClickListener(new ButtonClickHandler(8, this));
        }
    }
}
