/*
 * Handles the reply to a single-message request for MediaListPresenter. Both outcomes hide the
 * loading indicator, then give the view either a one-item list holding the returned message or
 * null. The view is read from the presenter again before each use, so a view detached in the
 * meantime is skipped.
 */
package app.messageboard;

import androidx.fragment.app.s_2;

import app.mvp.BaseView;

import au.com.dortelio.entity.MediaEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;

public final class MediaEntityCallback extends s_2<MediaEntity>
{
    public MediaEntityCallback(MediaListPresenter presenter)
    {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void a(Call<MediaEntity> call, Throwable t)
    {
        // The parent's failure handling runs first; the list is then shown with null, the same as
        // for an empty body.
        super.a(call, t);
        BaseView mlv = presenter.view;
        if (mlv != null) {
            ((MediaListView) mlv).hideLoading();
        }
        mlv = presenter.view;
        if (mlv != null) {
            ((MediaListView) mlv).showMediaList(null, false);
        }
    }
    
    @Override
    public final void b(Call<MediaEntity> call, Response<MediaEntity> response)
    {
        BaseView mlv = presenter.view;
        if (mlv != null) {
            ((MediaListView) mlv).hideLoading();
        }
        // A null body shows null rather than an empty list; false means the result replaces the
        // list instead of extending it.
        MediaEntity body = (MediaEntity) response.b;
        if (body != null) {
            ArrayList<MediaEntity> events = new ArrayList<>();
            events.add(body);
            mlv = presenter.view;
            if (mlv != null) {
                ((MediaListView) mlv).showMediaList(events, false);
            }
        } else {
            mlv = presenter.view;
            if (mlv != null) {
                ((MediaListView) mlv).showMediaList(null, false);
            }
        }
    }
    
    public final MediaListPresenter presenter;
}
