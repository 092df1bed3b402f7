/*
 * Turns the server's reply to a non-attendance request into a screen message, and hides the
 * loading indicator in both the response path and the failure path.
 */
package app.report.upload;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class NonAttendanceCallback extends s_2<BaseEntity> {

    public final UpcomingDaysPresenter presenter;

    public NonAttendanceCallback(UpcomingDaysPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        int messageRes;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseEntity body = response.body;
        String result = body != null ? body.getResult() : null;
        // "nonattendance_recorded" gives the success message and "not_recorded" gives the
        // already-recorded error. Anything else, including a null body or a null result, gives the
        // generic failure message.
        if (!Intrinsics.areEqual(result, "nonattendance_recorded")) {
            if (Intrinsics.areEqual(result, "not_recorded")) {
                messageRes = R.string.err_not_attendance_already;
            } else {
                messageRes = R.string.err_not_attendance_fails;
            }
        } else {
            messageRes = R.string.msg_not_attendance_success;
        }

        // The view is read and null-checked again for each call, so nothing is shown once the
        // presenter no longer holds a view.
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        view = this.presenter.view;
        if (view != null) {
            view.showMessageRes(messageRes);
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        UpcomingDaysView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
            view.showMessageRes(R.string.err_not_attendance_fails);
        }
    }
}
