/*
 * Carries the result of the PIN verification call back to the presenter's view. Both overrides
 * first hide the loading indicator that submitPin showed, then call onUserLoaded: a passes null
 * after its superclass handling, and b passes the response body, which may itself be null. Each
 * reads presenter.view afresh and skips the call when no view is attached.
 */
package login.pin;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class UserCallback extends s_2<UserEntity> {
    public final PinPresenter presenter;

    public UserCallback(PinPresenter pinPresenter) {
        this.presenter = pinPresenter;
    }

    @Override
    public final void a(Call<UserEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // The superclass handling runs before the view is updated.
        super.a(call, th);
        PinPresenter pinPresenter = this.presenter;
        PinView pinView = (PinView) pinPresenter.view;
        if (pinView != null) {
            pinView.hideLoading();
        }
        PinView pinView2 = (PinView) pinPresenter.view;
        if (pinView2 != null) {
            pinView2.onUserLoaded((UserEntity) null);
        }
    }

    @Override
    public final void b(Call<UserEntity> call, Response<UserEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        PinPresenter pinPresenter = this.presenter;
        PinView pinView = (PinView) pinPresenter.view;
        if (pinView != null) {
            pinView.hideLoading();
        }
        PinView pinView2 = (PinView) pinPresenter.view;
        if (pinView2 != null) {
            pinView2.onUserLoaded((UserEntity) response.body);
        }
    }
}
