/*
 * Handles the pull-to-refresh gesture on the child document screen by stopping the swipe spinner
 * and asking the activity's presenter to reload that child's documents.
 */
package app.childdocument;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.childdocument.ChildDocumentActivity;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class ChildDocumentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChildDocumentActivity activity;

    @Override
    public final void onRefresh() {

        int itemSwipeMode = ChildDocumentActivity.ITEM_SWIPE_MODE;
        ChildDocumentActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        ((SwipeRefreshLayout) activity.findCachedView(ViewIds.child_document_refresh_layout)).setRefreshing(false);
        activity.getPresenter().loadChildDocuments(activity.getChildId());
    }

    public ChildDocumentRefreshListener(ChildDocumentActivity activity) {
        this.activity = activity;
    }
}
