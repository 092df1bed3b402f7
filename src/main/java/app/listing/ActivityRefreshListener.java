/*
 * Swipe-to-refresh handler shared by two screens, with its behaviour chosen by the type code given
 * at construction. Code 0 reloads the library list, and any other value reloads the incident
 * reports for the activity's stored child id. In both branches the refresh spinner is switched off
 * from inside the handler rather than when loading finishes. The library branch clears the spinner
 * before reloading, and the incident branch clears it after.
 */
package app.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Code 0 requires the activity to be a LibraryActivity, and any other code a
     * ParentIncidentReportsActivity; a mismatch fails the cast with ClassCastException.
     */
    public final int type;
    public final BaseViewModelActivity activity;

    @Override
    public final void onRefresh() {
        int i = this.type;
        BaseViewModelActivity baseViewModelActivity = this.activity;
        switch (i) {
            case 0:
                LibraryActivity libraryActivity = (LibraryActivity) baseViewModelActivity;
                int i2 = LibraryActivity.startPage;
                Intrinsics.checkNotNullParameter(libraryActivity, "this$0");
                ((SwipeRefreshLayout) libraryActivity._$_findCachedViewById(
                        ViewIds.library_list_refresh_layout)).setRefreshing(false);
                // Passes false to loadItems, the same argument the library sort menu uses.
                libraryActivity.loadItems(false);
                return;
            default:
                ParentIncidentReportsActivity parentIncidentReportsActivity =
                        (ParentIncidentReportsActivity) baseViewModelActivity;
                int i3 = ParentIncidentReportsActivity.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(parentIncidentReportsActivity, "this$0");
                // Reloads with whatever childId the activity currently holds.
                parentIncidentReportsActivity.getPresenter().loadInjuries(parentIncidentReportsActivity.childId);
                ((SwipeRefreshLayout) parentIncidentReportsActivity.
                        _$_findCachedViewById(ViewIds.parent_incident_reports_srl)).setRefreshing(false);
                return;
        }
    }

    public ActivityRefreshListener(BaseViewModelActivity baseViewModelActivity, int i) {
        this.type = i;
        this.activity = baseViewModelActivity;
    }
}
