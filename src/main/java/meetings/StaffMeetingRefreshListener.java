/*
 * Connects the swipe-to-refresh gesture of WelreVanActivity to its presenter's loadMeetings.
 */
package meetings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;

import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;

/**
 * Pull to refresh of the meeting list: the pull indicator is stopped at once (the loading dialog
 * shows the request instead) and the meetings are loaded again.
 */
public final class StaffMeetingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelreVanActivity activity;

    public StaffMeetingRefreshListener(WelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The layout is looked up again on each pull and skipped when absent, so the reload still
        // runs on a screen without it.
        SwipeRefreshLayout refreshLayout = activity.findViewById(ViewIds.staff_meeting_refresh);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Every pull sends a new request, so repeated pulls each start one.
        activity.getPresenter().loadMeetings();
    }
}
