/*
 * Lists visitors as rows with a name, an optional organisation, a check box and an avatar, and
 * tracks which visitor is picked. k inflates a row, and its holder attaches MultiClickListener
 * case 0, which edits selectedUsers and each entity's checked flag. j then shows that flag and
 * loads the avatar through Glide. Selection is kept in the entities and selectedUsers, not in the
 * views, so recycled rows show the correct state.
 */
package app.attendance;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import report.ReportUtils;
import xm.i_2;

import java.util.ArrayList;
import java.util.List;

public final class VisitorAdapter extends BaseListAdapter {
    /**
     * Picked visitors, edited by MultiClickListener case 0 on row clicks, where a new click
     * replaces any earlier pick.
     */
    public final ArrayList<UserEntity> selectedUsers;

    public VisitorAdapter(Context context, List<UserEntity> list) {
        i_2.f(context, "ctx");
        this.ctx = context;
        setItems(list);
        this.selectedUsers = new ArrayList();
    }

    @Override
    public final void j(RecyclerView.ViewHolder holder, int position) {
        String visitorPicture;
        VisitorViewHolder visitorViewHolder = (VisitorViewHolder) holder;
        Object item = this.items.get(position);
        i_2.e(item, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) item;
        String organisation = userEntity.getOrganisation();
        boolean noOrganisation = true;
        // A null or empty organisation hides the organisation line; any other text shows it.
        if (!(organisation == null || organisation.length() == 0)) {
            noOrganisation = false;
        }
        CustomClickTextView customClickTextView = visitorViewHolder.parentView;
        if (noOrganisation) {
            customClickTextView.setVisibility(View.GONE);
        } else {
            customClickTextView.setVisibility(View.VISIBLE);
            customClickTextView.setText(userEntity.getOrganisation());
        }
        visitorViewHolder.nameView.setText(userEntity.getName());
        // The check box is reset from the entity on every bind, so the click handler must keep the
        // entity's flag in step with selectedUsers.
        visitorViewHolder.checkBox.setChecked(userEntity.isChecked());
        Context context = getContext();
        String storedPicture = userEntity.getVisitorPicture();
        String emptyPicture = "";
        // A null picture name is replaced with an empty one, so buildImageUrl never receives null.
        if (storedPicture == null) {
            visitorPicture = emptyPicture;
        } else {
            visitorPicture = storedPicture;
        }
        String buildImageUrl = UiUtils.buildImageUrl(1, visitorPicture);
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // The placeholder drawable is shown until the avatar loads.
        requestOptions.placeholder(R.drawable.ic_image_holder);
        // Using the URL as the cache signature ties each cached avatar to its URL, so a changed
        // picture name loads a fresh image instead of a stale one.
        requestOptions.signature(new com.bumptech.glide.signature.ObjectKey(buildImageUrl));
        CircularImageView circularImageView = visitorViewHolder.avatarView;
        UiUtils.loadWithGlide(context, circularImageView, buildImageUrl, requestOptions, null);
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int viewType) {
        // All rows share this one layout, since viewType is not read.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_attendance_visitor, recyclerView, false);
        i_2.e(inflateItem, "view");
        return new VisitorViewHolder(inflateItem);
    }

    /**
     * Keeps the four views of a visitor row, found once per holder.
     */
    public final class VisitorViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView nameView;
        public final CustomClickTextView parentView;
        public final CheckBox checkBox;
        public final CircularImageView avatarView;

        public VisitorViewHolder(View view) {
            super(view);
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_mode_name);
            i_2.e(customClickTextView, "itemView.item_attendance_mode_name");
            this.nameView = customClickTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_mode_parent);
            i_2.e(customClickTextView2, "itemView.item_attendance_mode_parent");
            this.parentView = customClickTextView2;
            CheckBox checkBox2 = (CheckBox) view.findViewById(ViewIds.item_attendance_mode_cb);
            i_2.e(checkBox2, "itemView.item_attendance_mode_cb");
            this.checkBox = checkBox2;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_attendance_imv_avatar);
            i_2.e(circularImageView, "itemView.item_attendance_imv_avatar");
            this.avatarView = circularImageView;
            ((RelativeLayout) view.findViewById(ViewIds.item_attendance_ll)).setOnClickListener(new MultiClickListener(0, VisitorAdapter.this, this));
        }
    }
}
