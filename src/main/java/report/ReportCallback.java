/*
 * Handles the server response to a report request. It shows a confirmation through the presenter's
 * view only when the body's result equals "recorded"; a missing body or any other result is
 * ignored without a message.
 */
package report;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class ReportCallback extends s_2<BaseEntity> {

    public final ReportPresenter presenter;

    public ReportCallback(ReportPresenter reportPresenter) {
        this.presenter = reportPresenter;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = response.body;
        if (baseEntity == null) {
            return;
        }
        KotlinIntrinsics.checkNotNull(baseEntity);
        if (KotlinIntrinsics.areEqual(baseEntity.getResult(), "recorded")) {
            // The view is null when nothing is attached to the presenter, in which case no message
            // is shown.
            ReportView reportView = (ReportView) presenter.view;
            if (reportView != null) {
                reportView.showMessageRes(R.string.msg_sunscreen_recorded);
            }
        }
    }
}
