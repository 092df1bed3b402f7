/*
 * Handles the response to a check-in or check-out request. When the body's result is "logged", the
 * view is shown the opposite of the state held when the request was made, with the second flag
 * true. Any other result, or a missing body, leaves the shown state untouched. Loading is hidden
 * on every path, including failure.
 */
package centre.checkin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CheckOutCallback extends ApiCallback<BaseEntity> {

    public final CheckInPresenter presenter;
    /**
     * This is the state before the request: a "logged" response shows its negation, so true
     * becomes not checked in.
     */
    public final boolean checkedIn;

    public CheckOutCallback(CheckInPresenter checkInPresenter, boolean z) {
        this.presenter = checkInPresenter;
        this.checkedIn = z;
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
        BaseEntity baseEntity = (BaseEntity) response.body;
        if (baseEntity != null) {
            if (Intrinsics.areEqual(baseEntity.getResult(), "logged")) {
                CheckInView checkInView = (CheckInView) this.presenter.view;
                if (checkInView != null) {
                    checkInView.showCheckedIn(!this.checkedIn, true);
                }
            }
        }
        CheckInView checkInView2 = (CheckInView) this.presenter.view;
        if (checkInView2 != null) {
            checkInView2.hideLoading();
        }
    }
}
