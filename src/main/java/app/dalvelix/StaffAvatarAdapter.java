/*
 * Shows one circular avatar for each staff id string in a diary row, and DiaryAdapter builds a new
 * instance on each bind. k inflates item_diary_assigned_staff for every view type, and j loads the
 * image for the id at that position.
 */
package app.dalvelix;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import report.ReportUtils;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CircularImageView;

import java.util.ArrayList;

public final class StaffAvatarAdapter extends BaseListAdapter<String> {

    public StaffAvatarAdapter(Context context, ArrayList<String> items) {
        ctx = context;
        setItems(items);
    }

    @Override
    public void j(RecyclerView.ViewHolder holder, int position) {
        AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
        // The staff id goes straight to UiUtils.loadImage together with "staff" and false, with no
        // lookup here.
        UiUtils.loadImage(getContext(), avatarHolder.avatar, items.get(position), "staff", false);
    }

    @Override
    public RecyclerView.ViewHolder k(RecyclerView parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_diary_assigned_staff, parent, false);
        return new AvatarViewHolder(view);
    }

    public final class AvatarViewHolder extends RecyclerView.ViewHolder {

        public final CircularImageView avatar;

        public AvatarViewHolder(View view) {
            super(view);

            avatar = view.findViewById(ViewIds.item_diary_assigned_staff_imv);
        }
    }
}
