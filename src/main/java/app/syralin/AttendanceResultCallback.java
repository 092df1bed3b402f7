/*
 * Handles the server's reply to recording a child's non-attendance. The result string selects one
 * of three message resources, the loading state is hidden, and the message is shown on the
 * presenter's view. A network failure leads to the same failure message.
 */
package app.syralin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class AttendanceResultCallback extends ApiCallback<BaseEntity> {
    public final ChildrenAttendancesPresenter presenter;

    public AttendanceResultCallback(ChildrenAttendancesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body;
        String resultStatus = body != null ? body.getResult() : null;

        int messageResId;
        // areEqual compares null safely. A missing body gives a null status, which falls through
        // to the failure message, as does any status string not listed here.
        if (KotlinIntrinsics.areEqual(resultStatus, "nonattendance_recorded")) {
            messageResId = R.string.msg_not_attendance_success;
        } else if (KotlinIntrinsics.areEqual(resultStatus, "not_recorded")) {
            messageResId = R.string.err_not_attendance_already;
        } else {
            messageResId = R.string.err_not_attendance_fails;
        }

        // Loading is hidden before the message is shown. If the view is detached, both steps are
        // skipped and nothing is shown.
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        ChildrenAttendancesView messageView = presenter.view;
        if (messageView != null) {
            messageView.showMessageRes(messageResId);
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.showMessageRes(R.string.err_not_attendance_fails);
        }
    }
}
