/*
 * Reloads the report list when the user swipes to refresh, by calling the held fragment's
 * onFilterChanged with false; the field is named presenter but holds a ReportListFragment.
 */
package app.report2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.KotlinIntrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReportListFragment presenter;

    public RefreshListener(ReportListFragment reportListFragment) {
        this.presenter = reportListFragment;
    }

    @Override
    public final void onRefresh() {
        int i = ReportListFragment.DEFAULT_SELECTION;
        ReportListFragment reportListFragment = this.presenter;
        KotlinIntrinsics.checkNotNullParameter(reportListFragment, "this$0");
        reportListFragment.onFilterChanged(false);
    }
}
