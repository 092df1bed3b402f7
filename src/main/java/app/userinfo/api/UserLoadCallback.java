/*
 * Handles the response to a user request by passing its body and the activity to
 * ApiCalls.handleResponse. ApiCalls answers through UserResponseCallback with a JSON string and a
 * boolean. When that boolean is true, the string is parsed as a list of users and the first one
 * goes to the presenter's view.
 */
package app.userinfo.api;

import android.app.Activity;

import androidx.fragment.app.s_2;

import app.config.ApiCalls;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.Gson;

import en.b0_2;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class UserLoadCallback extends s_2<b0_2> {
    public final Activity activity;
    public final UserInfoPresenter presenter;

    public UserLoadCallback(BaseActivity baseActivity, UserInfoPresenter userInfoPresenter) {
        this.activity = baseActivity;
        this.presenter = userInfoPresenter;
    }

    public static final class UserResponseCallback implements ApiCalls.JsonResultCallback {
        public final UserInfoPresenter presenter;

        public UserResponseCallback(UserInfoPresenter userInfoPresenter) {
            this.presenter = userInfoPresenter;
        }

        @Override // app.config.ApiCalls.JsonResultCallback
        public final void onJsonResult(String str, boolean z) {
            // A false flag, a null or empty list, a null view or any parsing exception each end
            // silently, with no call to onUserLoaded.
            if (z) {
                try {
                    // The type token is needed because a raw List.class would lose the UserEntity
                    // element type to erasure.
                    List list = (List) new Gson().fromJson(str, new UserListTypeToken().getType());
                    if (list != null && !list.isEmpty()) {
                        UserInfoListener listener = this.presenter.view;
                        if (listener != null) {
                            listener.onUserLoaded((UserEntity) list.get(0));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void b(Call<b0_2> call, Response<b0_2> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ApiCalls.handleResponse(this.activity, response.body, new UserResponseCallback(this.presenter));
    }
}
