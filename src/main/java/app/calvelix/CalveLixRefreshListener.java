/*
 * Handles a pull-to-refresh on the news screen. The swipe indicator is stopped at once, so while
 * the presenter reloads, progress shows only through its loading state and not through the
 * indicator.
 */
package app.calvelix;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.calvelix.CalveLixActivity;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class CalveLixRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CalveLixActivity activity;

    public CalveLixRefreshListener(CalveLixActivity calveLixActivity) {
        this.activity = calveLixActivity;
    }

    @Override
    public final void onRefresh() {
        CalveLixActivity calveLixActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(calveLixActivity, "this$0");
        // Hide the pull-to-refresh spinner and reload the news list
        ((SwipeRefreshLayout) calveLixActivity.findCachedView(ViewIds.staff_news_refresh_view)).setRefreshing(false);
        calveLixActivity.getPresenter().loadCalveLix();
    }
}
