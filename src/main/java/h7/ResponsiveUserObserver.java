/*
 * Handles the raw body of the staff request. The activity is passed on to ApiCalls.handleResponse,
 * which hands the body's JSON and a success flag to an inner callback. That callback parses the
 * JSON and forwards the result to ResponsivePersonPresenter.onResponsiblePerson.
 */
package h7;

import android.app.Activity;

import androidx.fragment.app.s_2;

import app.config.ApiCalls;
import app.home.UserListTypeToken;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;

import en.b0_2;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Callback of the responsible-person request: the raw body goes through ApiCalls.handleResponse
 * (which logs out on an invalid token), is parsed as a list of users, and the first one is shown.
 * An empty list, a parse error or a failed response leaves the view untouched.
 */
public final class ResponsiveUserObserver extends s_2<b0_2> {
    public final Activity activity;
    public final ResponsivePersonPresenter presenter;

    public ResponsiveUserObserver(Activity activity, ResponsivePersonPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void b(Call<b0_2> call, Response<b0_2> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ApiCalls.handleResponse(activity, response.body, new ApiCalls.JsonResultCallback() {
            @Override
            public void onJsonResult(String json, boolean success) {
                // An unsuccessful result stops here, before any parsing is tried.
                if (!success) {
                    return;
                }
                try {
                    // A fresh Gson reads the JSON using the type from UserListTypeToken; any
                    // exception from parsing or from the presenter call below is caught and
                    // ignored.
                    List<UserEntity> users = new Gson().fromJson(json, new UserListTypeToken().getType());
                    if (users != null && !users.isEmpty()) {
                        // Only the first user is passed on; later ones are ignored.
                        presenter.onResponsiblePerson(users.get(0));
                    }
                } catch (Exception e) {
                    // an unparseable body shows nothing
                }
            }
        });
    }
}
