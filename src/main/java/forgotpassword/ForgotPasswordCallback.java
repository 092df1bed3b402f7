/*
 * Completes the forgot-password request. Loading is hidden on failure and on every response. A
 * response with a body passes its result string to the view, which picks the message to show, and
 * a response without a body shows nothing more. Failure does not call the base class handler here.
 */
package forgotpassword;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordCallback extends ApiCallback<BaseEntity> {

    public final ForgotPasswordPresenter presenter;

    public ForgotPasswordCallback(ForgotPasswordPresenter forgotPasswordPresenter) {
        this.presenter = forgotPasswordPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ForgotPasswordView forgotPasswordView = (ForgotPasswordView) this.presenter.view;
        if (forgotPasswordView != null) {
            forgotPasswordView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ForgotPasswordView forgotPasswordView = (ForgotPasswordView) this.presenter.view;
        if (forgotPasswordView != null) {
            forgotPasswordView.hideLoading();
        }
        Object obj = response.body;
        if (obj != null) {
            forgotPasswordView = (ForgotPasswordView) this.presenter.view;
            if (forgotPasswordView != null) {
                String result = ((BaseEntity) obj).getResult();
                // A body whose result is null throws here instead of reaching showInviteResult.
                Intrinsics.checkNotNull(result);
                forgotPasswordView.showInviteResult(result);
            }
        }
    }
}
