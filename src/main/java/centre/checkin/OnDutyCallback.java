/*
 * Reports whether a submission put the user on duty. On a response, loading is hidden first and
 * then showOnDuty gets the result. That result is true only when the body's result equals
 * "now_on_duty", and false for a missing body or result. A failure only hides loading.
 */
package centre.checkin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class OnDutyCallback extends ApiCallback<BaseEntity> {

    public final CheckInPresenter presenter;

    public OnDutyCallback(CheckInPresenter checkInPresenter) {
        this.presenter = checkInPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        super.onFailure(call, th);
        CheckInView checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            checkInView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        CheckInView checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            checkInView.hideLoading();
        }
        checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            BaseEntity baseEntity = (BaseEntity) response.body;
            boolean z;
            // A null result gives false either way, since areEqual with null and "now_on_duty" is
            // also false.
            if (baseEntity != null && baseEntity.getResult() != null) {
                z = Intrinsics.areEqual(baseEntity.getResult(), "now_on_duty");
            } else {
                z = false;
            }
            checkInView.showOnDuty(z);
        }
    }
}
