/*
 * Network callback for a notification list request. A failure runs the base handling and then
 * hides the presenter's loading indicator. A response goes to ApiCalls.handleResponse with a
 * JsonParseCallback. That callback parses the JSON into NotificationEntity objects and passes them
 * to the presenter's view, along with the refresh flag kept from construction.
 */
package app.notification;

import android.app.Activity;

import androidx.fragment.app.s_2;

import app.config.ApiCalls;
import app.mvp.BaseView;

import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.Gson;

import en.b0_2;

import io.Response;

import java.util.List;

public final class NotificationCallback extends s_2<b0_2> {
    public final Activity activity;
    public final NotificationPresenter presenter;
    public final boolean refresh;

    /**
     * Carries the presenter and the refresh flag from the outer callback into the JSON handler.
     */
    public static final class JsonParseCallback implements ApiCalls.JsonResultCallback {
        public final NotificationPresenter presenter;
        public final boolean refresh;

        @Override
        public final void onJsonResult(String str, boolean z) {
            // When the flag is false, nothing reaches the view.
            if (z) {
                try {
                    List<NotificationEntity> list = (List) new Gson().fromJson(str, new NotificationListTypeToken().getType());
                    NotificationView notificationView = (NotificationView) this.presenter.view;
                    if (notificationView != null) {
                        notificationView.showNotifications(list, this.refresh);
                    }
                } catch (Exception unused) {
                    NotificationView notificationView2 = (NotificationView) this.presenter.view;
                    if (notificationView2 != null) {
                        notificationView2.showNotifications((List) null, this.refresh);
                    }
                }
            }
        }

        public JsonParseCallback(NotificationPresenter notificationPresenter, boolean z) {
            this.presenter = notificationPresenter;
            this.refresh = z;
        }
    }

    public NotificationCallback(BaseActivity baseActivity, NotificationPresenter notificationPresenter, boolean z) {
        this.activity = baseActivity;
        this.presenter = notificationPresenter;
        this.refresh = z;
    }

    @Override
    public final void a(io.Call<b0_2> call, Throwable th) {
        // The base failure handling runs before loading is hidden.
        super.a(call, th);
        BaseView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(io.Call<b0_2> call, Response<b0_2> response) {
        // A fresh JsonParseCallback is built for each response.
        ApiCalls.handleResponse(this.activity, response.b, new JsonParseCallback(this.presenter, this.refresh));
    }
}
