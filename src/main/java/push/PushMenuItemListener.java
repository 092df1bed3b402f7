/*
 * Records the popup-menu choice of recipients on the activity's push_tv_for text view. The item
 * title is stored as the view's tag, and the visible text becomes R.string.zero for an empty title
 * or "1" otherwise.
 */
package push;

import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class PushMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PushNotificationActivity activity;

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = PushNotificationActivity.INITIAL_STATE;
        KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(menuItem, "item");
        boolean isEmpty = true;
        String title = menuItem.getTitle().toString();
        // Example: the title "Staff" has length 5, so isEmpty becomes false and the view shows
        // "1"; an empty title leaves it true.
        if (title.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            ((CustomClickTextView) this.activity.findCachedView(ViewIds.push_tv_for)).setText(R.string.zero);
        } else {
            ((CustomClickTextView) this.activity.findCachedView(ViewIds.push_tv_for)).setText("1");
        }
        ((CustomClickTextView) this.activity.findCachedView(ViewIds.push_tv_for)).setTag(title);
        // Returning false reports the click as not consumed, under the PopupMenu listener
        // contract.
        return false;
    }

    public PushMenuItemListener(PushNotificationActivity pushNotificationActivity) {
        this.activity = pushNotificationActivity;
    }
}
