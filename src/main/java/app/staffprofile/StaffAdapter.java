/*
 * Shows staff members as rows with an avatar, a name and an optional job title, and forwards row
 * clicks. The constructor stores the given items and the click listener. Each bind reads the
 * UserEntity at that position, loads its avatar by id through UiUtils with "staff" and false,
 * shows the username or the name when the username is empty, and hides the title when there is
 * none. Clicks on each row's LinearLayout go to an OutcomeClickListener built with 1, this adapter
 * and the holder.
 */
package app.staffprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.altaza.OutcomeClickListener;
import listener.OnItemClickListener;
import report.ReportUtils;
import app.resources2.ViewIds;

import app.config.UiUtils;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.ArrayList;

public final class StaffAdapter extends BaseListAdapter
{
    public StaffAdapter(Context ctx, OnItemClickListener itemClick, ArrayList items)
    {
        super();
        this.ctx = ctx;
        setItems(items);
        listener = itemClick;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        StaffViewHolder staffVh = (StaffViewHolder) viewHolder;
        Object item = items.get(position);
        UserEntity entity = (UserEntity) item;
        UiUtils.loadImage(getContext(), staffVh.avatar, entity.getId(), "staff", false);
        String text = entity.getUsername();
        // A null or empty username falls back to getName, so a user with no username still shows a
        // name.
        String displayName = ((text == null) || (text.length() == 0)) ? entity.getName() : entity.getUsername();
        staffVh.nameText.setText(displayName);
        text = entity.getPosition();
        // 8 and 0 are View.GONE and View.VISIBLE: a null or empty position hides the title line
        // and frees its space, while any text shows it.
        int i = ((text == null) || (text.length() == 0)) ? 8 : 0;
        staffVh.positionText.setVisibility(i);
        staffVh.positionText.setText(entity.getPosition());
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_staff_profile, parent, false);
        return new StaffViewHolder(view);
    }
    
    public final class StaffViewHolder extends RecyclerView.ViewHolder
    {
    	public static final int defaultValue = 0;
    	
        public final CircularImageView avatar;
        public final CustomClickTextView nameText;
        public final CustomClickTextView positionText;
        
        public StaffViewHolder(View view)
        {
            super(view);
            // Views are looked up once per holder from itemView, so each bind reuses them instead
            // of searching again.
            CircularImageView avatarView = itemView.findViewById(ViewIds.item_staff_imv);
            this.avatar = avatarView;
            CustomClickTextView nameView = itemView.findViewById(ViewIds.item_staff_tv_name);
            this.nameText = nameView;
            CustomClickTextView positionView = itemView.findViewById(ViewIds.item_staff_tv_job_title);
            this.positionText = positionView;
            ((LinearLayout) itemView.findViewById(ViewIds.item_staff_ll)).setOnClickListener(new OutcomeClickListener(1, StaffAdapter.this, this));
        }
    }
}
