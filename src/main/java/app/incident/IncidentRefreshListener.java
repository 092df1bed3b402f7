/*
 * Reloads the incident list by calling the activity's load() each time the swipe-to-refresh
 * gesture fires, with no other state or checks.
 */
package app.incident;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.injurylist.IncidentListActivity;

public final class IncidentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IncidentListActivity activity;

    public IncidentRefreshListener(IncidentListActivity incidentListActivity) {
        this.activity = incidentListActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.load();
    }
}
