/*
 * Shows the evacuation roll as one RecyclerView list in which header rows and person rows share a
 * single layout. onBindViewHolder reads each UserEntity's room-object flag and user type, both set
 * by EvacuationCallback. From them it decides which views of the item are visible and where the
 * name and avatar come from. Each holder wires two click listeners at creation; the row's listener
 * goes through ClickHandler kind 0 to the hosting context, which the constructor requires to be an
 * OnItemClickListener.
 */
package app.evacuation;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.config.UiUtils;
import app.diary.curriculum.DiaryCheckClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import app.resources2.ViewIds;
import report.ReportUtils;
import ui.KotlinIntrinsics;

public final class EvacuationAdapter extends BaseListAdapter {

    /**
     * The context is cast to OnItemClickListener, so the screen that creates this adapter must
     * implement it or construction throws ClassCastException.
     */
    public EvacuationAdapter(Context context) {
        super();
        KotlinIntrinsics.f(context, "ctx");
        this.ctx = context;
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_evacuation, parent, false);
        KotlinIntrinsics.e(view, "view");
        return new EvacuationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String name;
        EvacuationViewHolder holder = (EvacuationViewHolder) viewHolder;
        Object item = this.items.get(position);
        KotlinIntrinsics.e(item, "adapterItems[position]");
        UserEntity entity = (UserEntity) item;
        // Header rows hide the person row and avatar and return early. Because holders are
        // recycled, the person path below must turn the header off and the row back on.
        if (entity.isRoomObject()) {
            holder.rowLayout.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(entity.getName());
            return;
        }
        String userType = entity.getUserType();
        // User type is compared against the exact lowercase strings that EvacuationCallback
        // assigns. A null or any other type leaves name empty, loads no image and leaves
        // statusView's visibility unchanged.
        boolean equals = userType != null ? userType.equals("staff") : false;
        name = "";
        if (!equals) {
            String userType2 = entity.getUserType();
            boolean equals2 = userType2 != null ? userType2.equals("children") : false;
            if (!equals2) {
                String userType3 = entity.getUserType();
                boolean equals3 = userType3 != null ? userType3.equals("visitor") : false;
                if (equals3) {
                    String visitorName = entity.getName();
                    holder.statusView.setVisibility(View.GONE);
                    Context context = getContext();
                    String visitorPicture = entity.getVisitorPicture();
                    name = visitorPicture == null ? "" : visitorPicture;
                    // Visitors have no id-based image; their picture value, or an empty string
                    // when it is null, is turned into a URL and loaded with a placeholder.
                    String imageUrl = UiUtils.buildImageUrl(1, name);
                    RequestOptions imageRequestBuilder = new RequestOptions();
                    imageRequestBuilder.placeholder(R.drawable.ic_image_holder);
                    // Using the URL as Glide's signature ties the cache entry to this URL, so a
                    // changed picture value is not served from an older cached image.
                    imageRequestBuilder.signature(new ObjectKey(imageUrl));
                    UiUtils.loadWithGlide(context, holder.avatarView, imageUrl, imageRequestBuilder, null);
                    name = visitorName;
                }
            } else {
                String child = entity.getChild();
                holder.statusView.setVisibility(View.GONE);
                UiUtils.loadImage(getContext(), holder.avatarView, entity.getChildId(), entity.getUserType(), false);
                name = child;
            }
        } else {
            String staffName = entity.getStaffName();
            // Only staff rows show the status text; the children and visitor branches hide it.
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(entity.getStatus());
            UiUtils.loadImage(getContext(), holder.avatarView, entity.getStaffId(), entity.getUserType(), false);
            name = staffName;
        }
        holder.nameView.setText(name);
        holder.headerView.setVisibility(View.GONE);
        holder.rowLayout.setVisibility(View.VISIBLE);
        holder.avatarView.setVisibility(View.VISIBLE);
        // The checkbox is set from the entity on every person bind, so a reused holder does not
        // keep the tick of the person it showed before.
        holder.checkBox.setChecked(entity.isChecked());
    }

    /**
     * Looks up the item's views once per holder and attaches the click listeners, so binding only
     * sets values.
     */
    public final class EvacuationViewHolder extends RecyclerView.ViewHolder {

        public final CustomClickTextView nameView;

        public final CircularImageView avatarView;

        public final CustomTextView headerView;

        public final LinearLayout rowLayout;

        public final CheckBox checkBox;

        public final CustomClickTextView statusView;

        public static final int viewType = 0;

        public EvacuationViewHolder(View view) {
            super(view);
            CustomClickTextView view_tv_name = (CustomClickTextView) view.findViewById(ViewIds.item_evacuation_tv_name);
            KotlinIntrinsics.e(view_tv_name, "itemView.item_evacuation_tv_name");
            this.nameView = view_tv_name;

            CircularImageView view_imv_avatar = (CircularImageView) view.findViewById(ViewIds.item_evacuation_imv_avatar);
            KotlinIntrinsics.e(view_imv_avatar, "itemView.item_evacuation_imv_avatar");
            this.avatarView = view_imv_avatar;

            CustomTextView view_tv_header = (CustomTextView) view.findViewById(ViewIds.item_evacuation_tv_header);
            KotlinIntrinsics.e(view_tv_header, "itemView.item_evacuation_tv_header");
            this.headerView = view_tv_header;

            LinearLayout view_ll = (LinearLayout) view.findViewById(ViewIds.item_evacuation_ll);
            KotlinIntrinsics.e(view_ll, "itemView.item_evacuation_ll");
            this.rowLayout = view_ll;

            CheckBox view_cb = (CheckBox) view.findViewById(ViewIds.item_evacuation_cb);
            KotlinIntrinsics.e(view_cb, "itemView.item_evacuation_cb");
            this.checkBox = view_cb;

            CustomClickTextView view_tv_status = (CustomClickTextView) view.findViewById(ViewIds.item_evacuation_tv_status);
            KotlinIntrinsics.e(view_tv_status, "itemView.item_evacuation_tv_status");
            this.statusView = view_tv_status;

            CheckBox view_item_evacuation_cb = (CheckBox) view.findViewById(ViewIds.item_evacuation_cb);
            // The checkbox and the row have separate listeners. The checkbox goes to
            // DiaryCheckClickListener with code 1, and the row goes to ClickHandler kind 0, which
            // hands the row's user to the adapter listener.
            view_item_evacuation_cb.setOnClickListener(new DiaryCheckClickListener(EvacuationAdapter.this, this, 1));

            LinearLayout view_item_evacuation_ll = (LinearLayout) view.findViewById(ViewIds.item_evacuation_ll);
            view_item_evacuation_ll.setOnClickListener(new ClickHandler(0, EvacuationAdapter.this, this));
        }
    }
}
