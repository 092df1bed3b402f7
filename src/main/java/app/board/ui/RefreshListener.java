/*
 * Handles the swipe-to-refresh gesture for two screens, with kind choosing between them: 0 means
 * target is a ListBoardActivity, and any other value means a StaffReflectionsFragment. Both
 * branches stop the swipe spinner at once and start a reload. The board screen also shows its own
 * loading indicator first.
 */
package app.board.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.board.listboard.ListBoardActivity;

import app.reflection2.StaffReflectionsFragment;
import app.resources2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must match the runtime type of target, otherwise the cast in onRefresh throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
           case 0:
               ListBoardActivity activity = (ListBoardActivity)target;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.showLoading();
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)
                       activity.findCachedView(ViewIds.list_board_refresh_layout);
               // The spinner is dismissed right away, so the activity's loading indicator is what
               // shows progress while loadBoards runs.
               refreshLayout.setRefreshing(false);
               activity.loadBoards();
               break;
            default:
                StaffReflectionsFragment fragment = (StaffReflectionsFragment)target;
                int requestAddReflection = StaffReflectionsFragment.REQUEST_ADD_REFLECTION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)
                                                        fragment.findCachedView(ViewIds.staff_reflections_refresh);
                swipeRefreshLayout.setRefreshing(false);
                // Only the spinner is dismissed here; reloading is left entirely to the presenter.
                fragment.getPresenter().loadReflections();

        }   
    }

}
