/*
 * Opens the sleep options popup for a clicked child row. It copies the adapter's entries. When
 * timeView is empty, it drops options by comparing the child's latest sleep or rest entry with the
 * latest woke entry. The list is shown in a modal ListPopupWindow anchored on the row's down
 * button, and choices go to PopupItemClickListener.
 */
package calvotor;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomImageButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class ReportItemClickListener
  implements View.OnClickListener
{
  public final CalvoTorAdapter.ViewHolder holder;
  public final CalvoTorAdapter adapter;
  public final View itemView;
  
  public ReportItemClickListener(CalvoTorAdapter.ViewHolder holder, CalvoTorAdapter adapter, View itemView)
  {
    this.holder = holder;
    this.adapter = adapter;
    this.itemView = itemView;
  }
  
  @Override
  public final void onClick(View v)
  {
    // A negative adapter position means the holder is not bound to a row, so the click is ignored.
    if (holder.getAdapterPosition() >= 0)
    {
      UserEntity user = (UserEntity)adapter.items.get(holder.getAdapterPosition());
      // The ArrayList clone is a shallow copy, so removing options leaves adapter.entries intact
      // for the next click.
      ArrayList popupList = (ArrayList)adapter.entries.clone();
      CharSequence timeText = adapter.timeView.getText();
      // with no time set, only offer the entries that can follow the child's last sleep entry
      if (timeText.length() == 0)
      {
        Collection sleep = user.getSleep();
        if (sleep != null && !sleep.isEmpty())
        {
          List<ReportEntity> sleepList = user.getSleep();
          // Scans from the end for the last sleep or rest entry. After previous, nextIndex is that
          // entry's index; sleepIndex is -1 if none is found.
          ListIterator<ReportEntity> iterator = sleepList.listIterator(sleepList.size());
          int wakeUp = -1;
          int sleepIndex;
          while (true)
          {
            if (!iterator.hasPrevious())
            {
              sleepIndex = -1;
              break;
            }
            ReportEntity report = iterator.previous();
            String position = report.getPosition().toLowerCase(Locale.US);
            boolean isSleep;
            if (!position.equals("sleep")) {
              isSleep = report.getPosition().toLowerCase(Locale.US).equals("rest");
            } else {
              isSleep = true;
            }
            if (isSleep)
            {
              sleepIndex = iterator.nextIndex();
              break;
            }
          }
          List<ReportEntity> sleepList2 = user.getSleep();
          // Same backwards scan for the last woke entry, leaving wakeUp at -1 if none is found.
          ListIterator<ReportEntity> iterator2 = sleepList2.listIterator(sleepList2.size());
          while (iterator2.hasPrevious())
          {
            String position = iterator2.previous().getPosition().toLowerCase(Locale.US);
            if (position.equals("woke"))
            {
              wakeUp = iterator2.nextIndex();
              break;
            }
          }
          // If neither kind is found, woke (index 2) is removed. Example: last sleep at index 3
          // and last woke at 1 gives 3 > 1, so sleep and rest are dropped and woke comes first.
          // Otherwise the latest is woke and woke is removed.
          if (sleepIndex < 0 && wakeUp < 0)
          {
            if (sleepIndex < 0) {
              popupList.remove(2);
            }
          }
          else if (sleepIndex > wakeUp)
          {
            // Index 1 is removed before 0; removing 0 first would shift woke to index 1 and drop
            // it instead of rest.
            popupList.remove(1);
            popupList.remove(0);
          }
          else
          {
            popupList.remove(2);
          }
        }
        else
        {
          // With no sleep history, woke is removed just as in the neither-found case. A non-empty
          // timeView skips all filtering.
          popupList.remove(2);
        }
      }
      ListPopupWindow popup = new ListPopupWindow(adapter.getContext());
      popup.setAdapter(new SleepOptionsAdapter(adapter.getContext(), popupList));
      popup.setModal(true);
      // isTablet is true when the inflated layout_tablet contains a view with the layout_tablet
      // id.
      boolean isTablet = LayoutInflater.from(adapter.getContext()).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
      // Example: a 1080-pixel screen gives 378 pixels on a tablet and 702 otherwise; the cast
      // truncates fractions.
      popup.setWidth((int)(adapter.screenWidth * (isTablet ? 0.35 : 0.65)));
      // popupList is also the list behind SleepOptionsAdapter, so the listener's positions index
      // the same items.
      popup.setOnItemClickListener(new PopupItemClickListener(popupList, user, adapter, holder, popup));
      popup.setAnchorView((CustomImageButton)itemView.findViewById(ViewIds.item_report_imv_down));
      popup.show();
    }
  }
}
