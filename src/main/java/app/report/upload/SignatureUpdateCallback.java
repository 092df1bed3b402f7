/*
 * Applies the server's answer to a signature update. The report gets the new sign-in signature
 * only when the result is "attendance_updated", and the view is told whether the update succeeded.
 */
package app.report.upload;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureUpdateCallback extends s_2<BaseEntity> {

    public final ReportEntity report;
    public final String signature;
    public final UpcomingDaysPresenter presenter;

    public SignatureUpdateCallback(ReportEntity report, String signature, UpcomingDaysPresenter presenter) {
        this.report = report;
        this.signature = signature;
        this.presenter = presenter;
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseEntity body = response.body;
        boolean success = body != null
            && body.getResult() != null
            && Intrinsics.areEqual(body.getResult(), "attendance_updated");
        if (success) {
            // Updating the entity here lets the adapter's signed-day checks see the new signature
            // on its next bind, without reloading the list.
            this.report.setSignatureIn(this.signature);
        }
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            view.onSignatureSaved(success);
        }
    }

    @Override
    public void a(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        // Any failure, whatever the throwable, reports false, and the report keeps its old
        // signature.
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            view.onSignatureSaved(false);
        }
    }
}
