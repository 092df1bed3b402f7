/*
 * Reacts to a pull-to-refresh gesture by casting the stored target according to its type and
 * running that screen's reload. A target whose class does not match its type fails the cast with
 * ClassCastException.
 */
package app.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sytalio.SytalioReportFragment;

import au.com.dortelio.ui.parentnews.ParentNewsActivity;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

/**
 * Swipe-refresh handler shared by two screens; type 0 means the target is a ParentNewsActivity,
 * any other value a SytalioReportFragment.
 */
public final class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object target;

    public RefreshListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        int type = this.type;
        Object obj = this.target;
        switch(type) {
            case 0:
                ParentNewsActivity parentNewsActivity = (ParentNewsActivity) obj;
                int activityDefault = ParentNewsActivity.DEFAULT_VALUE8;
                KotlinIntrinsics.checkNotNullParameter(parentNewsActivity, "this$0");
                ((SwipeRefreshLayout) parentNewsActivity.findCachedView(ViewIds.parent_news_refresh_view)).setRefreshing(false);
                // The swipe spinner is stopped just before loading starts, and loadNews then calls
                // the view's own showLoading, so the wait is shown through that indicator instead.
                parentNewsActivity.getPresenter().loadNews();
                return;
            default:
                SytalioReportFragment sytalioReportFragment = (SytalioReportFragment) obj;
                int fragmentDefault = SytalioReportFragment.ALL_ROOMS_POSITION;
                KotlinIntrinsics.checkNotNullParameter(sytalioReportFragment, "this$0");
                // This screen refreshes by calling onFilterChanged with false rather than by
                // reloading through a presenter.
                sytalioReportFragment.onFilterChanged(false);
        }
    }
}
