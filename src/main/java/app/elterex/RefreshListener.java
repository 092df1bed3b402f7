/*
 * Swipe-to-refresh handler for the hazard-log screen.
 */
package app.elterex;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;

import app.resources2.ViewIds;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ElteRexActivity activity;

    public RefreshListener(ElteRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) activity.findCachedView(
            ViewIds.hazard_log_refresh)).setRefreshing(false);
        activity.getPresenter().loadHazardLogs();
    }
}
