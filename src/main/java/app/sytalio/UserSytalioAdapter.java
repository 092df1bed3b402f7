/*
 * Shows a mixed list of UserEntity items in which some are room headers and the rest are children.
 * One layout, item_report_sytalio, serves both kinds. onBindViewHolder switches the header text
 * and the detail block between visible and gone, depending on isRoomObject. For a child it fills
 * the name, the sytalio text, the avatar, the cream marker and a type icon. SytalioViewHolder
 * caches the views and attaches click listeners to the name and sytalio text. Those listeners
 * receive this adapter and the holder.
 */
package app.sytalio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import app.base.BaseListAdapter;
import app.lanreza.ItemClickListener;
import listener.OnItemClickListener;
import app.medication.MedicationClickListener;
import report.ReportUtils;
import app.resources2.ViewIds;
import ui.KotlinIntrinsics;
import app.config.UiUtils;

import java.util.List;

/**
 * Lists children and room header rows for sytalio reporting; rows are bound from UserEntity items.
 */
public final class UserSytalioAdapter extends BaseListAdapter {

    /**
     * The click listener is checked for null before anything is stored. The activity is kept as
     * the context that later binds read through getContext.
     */
    public UserSytalioAdapter(
        BaseActivity activity, OnItemClickListener listener, List<UserEntity> items) {
        super();
        KotlinIntrinsics.checkNotNullParameter(listener, "itemClick");
        this.ctx = activity;
        this.setItems(items);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_report_sytalio, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new SytalioViewHolder(view);
    }

    /**
     * Holders are reused across rows, so each branch sets the visibility of both the header and
     * the detail block. Without that, a recycled row could keep the other kind's layout.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SytalioViewHolder viewHolder = (SytalioViewHolder) holder;
        Object object = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(object, "adapterItems[position]");
        UserEntity user = (UserEntity) object;
        // Room rows only set the header text. The child's name, avatar and icons are left as they
        // were, inside the hidden detail block.
        if (user.isRoomObject()) {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(user.getRoomName());
        } else {
            viewHolder.nameView.setText(user.getName());
            viewHolder.headerView.setVisibility(View.GONE);
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            String sytalio = user.getSytalio();
            // A child with no recorded sytalio value shows the default spinner text instead of an
            // empty label.
            if (sytalio == null) {
                sytalio = this.getContext().getString(R.string.item_spn_default);
            }
            viewHolder.sytalioView.setText(sytalio);
            // The avatar is loaded by the child's id, with the "children" category and false as
            // the last argument.
            UiUtils.loadImage(
                this.getContext(), viewHolder.avatarView, user.getId(), "children", false);
            // Set in both directions so a recycled row does not keep a marker from a previous
            // child.
            if (user.isSytalioRashCream()) {
                viewHolder.creamView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.creamView.setVisibility(View.GONE);
            }
            // Zero means no matching icon; an unknown or null sytalio type hides the type view.
            int iconType = 0;
            // Matching is exact and case sensitive. For example, "sleep sytalio" matches no case,
            // keeps iconType at 0 and hides the icon.
            if (user.getSytalioType() != null) {
                String sytalioType = user.getSytalioType();
                if (sytalioType != null) {
                    switch (sytalioType) {
                        case "Sleep Sytalio":
                            iconType = R.drawable.ic_sytalio_sleep;
                            break;
                        case "Sytalio":
                            iconType = R.drawable.ic_listing_sytalio;
                            break;
                        case "Toilet Training":
                            iconType = R.drawable.ic_sytalio_toilet;
                            break;
                    }
                }
            }
            // Visibility is set on every bind, so a recycled row from a child with an icon hides
            // it when the new child has none.
            if (iconType != 0) {
                viewHolder.typeView.setVisibility(View.VISIBLE);
                viewHolder.typeView.setImageResource(iconType);
            } else {
                viewHolder.typeView.setVisibility(View.GONE);
            }
        }
    }

    public final class SytalioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView creamView;
        public static final int defaultValue = 0;
        public final CustomClickTextView nameView;
        public final CustomTextView headerView;
        public final CircularImageView avatarView;
        public final LinearLayout detailLayout;
        public final CustomClickTextView sytalioView;
        public final ImageView typeView;

        /**
         * Each lookup is checked for null, so a layout missing any of the seven ids fails when the
         * holder is built. The listeners are attached once per holder rather than on every bind.
         */
        public SytalioViewHolder(View itemView) {
            super(itemView);
            CustomClickTextView customClickTextView = (CustomClickTextView) itemView
                .findViewById(ViewIds.item_report_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customClickTextView, "itemView.item_report_tv_name");
            this.nameView = customClickTextView;
            CircularImageView imageView = (CircularImageView) itemView
                .findViewById(ViewIds.item_report_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(
                imageView, "itemView.item_report_imv_avatar");
            this.avatarView = imageView;
            CustomClickTextView customClickTextView1 = (CustomClickTextView) itemView
                .findViewById(ViewIds.item_report_tv_sytalio);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customClickTextView1, "itemView.item_report_tv_sytalio");
            this.sytalioView = customClickTextView1;
            CustomTextView customTextView = (CustomTextView) itemView
                .findViewById(ViewIds.item_sytalio_tv_header);
            KotlinIntrinsics.checkNotNullExpressionValue(
                customTextView, "itemView.item_sytalio_tv_header");
            this.headerView = customTextView;
            LinearLayout linearLayout = (LinearLayout) itemView
                .findViewById(ViewIds.item_report_cv_detail);
            KotlinIntrinsics.checkNotNullExpressionValue(
                linearLayout, "itemView.item_report_cv_detail");
            this.detailLayout = linearLayout;
            ImageView imageView1 = (ImageView) itemView.findViewById(ViewIds.item_report_imv_cream);
            KotlinIntrinsics.checkNotNullExpressionValue(
                imageView1, "itemView.item_report_imv_cream");
            this.creamView = imageView1;
            ImageView imageView2 = (ImageView) itemView.findViewById(ViewIds.item_report_imv_type);
            KotlinIntrinsics.checkNotNullExpressionValue(
                imageView2, "itemView.item_report_imv_type");
            this.typeView = imageView2;
            // Clicks on the name and on the sytalio text go to different listeners, told apart by
            // the codes 1 and 2.
            nameView.setOnClickListener(new MedicationClickListener(1, UserSytalioAdapter.this, this));
            sytalioView.setOnClickListener(new ItemClickListener(UserSytalioAdapter.this, this, 2));
        }
    }
}
