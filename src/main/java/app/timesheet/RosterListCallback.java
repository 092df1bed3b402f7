/*
 * Passes a roster-list reply to the presenter's view. The rosters are ordered by report date with
 * ReportDateComparator and copied into the ArrayList that showRosters takes.
 */
package app.timesheet;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.RosterEntity;

import app.analytics.CollectionUtils;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RosterListCallback extends s_2<List<RosterEntity>> {
    public final TimeSheetPresenter presenter;

    public RosterListCallback(TimeSheetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(Call<List<RosterEntity>> call, Response<List<RosterEntity>> response) {
        KotlinIntrinsics.checkParameter(call, "call");
        KotlinIntrinsics.checkParameter(response, "response");
        // With no view attached the reply is dropped and nothing is sorted.
        TimeSheetView view = (TimeSheetView) this.presenter.view;
        if (view != null) {
            List rosters = (List<RosterEntity>) response.body;
            ArrayList sortedRosters;
            // A null or empty body becomes a new empty list, so showRosters is still called and
            // never receives null.
            if (rosters == null || rosters.isEmpty()) {
                sortedRosters = new ArrayList();
            } else {
                List sorted = CollectionUtils.sorted(rosters, new ReportDateComparator<>());
                sortedRosters = new ArrayList(sorted);
            }
            view.showRosters(sortedRosters);
        }
    }

}
