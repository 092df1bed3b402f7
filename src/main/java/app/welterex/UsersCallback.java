/*
 * Passes the list of children returned for re-enrolment to the presenter's view. When the request
 * fails, the base failure handling runs first and then the view receives null, so showUsers must
 * handle a null list.
 */
package app.welterex;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class UsersCallback extends s_2<List<UserEntity>> {
    public final WelteRexPresenter presenter;

    public UsersCallback(WelteRexPresenter welteRexPresenter) {
        this.presenter = welteRexPresenter;
    }

    @Override
    public void b(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = presenter.view;
        if (view != null) {
            // The body goes straight to the view; it can be null even when the call did not fail.
            view.showUsers(response.b);
        }
    }

    @Override
    public void a(Call<List<UserEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        super.a(call, th);
        WelteRexView view = presenter.view;
        if (view != null) {
            view.showUsers((List) null);
        }
    }
}
