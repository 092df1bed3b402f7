/*
 * Binds a list of SettingEntity records into RecyclerView rows that show each entry's title and
 * summary. onCreateViewHolder inflates the item_helpful_website layout through ReportUtils. The
 * ViewHolder finds the two text views and attaches an ItemClickListener to the row's LinearLayout.
 * onBindViewHolder then fills the text views from items at the bound position. The click listener
 * passed to the constructor is kept in the inherited listener field.
 */
package alrilia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.lanreza.ItemClickListener;
import report.ReportUtils;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

public final class AlriLiaAdapter
  extends BaseListAdapter
{
  public AlriLiaAdapter(OnItemClickListener itemClick, List list)
  {
    super();
    setItems(list);
    listener = itemClick;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder)holder;
    // The cast needs every element of items to be a SettingEntity, because the constructor takes a
    // raw List and does not check it.
    SettingEntity info = (SettingEntity)items.get(position);
    String summary = info.getSummary();
    viewHolder.descriptionView.setText(summary);
    viewHolder.titleView.setText(info.getTitle());
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_helpful_website, parent, false);
    return new ViewHolder(view);
  }
  
  public final class ViewHolder
    extends RecyclerView.ViewHolder
  {
    public final CustomClickTextView descriptionView;
    public final CustomClickTextView titleView;
    
    public ViewHolder(View itemView)
    {
      super(itemView);
      descriptionView = (CustomClickTextView)itemView.findViewById(ViewIds.item_website_tv_des);
      titleView = (CustomClickTextView)itemView.findViewById(ViewIds.item_website_tv_title);
      ((LinearLayout)itemView.findViewById(ViewIds.item_website_ll)).setOnClickListener(new ItemClickListener(AlriLiaAdapter.this, this, 1));
    }
  }
}
