/*
 * Forwards the result of a report-list request to the presenter's view through showReports.
 */
package app.mibeno;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class ReportsCallback extends s_2<List<ReportEntity>> {
    public final MibeNoPresenter this$0;

    public ReportsCallback(MibeNoPresenter mibeNoPresenter) {
        this.this$0 = mibeNoPresenter;
    }

    @Override
    public final void a(Call<List<ReportEntity>> call, Throwable throwable) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(throwable, "t");
        // On failure the view gets null, and on success it gets the body as is, which may also be
        // null, so null alone does not tell a failed request from a missing body.
        super.a(call, throwable);
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.showReports(null);
        }
    }

    @Override
    public final void b(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // The view is read when the result arrives, not at construction, so a view detached
        // meanwhile receives nothing.
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.showReports(response.body);
        }
    }
}
