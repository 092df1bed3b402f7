/*
 * Renders a list of user entities in the item_likes row layout. onCreateViewHolder inflates a row,
 * and LikesViewHolder looks up its five views once. onBindViewHolder then gives each entity one of
 * three looks: a room header, an unchecked child row with an avatar, or a checked row that shows
 * the type field. Items come from the base adapter list set in the constructor.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import report.ReportUtils;

public final class LikesAdapter extends BaseListAdapter 
{
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		LikesViewHolder vh = (LikesViewHolder)holder;
		UserEntity user = (UserEntity)items.get(position);
		// Room rows show the room name in the header, checked rows in the name field
		TextView label = vh.headerText;
		
		// Room rows hide the whole user layout and reuse the header view for the room name.
		if (user.isRoomObject())
		{
			vh.layout.setVisibility(View.GONE);
			vh.headerText.setVisibility(View.VISIBLE);
		}
		else
		{
			vh.headerText.setVisibility(View.GONE);
			vh.layout.setVisibility(View.VISIBLE);
			label = vh.name;

			// Unchecked rows show the child name and load the avatar by child id from the children
			// image group. They return before the room name is written.
			if (!user.isChecked()) {
				vh.type.setVisibility(View.GONE);
				vh.name.setText(user.getChild());
				UiUtils.loadImage(getContext(),
						vh.avatar,
						user.getChildId(),
						"children",
						false);
				return;
			}
			vh.type.setVisibility(View.VISIBLE);
			// Clearing the drawable keeps a recycled row from still showing an avatar loaded for
			// an earlier unchecked item.
			vh.avatar.setImageDrawable(null);
		}

		// Room rows and checked user rows end here; checked rows show the type field and no avatar.
		label.setText(user.getRoomName());
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
	{
		View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_likes, parent, false);
		return (RecyclerView.ViewHolder)(new LikesViewHolder(view));
	}
	
	public final class LikesViewHolder extends RecyclerView.ViewHolder 
	{
		public final CircularImageView avatar;
		public final CustomClickTextView name;
		public final CustomClickTextView type;
		public final LinearLayout layout;
		public final CustomTextView headerText;
		
		/**
		 * Each child view is looked up once here so binding does no repeated findViewById calls.
		 */
		public LikesViewHolder(View itemView)
		{
			super(itemView);

			this.avatar = (CircularImageView)itemView.findViewById(ViewIds.item_likes_imv_avatar);
			this.name = (CustomClickTextView)itemView.findViewById(ViewIds.item_likes_tv_name);
			this.type = (CustomClickTextView)itemView.findViewById(ViewIds.item_likes_tv_type);
			this.layout = (LinearLayout)itemView.findViewById(ViewIds.item_likes_ll);
			this.headerText = (CustomTextView)itemView.findViewById(ViewIds.item_likes_tv_header);
		}
	}

	/**
	 * The activity is stored as the adapter's context before the items are set.
	 */
	public LikesAdapter(BaseActivity activity, ArrayList itemsArg)
	{
		ctx = activity;
		setItems(itemsArg);
	}
}
