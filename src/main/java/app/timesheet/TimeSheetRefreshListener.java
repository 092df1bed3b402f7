/*
 * On a pull-to-refresh, turns the swipe spinner off at once and asks the owning fragment to reload
 * its time sheets.
 */
package app.timesheet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class TimeSheetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final StaffTimeSheetFragment fragment;

    public TimeSheetRefreshListener(StaffTimeSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        int offset = StaffTimeSheetFragment.INITIAL_OFFSET;
        StaffTimeSheetFragment owner = fragment;
        KotlinIntrinsics.checkParameter(owner, "this$0");
        ((SwipeRefreshLayout) owner.findCachedView(ViewIds.fm_staff_time_sheets_srl)).setRefreshing(false);
        // The spinner is already stopped when loadTimeSheets starts, so the swipe gesture shows no
        // progress while the data loads.
        owner.loadTimeSheets();
    }

}
