/*
 * Receives the outcome of a request for a list of InfoEntity records and reports a single result
 * to the presenter's view. Only the first element of a non-empty body is passed on. A Throwable
 * delivered to a, a null body or an empty list all reach the view as null.
 */
package app.userinfo.api;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InfoEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class InfoListCallback extends s_2<List<InfoEntity>> {
    public final UserInfoPresenter presenter;

    public InfoListCallback(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override // androidx.fragment.app.s_2
    public final void a(Call<List<InfoEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // The view is read when the callback runs and may be null, in which case the result is
        // dropped.
        UserInfoListener listener = this.presenter.view;
        if (listener != null) {
            listener.onInfoLoaded(null);
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void b(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        UserInfoPresenter userInfoPresenter = this.presenter;
        List<InfoEntity> list = response.body;
        if (list != null && (!list.isEmpty())) {
            UserInfoListener listener = userInfoPresenter.view;
            if (listener != null) {
                // Later elements of the list are ignored.
                listener.onInfoLoaded(list.get(0));
                return;
            }
            return;
        }
        UserInfoListener listener2 = userInfoPresenter.view;
        if (listener2 != null) {
            listener2.onInfoLoaded(null);
        }
    }
}
