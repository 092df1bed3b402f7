/*
 * Turns the JSON text that the API helper produces for a media request into a list of media
 * entities for the timeline view. The flag given at construction is passed unchanged to showMedia.
 */
package app.home;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.config.ApiCalls;
import au.com.dortelio.entity.MediaEntity;

public final class MediaListCallback implements ApiCalls.JsonResultCallback
{
    public final TimelinePresenter presenter;
    public final boolean flag;

    @Override
    public void onJsonResult(String json, boolean success) {
        // Unsuccessful results and parse exceptions both end in showMedia(null, flag), so an
        // attached view gets a call in every case.
        if (success) {
            try {
                // The type token carries the generic list type that Gson needs, which a plain
                // class literal cannot express.
                Type type = new MediaListTypeToken().getType();
                List<MediaEntity> media = (List<MediaEntity>) new Gson().fromJson(json, type);
                TimelineView view = presenter.view;
                if (view != null) {
                    view.showMedia(media, flag);
                }
                return;
            } catch (Exception e) {
                // Falls through and reports no media
            }
        }
        TimelineView view = presenter.view;
        if (view != null) {
            view.showMedia(null, flag);
        }
    }

    public MediaListCallback(TimelinePresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }
}
