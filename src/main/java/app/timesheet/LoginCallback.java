/*
 * Handles the server reply to a request whose body is a BaseEntity. It first hides the loading
 * indicator on the presenter's view, then, if a body arrived, tells that view whether the body's
 * result string equals "successfully_logged". The view is re-read from the presenter for each
 * step, so a null view skips that step.
 */
package app.timesheet;

import androidx.fragment.app.s_2;

import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class LoginCallback extends s_2<BaseEntity> {

    public final TimeSheetPresenter presenter;

    public LoginCallback(TimeSheetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkParameter(call, "call");
        KotlinIntrinsics.checkParameter(response, "response");
        BaseView view = (TimeSheetView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        Object body = response.body;
        // With no body the method stops after hiding the loading indicator, so onLoginResult is
        // not called.
        if (body == null) {
            return;
        }

        TimeSheetView timeSheetView = (TimeSheetView) presenter.view;
        if (timeSheetView != null) {
            KotlinIntrinsics.checkNotNull(body);
            timeSheetView.onLoginResult(KotlinIntrinsics.areEqual(
                    ((BaseEntity) body).getResult(),
                    "successfully_logged"));
        }
    }

}
