/*
 * Callback for a media request. A response body goes with the activity to ApiCalls.handleResponse,
 * which reports back through a new MediaListCallback. A transport failure reports no media
 * straight to the view.
 */
package app.home;

import android.app.Activity;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.config.ApiCalls;
import androidx.fragment.app.BaseCallback;
import en.b0_2;

import io.Call;
import io.Response;

public final class MediaRequestCallback extends BaseCallback<b0_2> {
    @Override
    public void onFailure(Call<b0_2> call, Throwable t) {
        TimelineView view = presenter.view;
        if (view != null) {
            view.showMedia(null, refresh);
        }
    }

    @Override
    public void onResponse(Call<b0_2> call, Response<b0_2> response) {
        b0_2 body = response.body();
        // A new result callback is made for each response and carries the presenter and refresh
        // flag into the JSON parsing step.
        MediaListCallback callback = new MediaListCallback(presenter, refresh);
        ApiCalls.handleResponse(activity, body, callback);
    }

    public MediaRequestCallback(final TimelinePresenter presenter, final BaseActivity activity, final boolean refresh) {
        this.presenter = presenter;
        this.activity = activity;
        this.refresh = refresh;
    }

    public final TimelinePresenter presenter;
    public final Activity activity;
    public final boolean refresh;
}
