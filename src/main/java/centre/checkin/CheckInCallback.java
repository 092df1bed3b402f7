/*
 * Handles the check-in status request for the check-in presenter. A response body whose result is
 * "checked_in" makes the view show checked-in; any other body, or no body, shows not checked-in,
 * with the second flag false in both cases. Responses and failures both end by hiding the loading
 * indicator.
 */
package centre.checkin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInCallback extends ApiCallback<BaseEntity> {

    public final CheckInPresenter presenter;

    public CheckInCallback(CheckInPresenter checkInPresenter) {
        this.presenter = checkInPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // The base handler runs first, and the view lookup is null-checked because the presenter
        // may have no view attached.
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
        // Every view access is guarded, so a response arriving with no attached view does nothing.
        CheckInView checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            boolean z2;
            BaseEntity baseEntity = (BaseEntity) response.body;
            if (baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "checked_in")) {
                z2 = true;
            } else {
                z2 = false;
            }
            checkInView.showCheckedIn(z2, false);
        }
        CheckInView checkInView2 = (CheckInView) this.presenter.view;
        if (checkInView2 != null) {
            checkInView2.hideLoading();
        }
    }
}
