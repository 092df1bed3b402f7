package app.home;

import android.app.Activity;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.config.ApiCalls;
import app.net.BaseCallback;
import okhttp3.ResponseBody;

import io.Call;
import io.Response;

/**
 * Turns a media request's outcome into a showMedia call; a network failure shows null, like a
 * failed parse.
 */
public final class MediaRequestCallback extends BaseCallback<ResponseBody> {
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        TimelineView view = presenter.view;
        if (view != null) {
            view.showMedia(null, refresh);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // The refresh flag is carried into the JSON callback so the view knows whether to replace
        // or append.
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
