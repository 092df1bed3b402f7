/*
 * Swipe-to-refresh listener for the message list screen that only clears the text of the screen's
 * search view.
 */
package app.messageboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;

import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.view.searchview.SearchView;

public final class SearchResetOnRefresh implements SwipeRefreshLayout.OnRefreshListener
{
    public final MessageListActivity activity;
    
    public SearchResetOnRefresh(MessageListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onRefresh()
    {
        int tag = MessageListActivity.TAG;
        ((SearchView) activity
                .findCachedView(ViewIds.message_list_search_view))
                .clearSearchText();
    }
}
