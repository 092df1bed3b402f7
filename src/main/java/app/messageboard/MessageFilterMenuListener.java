/*
 * Applies the filter picked from the board's popup menu, "unreadmsg" for the unread item and "-"
 * for any other, then reloads the list.
 */
package app.messageboard;

import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;

public final class MessageFilterMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final MessageListActivity activity;
    
    public MessageFilterMenuListener(MessageListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        int tag = MessageListActivity.TAG;
        // "-" means no filter
        activity.setFilter((item.getItemId() == R.id.item_unread_message) ? "unreadmsg" : "-");
        // Reloads at once with 0 and false, so the rows shown match the new filter.
        activity.loadMessageList(0, false);
        // Returning false leaves the click unconsumed.
        return false;
    }
}
