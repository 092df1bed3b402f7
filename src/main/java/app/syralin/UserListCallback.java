/*
 * Passes the fetched user list to the attendance view. On failure, after base handling, null is
 * passed instead, so showUsers must accept a null list.
 */
package app.syralin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

public final class UserListCallback extends ApiCallback<List<UserEntity>> {
    public final ChildrenAttendancesPresenter presenter;

    public UserListCallback(ChildrenAttendancesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        super.onFailure(call, t);
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.showUsers(null);
        }
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.showUsers(response.body);
        }
    }
}
