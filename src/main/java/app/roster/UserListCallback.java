/*
 * Passes the user list from a response body to the roster view's showUsers, doing nothing when the
 * presenter has no view. Failures get only the handling inherited from ApiCallback, since this
 * class adds none.
 */
package app.roster;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import app.mvp.BaseView;

import java.util.List;

public final class UserListCallback extends ApiCallback<List<UserEntity>> {
    public final RosterPresenter presenter;

    public UserListCallback(RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public final void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            RosterView rosterView = (RosterView) baseView;
            if (rosterView != null) {
                // The body is passed as is, so a null body reaches showUsers as null.
                rosterView.showUsers(response.body);
            }
        }
    }
}
