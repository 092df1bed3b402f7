/*
 * Delivers a fetched page of reports to the screen, and marks it as an append when the page index
 * is above zero.
 */
package app.report.upload;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportsCallback extends s_2<List<ReportEntity>> {

    public final UpcomingDaysPresenter presenter;
    public final int page;

    public ReportsCallback(UpcomingDaysPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void b(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            // Example: page 0 gives isLoadMore false and page 2 gives true. The body may be null
            // and is passed on as it is.
            view.showReports(response.body, this.page > 0);
        }
    }

    @Override
    public void a(Call<List<ReportEntity>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        // A failure reaches the view through the same method as a response, but with null data and
        // the same append flag.
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            view.showReports(null, this.page > 0);
        }
    }
}
