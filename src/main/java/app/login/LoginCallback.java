package app.login;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

/**
 * Login response handler: always hides loading, then passes on a non-null body only; a failure or
 * an empty body shows that login failed.
 */
public final class LoginCallback extends s_2<UserEntity> {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<UserEntity> call, Throwable th) {
        LoginView view = (LoginView) this.presenter.view;
        if (view != null) view.hideLoading();
        if (view != null) view.showMessageRes(R.string.err_login_fails);
    }

    @Override
    public final void b(Call<UserEntity> call, Response<UserEntity> response) {
        LoginPresenter loginPresenter = this.presenter;
        LoginView view = (LoginView) loginPresenter.view;
        if (view != null) view.hideLoading();
        Object value = response.b;
        // A response with no body, such as an error status, shows that login failed.
        if (value != null) {
            LoginView loginView = (LoginView) loginPresenter.view;
            if (loginView != null) loginView.onUserLoaded((UserEntity) value);
        } else if (view != null) {
            view.showMessageRes(R.string.err_login_fails);
        }
    }
}
