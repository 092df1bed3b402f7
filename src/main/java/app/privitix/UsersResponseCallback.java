/*
 * Passes the users delivered to onUsersLoaded on to the presenter's view, and does nothing when no
 * view is attached.
 */
package app.privitix;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class UsersResponseCallback implements UsersCallback {

    public final PriviTixPresenter presenter;

    public UsersResponseCallback(PriviTixPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUsersLoaded(List<UserEntity> list) {
        PriviTixView view = presenter.view;
        if (view != null) view.showUsers(list);
    }
}
