/*
 * Reacts to the account request for the diary menu. Both methods hide the loading indicator of the
 * presenter's view when one is attached. b then passes the response's b value and the activity to
 * ApiCalls.handleResponse, with a fresh AccountRequestJsonCallback for the same presenter, which
 * parses and shows the users.
 */
package app.children;

import android.app.Activity;

import androidx.fragment.app.s_2;

import app.config.ApiCalls;

import au.com.dortelio.mvvm.base.BaseActivity;

import en.b0_2;

import io.Response;

public final class AccountRequestCallback extends s_2<b0_2> {

    public final DiaryMenuPresenter presenter;

    public final Activity activity;

    public AccountRequestCallback(final DiaryMenuPresenter presenter, final BaseActivity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void a(final io.Call<b0_2> call, final Throwable t) {
        final Object view = this.presenter.view;
        DiaryMenuView view2;
        if ((view2 = (DiaryMenuView) view) != null) {
            view2.hideLoading();
        }
    }

    @Override
    public final void b(final io.Call<b0_2> call, final Response<b0_2> response) {
        final DiaryMenuPresenter presenter = this.presenter;
        final Object view = presenter.view;
        DiaryMenuView view2;
        if ((view2 = (DiaryMenuView) view) != null) {
            view2.hideLoading();
        }
        final b0_2 body = response.b;
        final AccountRequestJsonCallback callback = new AccountRequestJsonCallback(presenter);
        ApiCalls.handleResponse(this.activity, body, callback);
    }
}
