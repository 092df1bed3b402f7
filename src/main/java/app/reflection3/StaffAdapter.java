/*
 * Binds a list of staff users into rows showing avatar, name and a check box, and reports which
 * users are checked. The checked state lives on each UserEntity, not in the adapter, so it
 * survives rebinding and is read back by getSelectedEntities. When selectable is false the check
 * box is hidden and each bound user is marked checked; when true, each row gets a click listener
 * built with this adapter and its holder.
 */
package app.reflection3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.MultiClickListener;
import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StaffAdapter extends BaseListAdapter {

    public final boolean selectable;

    /**
     * selectable is fixed here and governs both the click listener in each holder and the check
     * box handling in binding.
     */
    public StaffAdapter(Context context, List<UserEntity> staffList, boolean selectable) {
        super();
        this.selectable = selectable;
        ctx = context;
        setItems(staffList);
    }

    // Not meant to be called; always fails.
    public StaffAdapter() {
        super();
        throw null;
    }

    /**
     * Walks every entry of items, keeping users that are checked and are not room objects; returns
     * an empty list when filteredList is null. Example: A checked, B unchecked, C a checked room
     * object gives only A.
     */
    public final List<UserEntity> getSelectedEntities() {
        List<UserEntity> fileList = new ArrayList<>();
        if (filteredList != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                UserEntity item = (UserEntity) iterator.next();
                if (!item.isRoomObject()) {
                    if (item.isChecked()) {
                        fileList.add(item);
                    }
                }
            }
        }
        return fileList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffViewHolder staffViewHolder = (StaffViewHolder) holder;
        UserEntity userEntity = (UserEntity) items.get(position);
        UserEntity entity = userEntity;
        String name = entity.getName();
        staffViewHolder.nameView.setText(name);
        if (selectable) {
            staffViewHolder.selectBox.setChecked(entity.isChecked());
        } else {
            // In the non-selectable case binding sets checked, so each user bound so far is
            // returned by getSelectedEntities.
            entity.setChecked(true);
            staffViewHolder.selectBox.setVisibility(View.GONE);
        }
        UiUtils.loadImage(getContext(), staffViewHolder.avatarView, entity.getId(), "staff", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_reflection_staff, parent, false);
        return new StaffViewHolder(inflate);
    }

    public final class StaffViewHolder extends RecyclerView.ViewHolder {
        public static final int NONE = 0;
        public final CircularImageView avatarView;
        public final CustomClickTextView nameView;
        public final CheckBox selectBox;

        public StaffViewHolder(View view) {
            super(view);
            CircularImageView imageView = (CircularImageView) view.findViewById(ViewIds.item_imv_reflection_staff_avatar);
            avatarView = imageView;
            CustomClickTextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_tv_reflection_staff_name);
            nameView = textView;
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_cb_reflection_staff_select);
            selectBox = checkBox;
            // Non-selectable rows get no click listener, so with the check box hidden their state
            // is set only by binding.
            if (selectable) {
                view.setOnClickListener(new MultiClickListener(4, StaffAdapter.this, this));
            }
        }
    }
}
