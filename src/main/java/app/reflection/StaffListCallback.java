/*
 * Network callback that delivers the staff list requested by ReflectionPresenter.loadStaff to its
 * view and hides the loading indicator. The Throwable override runs the superclass handling, then
 * passes a null list. The response override passes the response body, which may also be null. The
 * view is re-read before each call and skipped when null.
 */
package app.reflection;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;
import io.Call;
import io.Response;

import java.util.List;

public final class StaffListCallback extends s_2<List<UserEntity>> {
    public final ReflectionPresenter presenter;

    public StaffListCallback(final ReflectionPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<List<UserEntity>> call, Throwable t) {
        super.a(call, t);
        ReflectionView view = presenter.view;
        if (view != null) {
            view.onStaffLoaded(null);
        }
        ReflectionView view1 = presenter.view;
        if (view1 != null) {
            view1.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        ReflectionView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        ReflectionView view1 = presenter.view;
        if (view1 != null) {
            view1.onStaffLoaded(response.body);
        }
    }
}
