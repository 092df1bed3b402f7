/*
 * Two-step callback for a user lookup. The outer callback passes the response body and the
 * activity to ApiCalls.handleResponse. The nested UserLookupResultCallback then parses the
 * resulting JSON into users and shows the first one on the timeline view. Unsuccessful results,
 * empty or null lists and parse errors all leave the view untouched.
 */
package app.home;

import android.app.Activity;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.config.ApiCalls;
import androidx.fragment.app.BaseCallback;
import en.b0_2;

import io.Call;
import io.Response;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import au.com.dortelio.entity.UserEntity;

public final class UserLookupCallback extends BaseCallback<b0_2>  {
    @Override
    public void onResponse(Call<b0_2> call, Response<b0_2> response) {
        b0_2 body = response.body();
        // A fresh result callback is made for each response and carries the same presenter.
        UserLookupResultCallback callback = new UserLookupResultCallback(presenter);
        ApiCalls.handleResponse(activity, body, callback);
    }

    public UserLookupCallback(BaseActivity activity, TimelinePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public final Activity activity;
    public final TimelinePresenter presenter;

    public static final class UserLookupResultCallback implements ApiCalls.JsonResultCallback {
        @Override
        public void onJsonResult(String json, boolean success) {
            // Only successful results are parsed. Of a non-empty list only the first user is
            // shown, and the rest are ignored.
            if (success) {
                try {
                    Type type = new UserListTypeToken().getType();
                    Gson gson = new Gson();
                    List<UserEntity> items = (List) gson.fromJson(json, type);
                    Collection<UserEntity> col = (Collection<UserEntity>)items;
                    boolean empty = col == null || col.isEmpty();
                    if (!empty) {
                        TimelineView view = (TimelineView)presenter.view;
                        if (view != null) {
                            view.showUser(items.get(0));
                        }
                    }
                } catch (Exception ignore) {
                    // ignore parsing errors
                }
            }
        }

        public UserLookupResultCallback(TimelinePresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * The presenter whose view field is read when parsing succeeds; a null view skips showing
         * the user.
         */
        public final TimelinePresenter presenter;
    }
}
