/*
 * Flattens loaded reports into the list that ReportAdapter shows. Each report that has bottles
 * becomes a header row followed by its bottles, and each bottle is stamped with the report's child
 * id. Reports without bottles are left out; for example, report A with two bottles and report B
 * with none yield [A, A1, A2].
 */
package app.lanreza;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiCalls;

public final class ReportListCallback implements ApiCalls.ReportsCallback {
    public final ReportPresenter presenter;

    public ReportListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReportsLoaded(List<ReportEntity> reports) {
        ArrayList items = new ArrayList();

        // An empty or null result stops the loading indicator and shows an empty list,
        // so an older list does not stay on screen.
        if (reports == null || reports.isEmpty()) {
            ReportView reportView = presenter.view;
            if (reportView != null) {
                reportView.hideLoading();
                reportView.showReports(items);
            }
        } else {
            for (ReportEntity report : reports) {
                List<ReportEntity> bottles = report.getBottles();
                if (bottles != null && !bottles.isEmpty()) {
                    // Changes the received report objects themselves; this header flag is what
                    // ReportAdapter's view type reads.
                    report.setHeader(true);
                    items.add(report);

                    List<ReportEntity> bottleItems = report.getBottles();
                    if (bottleItems != null) {
                        for (ReportEntity bottle : bottleItems) {
                            bottle.setChildId(report.getChildId());
                        }
                    }

                    List<ReportEntity> bottleItemsForAdd = report.getBottles();
                    if (bottleItemsForAdd != null) {
                        items.addAll(bottleItemsForAdd);
                    }
                }
            }

            ReportView reportView = presenter.view;
            if (reportView != null) {
                // On this branch the list is handed over without a call to hideLoading here.
                reportView.showReports(items);
            }
        }
    }
}
