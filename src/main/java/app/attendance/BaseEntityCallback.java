/*
 * Ends a VisitorPresenter request whose body is a BaseEntity. Both a, which receives a Throwable,
 * and b, which receives the Response, call onComplete on the presenter's view. The response body
 * is never read. Only a runs the parent's handling first.
 */
package app.attendance;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;
import io.Call;
import io.Response;
import xm.i_2;

public final class BaseEntityCallback extends s_2<BaseEntity> {
    public final VisitorPresenter presenter;

    public BaseEntityCallback(VisitorPresenter visitorPresenter) {
        this.presenter = visitorPresenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable th) {
        i_2.f(call, "call");
        i_2.f(th, "t");
        super.a(call, th);
        AttendanceView attendanceView = this.presenter.view;
        // The view is read from the presenter at call time, and a null view skips the call.
        if (attendanceView != null) {
            attendanceView.onComplete();
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        i_2.f(call, "call");
        i_2.f(response, "response");
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.onComplete();
        }
    }
}
