/*
 * Handles a request that returns a single BaseEntity for UserListPresenter: b hides loading first,
 * then passes the entity's result string to showResult, or null when the body is missing; a runs
 * s_2's failure handling, then hides loading.
 */
package app.userlist;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

public final class BaseEntityCallback extends s_2<BaseEntity> {
    public final UserListPresenter presenter;
    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) 
    {
        final UserListView view = (UserListView) presenter.view;
        if ((view) != null) 
        {
            view.hideLoading();
        }
        // presenter.view is read again, and showResult is skipped if it is null.
        final UserListView view1 = (UserListView) presenter.view;
        if ((view1) != null) 
        {
            BaseEntity body = response.body;
            view1.showResult(body != null ? body.getResult() : null);
        }
    }
    @Override
    public void a(Call<BaseEntity> call, Throwable t) 
    {
        super.a(call, t);
        final UserListView view = (UserListView) presenter.view;
        if ((view) != null) 
        {
            view.hideLoading();
        }
    }
    public BaseEntityCallback(UserListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
