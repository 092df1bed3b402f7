/*
 * Handles a choice in the sleep options popup opened by ReportItemClickListener. It looks up the
 * chosen entry and stores its group title on the child. It then reports the child, with the row's
 * current adapter position, to the adapter's listener, and dismisses the popup.
 */
package calvotor;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import listener.OnItemClickListener;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;

public final class PopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Must be the same list given to the popup's adapter, because pos indexes into it.
   */
  public final ArrayList items;
  public final UserEntity user;
  public final CalvoTorAdapter adapter;
  public final CalvoTorAdapter.ViewHolder holder;
  public final ListPopupWindow popup;
  
  public PopupItemClickListener(ArrayList items, UserEntity user, CalvoTorAdapter adapter, CalvoTorAdapter.ViewHolder holder, ListPopupWindow popup)
  {
    this.items = items;
    this.user = user;
    this.adapter = adapter;
    this.holder = holder;
    this.popup = popup;
  }
  
  @Override
  public final void onItemClick(AdapterView v, View view, int pos, long id)
  {
    BaseEntity item = (BaseEntity)items.get(pos);
    // The chosen entry's group title is stored in the user's sytalio field.
    user.setSytalio(item.getGroupTitle());
    OnItemClickListener listener = adapter.listener;
    if (listener != null) {
      // The adapter position is read at click time rather than when the popup opened. If no
      // listener is set, the choice is only stored on the user.
      listener.onItemClick(holder.getAdapterPosition(), view, user);
    }
    // The popup is dismissed whether or not a listener received the choice.
    popup.dismiss();
  }
}
