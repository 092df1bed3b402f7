/*
 * Hands the result of a VisitorPresenter user list request to the view. b passes the response's b
 * field to showUserList and then hides loading, while a only hides loading. Each call reads the
 * presenter's view again and is skipped when the view is null.
 */
package app.attendance;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;
import io.Call;
import io.Response;
import xm.i_2;

import java.util.List;

public final class UserListCallback extends s_2<List<UserEntity>> {
    public final VisitorPresenter presenter;

    public UserListCallback(VisitorPresenter visitorPresenter) {
        this.presenter = visitorPresenter;
    }

    @Override
    public final void a(Call<List<UserEntity>> call, Throwable th) {
        i_2.f(call, "call");
        i_2.f(th, "t");
        AttendanceView attendanceView = (AttendanceView) this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        i_2.f(call, "call");
        i_2.f(response, "response");
        VisitorPresenter visitorPresenter = this.presenter;
        AttendanceView attendanceView = (AttendanceView) visitorPresenter.view;
        if (attendanceView != null) {
            // The list is shown before loading is hidden; the view is read again for the second
            // call.
            attendanceView.showUserList(response.b);
        }
        AttendanceView attendanceView2 = (AttendanceView) visitorPresenter.view;
        if (attendanceView2 != null) {
            attendanceView2.hideLoading();
        }
    }
}
