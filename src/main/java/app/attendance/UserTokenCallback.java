/*
 * Receives one UserEntity, stamps it with the token given at construction and passes it to the
 * view's showUser. Loading is hidden on both success and failure.
 */
package app.attendance;

import au.com.dortelio.entity.UserEntity;

public final class UserTokenCallback extends androidx.fragment.app.s_2<UserEntity> {
    public final VisitorPresenter presenter;
    public final String token;

    @Override
    public final void a(io.Call<UserEntity> call, Throwable t) {
        xm.i_2.f(call, "call");
        xm.i_2.f(t, "t");
        // On failure the view gets only hideLoading, with no showUser call.
        super.a(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
    }

    @Override
    public final void b(io.Call<UserEntity> call, io.Response<UserEntity> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
        UserEntity userEntity = response.b;
        // A null entity still reaches showUser, just without a token set.
        if (userEntity != null) {
            userEntity.setToken(this.token);
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showUser(userEntity);
        }
    }

    public UserTokenCallback(VisitorPresenter visitorPresenter, String token) {
        this.presenter = visitorPresenter;
        this.token = token;
    }
}
