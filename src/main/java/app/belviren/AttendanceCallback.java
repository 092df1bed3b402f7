/*
 * Handles the outcome of an attendance request for SyraLinPresenter. On failure it passes the
 * error to the superclass handler and hides loading. On a response with a body, it tells the view
 * whether the result equals "added", then hides loading. Each step is skipped while the presenter
 * has no view.
 */
package app.belviren;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import ui.KotlinIntrinsics;

public final class AttendanceCallback extends s_2<BaseEntity> {

    public final SyraLinPresenter presenter;

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        BaseView view = (AttendanceView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BasePresenter<AttendanceView> basePresenter = this.presenter;
        Object body = response.body;
        if (body != null) {
            AttendanceView attendanceView = (AttendanceView) basePresenter.view;
            if (attendanceView != null) {
                KotlinIntrinsics.checkNotNull(body);
                // areEqual is null-safe, so a null result is reported as not added.
                attendanceView.showAddedResult(KotlinIntrinsics.areEqual(((BaseEntity) body).getResult(), "added"));
            }
        }
        BaseView view = (AttendanceView) basePresenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    public AttendanceCallback(SyraLinPresenter presenterAttendance) {
        super();
        this.presenter = presenterAttendance;
    }
}
