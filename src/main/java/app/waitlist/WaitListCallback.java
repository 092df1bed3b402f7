/*
 * Handles the outcome of a call that returns a BaseEntity for WaitListPresenter and reaches the
 * screen through the presenter's view field. Both overrides hide the loading state. b also tells
 * the view whether the body's result equals "added_to_waitlist". Each access to the view checks
 * for null, since the presenter may have no view attached.
 */
package app.waitlist;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class WaitListCallback extends s_2<BaseEntity> {

    public final WaitListPresenter presenter;

    public WaitListCallback(WaitListPresenter waitListPresenter) {
        this.presenter = waitListPresenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        super.a(call, th);
        WaitListStepView waitListStepView = (WaitListStepView) this.presenter.view;
        if (waitListStepView != null) {
            waitListStepView.hideLoading();
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        WaitListStepView waitListStepView = (WaitListStepView) this.presenter.view;
        if (waitListStepView != null) {
            waitListStepView.hideLoading();
        }
        WaitListStepView waitListStepView2 = (WaitListStepView) this.presenter.view;
        if (waitListStepView2 != null) {
            BaseEntity baseEntity = response.body;
            // Only the exact string "added_to_waitlist" gives true. A null body, a null result or
            // any other string gives false; for example, a result of "pending" reports false.
            waitListStepView2.onWaitListResult(KotlinIntrinsics.areEqual(baseEntity != null ? baseEntity.getResult() : null, "added_to_waitlist"));
        }
    }
}
