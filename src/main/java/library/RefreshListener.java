/*
 * Handles a swipe-to-refresh on the library details screen by reloading the details through the
 * activity.
 */
package library;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.library.details.LibraryDetailsActivity;
import app.resources2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LibraryDetailsActivity activity;

    @Override
    public final void onRefresh() {
        int i = LibraryDetailsActivity.defaultIndex;
        LibraryDetailsActivity libraryDetailsActivity = (LibraryDetailsActivity) activity;
        Intrinsics.checkNotNullParameter(libraryDetailsActivity, "this$0");
        ((SwipeRefreshLayout) libraryDetailsActivity.findCachedView(ViewIds.library_detail_refresh_layout)).setRefreshing(
                false);
        // The swipe spinner is stopped right away and the screen's own loading indicator is shown
        // instead, so only one progress display is visible before the reload starts.
        libraryDetailsActivity.showLoading();
        libraryDetailsActivity.loadDetails();
    }

    public RefreshListener(LibraryDetailsActivity libraryDetailsActivity) {
        activity = libraryDetailsActivity;
    }
}
