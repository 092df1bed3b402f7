/*
 * Routes both outcomes of the update call through report, which reaches the presenter's view only
 * while one is attached. A missing body and a failed request both end up as an empty result.
 */
package g7;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;
import io.Call;
import io.Response;

/**
 * Callback of the password / PIN update (users/update): hides the loading indicator and hands the
 * service's result ("updated", "pin_error", anything else a failure) to the view. A failed request
 * is reported with an empty result.
 */
public final class ResetResponseObserver extends s_2<BaseEntity> {
    public final ResetPasswordPresenter presenter;
    public final boolean isResetPass;

    public ResetResponseObserver(ResetPasswordPresenter presenter, boolean isResetPass) {
        this.presenter = presenter;
        this.isResetPass = isResetPass;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body;
        report(body != null ? body.getResult() : "");
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        report("");
    }

    /**
     * isResetPass is fixed at construction and passed on unchanged, so one observer serves a
     * single mode.
     */
    private void report(String result) {
        ResetPasswordView view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.onPasswordUpdated(result, isResetPass);
        }
    }
}
