/*
 * Handles the pull gesture on the schooling online list by reloading through the activity's
 * presenter.
 */
package j7;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;

/**
 * Pull-to-refresh on the schooling online list: stops the spinner and loads the feed again.
 */
public final class SchoolingOnlineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SchoolingOnlineActivity activity;

    public SchoolingOnlineRefreshListener(SchoolingOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayout layout = activity.findViewById(R.id.schooling_online_refresh_layout);
        // The swipe spinner is stopped at once, leaving the loading indicator of loadFeeds to show
        // progress.
        layout.setRefreshing(false);
        activity.getPresenter().loadFeeds();
    }
}
