/*
 * Shows team member avatars in a RecyclerView, optionally followed by a trailing add cell. Both
 * cell kinds share one layout, and onBindViewHolder picks the kind from getItemViewType, then
 * toggles which of the two image views is visible. Clicks on the add button go through a
 * ViewClickListener bound to this adapter.
 */
package app.reflection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.ViewClickListener;
import app.base.BaseListAdapter;
import app.config.UiUtils;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomImageButton;

import java.util.ArrayList;
import java.util.List;

public final class ReflectionMembersAdapter extends BaseListAdapter {
    public final int viewTypeItem = 1, viewTypeAdd = 2;
    public final boolean showAddButton;

    /**
     * When showAddButton is true, ctx must implement OnItemClickListener, because it is cast to
     * one here and any other Context throws ClassCastException.
     */
    public ReflectionMembersAdapter(Context ctx, List<UserEntity> teamMembers, boolean showAddButton) {
        super();
        this.ctx = ctx;
        setItems(teamMembers);
        this.showAddButton = showAddButton;
        if (showAddButton) {
            listener = (OnItemClickListener) ctx;
        }
    }

    /**
     * Starts with an empty list and the add cell shown, so ctx must be an OnItemClickListener.
     */
    public ReflectionMembersAdapter(Context ctx) {
        this(ctx, new ArrayList<>(), true);
    }

    @Override
    public final int getItemCount() {
        // The add cell takes one extra slot: three members with the button give a count of 4.
        return showAddButton ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the slot just past the last member is the add cell; with three members, position 3
        // returns viewTypeAdd and positions 0 to 2 return viewTypeItem.
        return (showAddButton && position == items.size()) ? viewTypeAdd : viewTypeItem;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReflectionMembersAdapter.MemberViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_reflection_member, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReflectionMembersAdapter.MemberViewHolder memberViewHolder = (ReflectionMembersAdapter.MemberViewHolder) holder;
        int type = getItemViewType(position);

        ImageView addButton = memberViewHolder.addButton;
        ImageView memberImage = memberViewHolder.memberImage;

        if (type == viewTypeItem) {
            // HIDE the add button, and SHOW the member image view
            addButton.setVisibility(View.GONE);
            memberImage.setVisibility(View.VISIBLE);

            // The cast requires every item to be a UserEntity, and its id selects the image loaded
            // under the "staff" category.
            BaseEntity entity = (UserEntity) items.get(position);
            UiUtils.loadImage(getContext(), memberImage, entity.getId(), "staff", false);
        } else {
            // SHOW add button and HIDE member image view
            addButton.setVisibility(View.VISIBLE);
            memberImage.setVisibility(View.GONE);
        }
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_DEFAULT = 0;

        public final CustomImageButton addButton;

        public final CircularImageView memberImage;

        public MemberViewHolder(View view) {
            super(view);

            addButton = view.findViewById(ViewIds.item_imv_reflection_add);
            memberImage = view.findViewById(ViewIds.item_imv_reflection_member);

            // Set once per holder, so a recycled holder keeps this listener whichever cell kind it
            // shows.
            addButton.setOnClickListener(new ViewClickListener(5, ReflectionMembersAdapter.this));
        }
    }
}
