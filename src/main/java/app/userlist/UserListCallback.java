/*
 * Delivers the user list response to UserListPresenter's view: b shows response.body and then
 * hides loading, the reverse of BaseEntityCallback's order; a runs s_2's failure handling first,
 * then hides loading.
 */
package app.userlist;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

public final class UserListCallback extends s_2<List<UserEntity>> {
    public final UserListPresenter presenter;
    @Override
    public void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) 
    {
        final UserListView view = (UserListView) presenter.view;
        if ((view) != null) 
        {
            view.showUsers(response.body);
        }
        final UserListView view1 = (UserListView) presenter.view;
        if ((view1) != null) 
        {
            view1.hideLoading();
        }
    }
    @Override
    public void a(Call<List<UserEntity>> call, Throwable t) 
    {
        // super.a runs before the view is touched, and the view is given nothing on failure
        // besides hiding loading.
        super.a(call, t);
        final UserListView view = (UserListView) presenter.view;
        if ((view) != null) 
        {
            view.hideLoading();
        }
    }
    public UserListCallback(UserListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
