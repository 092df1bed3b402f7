/*
 * Shows a mixed list of UserEntity rows, where some are room headers and the rest are children.
 * Every item uses the one item_not_tagged layout, which holds both a header text and a child
 * container. onBindViewHolder shows one of the two and hides the other according to isRoomObject.
 */
package nottagged;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import android.view.LayoutInflater;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

public final class NotTaggedAdapter
  extends BaseListAdapter
{
  /**
   * Unlike the other adapters here, it takes no click listener, and its ViewHolder attaches no
   * click handler.
   */
  public NotTaggedAdapter(Context ctx, ArrayList list)
  {
    super();
    this.ctx = ctx;
    setItems(list);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder)holder;
    UserEntity info = (UserEntity)items.get(position);
    boolean roomObject = info.isRoomObject();
    CustomTextView headerView = viewHolder.headerView;
    View containerLayout = viewHolder.containerLayout;
    // Both branches set both visibilities because holders are recycled between header and child
    // rows. Setting only one would leave a reused row showing both parts or neither.
    if (roomObject)
    {
      containerLayout.setVisibility(View.GONE);
      headerView.setVisibility(View.VISIBLE);
      // Header rows show only the room name; no child name or avatar is loaded for them.
      headerView.setText(info.getRoomName());
    }
    else
    {
      headerView.setVisibility(View.GONE);
      containerLayout.setVisibility(View.VISIBLE);
      viewHolder.nameView.setText(info.getName());
      Context context = getContext();
      String id = info.getId();
      // Loads the child's avatar by id from the children image set.
      UiUtils.loadImage(context, viewHolder.avatarView, id, "children", false);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_not_tagged, parent, false);
    return new ViewHolder(view);
  }
  
  public final class ViewHolder
    extends RecyclerView.ViewHolder
  {
    public final CircularImageView avatarView;
    public final LinearLayout containerLayout;
    public final CustomTextView headerView;
    public final CustomClickTextView nameView;
    
    public ViewHolder(View itemView)
    {
      super(itemView);
      nameView = (CustomClickTextView)itemView.findViewById(ViewIds.item_attendance_tv_name);
      avatarView = (CircularImageView)itemView.findViewById(ViewIds.item_attendance_imv_avatar);
      containerLayout = (LinearLayout)itemView.findViewById(ViewIds.item_not_tagged_ll);
      headerView = (CustomTextView)itemView.findViewById(ViewIds.item_not_tagged_tv_header);
    }
  }
}
