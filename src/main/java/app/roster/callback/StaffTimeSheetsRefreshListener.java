/*
 * Swipe-to-refresh handler for the time-sheet fragment. It stops the spinner at once and then
 * reloads, so no spinner shows while the load runs.
 */
package app.roster.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;

import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment;

public final class StaffTimeSheetsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final StaffTimeSheetsFragment fragment;

	public StaffTimeSheetsRefreshListener(StaffTimeSheetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		((SwipeRefreshLayout) fragment.findCachedView(ViewIds.fm_staff_time_sheets_srl)).setRefreshing(false);

		fragment.loadTimeSheets();
	}
}
