/*
 * Handles only the success side of the request started by VisitorPresenter.fetchUser; no failure
 * override is declared, so a failure falls to the inherited handler.
 */
package app.attendance;

import android.app.Activity;

import app.config.ApiCalls;

/**
 * Passes the raw response body to ApiCalls.handleResponse, which reports back through
 * UserDetailCallback.
 */
public final class UserCallback extends androidx.fragment.app.s_2<en.b0_2> {
    public final Activity activity;
    public final VisitorPresenter presenter;

    public UserCallback(Activity activity, VisitorPresenter visitorPresenter) {
        this.activity = activity;
        this.presenter = visitorPresenter;
    }

    @Override
    public final void b(io.Call<en.b0_2> call, io.Response<en.b0_2> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        en.b0_2 body = response.b;
        // A fresh UserDetailCallback is built for every response, bound to the same presenter.
        UserDetailCallback callback = new UserDetailCallback(this.presenter);
        ApiCalls.handleResponse(this.activity, body, callback);
    }
}
