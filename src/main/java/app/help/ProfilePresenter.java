/*
 * Logs a user in through ApiCalls.login and reports the outcome to the attached ProfileView. The
 * view may be null at any point, so each use is guarded. It shows loading before the request and
 * hides it again in both callbacks. Method b handles a response and method a handles a thrown
 * error, and both end in onLoginResult with the caller's remember flag.
 */
package app.help;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import app.config.ApiCalls;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

public final class ProfilePresenter extends BasePresenter<ProfileView> {

    public final void login(String email, final String password, final boolean remember) {
        xm.i_2.f(email, "email");
        xm.i_2.f(password, "password");
        BaseView baseView = (BaseView) this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        ApiCalls.login(email, password, new s_2<UserEntity>() {
            @Override
            public final void b(Call<UserEntity> call, Response<UserEntity> response) {
                xm.i_2.f(call, "call");
                xm.i_2.f(response, "response");
                BaseView baseView2 = (BaseView) ProfilePresenter.this.view;
                if (baseView2 != null) {
                    baseView2.hideLoading();
                }
                // The user taken from response.b may be null; it is passed on either way, and when
                // present it carries the password given to login.
                UserEntity userEntity = response.b;
                if (userEntity != null) {
                    userEntity.setPassword(password);
                }
                ProfileView profileView = (ProfileView) ProfilePresenter.this.view;
                if (profileView != null) {
                    profileView.onLoginResult(userEntity, remember);
                }
            }

            @Override
            public final void a(Call<UserEntity> call, Throwable th2) {
                xm.i_2.f(call, "call");
                xm.i_2.f(th2, "t");
                BaseView baseView2 = (BaseView) ProfilePresenter.this.view;
                if (baseView2 != null) {
                    baseView2.hideLoading();
                }
                ProfileView profileView = (ProfileView) ProfilePresenter.this.view;
                if (profileView != null) {
                    // A failed call reports a null user, the same as a response that holds no
                    // user.
                    profileView.onLoginResult(null, remember);
                }
            }
        });
    }
}
