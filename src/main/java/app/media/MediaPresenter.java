/*
 * Fetches one media item's details and hands them to the attached view as a list headed by the
 * item, followed by its comments. loadMedia reads the user id, token and centre id from the shared
 * AppPrefs preferences, then enqueues an asynchronous getMediaDetails call. The anonymous callback
 * reads the presenter's view field when the reply arrives and skips each view call while it is
 * null, so a detached view is never touched.
 */
package app.media;

import android.content.SharedPreferences;

import androidx.fragment.app.BaseCallback;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.MediaEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.Collection;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class MediaPresenter extends BasePresenter<PostDetailView> {

    public final void loadMedia(final String mediaId, final boolean refresh) {
        DataApiClient apiClient = new DataApiClient();
        SharedPreferences userPreferences = AppPrefs.preferences;
        // getString falls back to "" for a missing key; the null case comes only from absent
        // preferences, and the next line turns that into "" too, so the request always gets
        // non-null strings.
        String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        if (userId == null) userId = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String userToken = tokenPreferences != null ? tokenPreferences.getString("pref_user_tkn", "") : null;
        if (userToken == null) userToken = "";
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId = centrePreferences != null ? centrePreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) centreId = "";
        KotlinIntrinsics.checkNotNull(mediaId);
        apiClient.dataApi.getMediaDetails(
                userId,
                userToken,
                centreId,
                mediaId
        ).enqueue(new BaseCallback<MediaEntity>() {
            @Override
            public void onFailure(Call<MediaEntity> call, Throwable t) {
                super.onFailure(call, t);
                if (view != null) view.hideLoading();
            }

            @Override
            public void onResponse(Call<MediaEntity> call, Response<MediaEntity> response) {
                ArrayList comments = null;
                MediaEntity entity = response.body;
                // A null body, or a result equal to "media_not_found", counts as not found; a null
                // result counts as found. Example: result "ok" with two comments gives a
                // three-item list with the entity first.
                if (entity != null && ((entity.getResult() == null) || !entity.getResult().equals("media_not_found"))) {
                    comments = new ArrayList<>();
                    comments.add(entity);
                    if (entity.getAllComments() != null)
                        comments.addAll((Collection) entity.getAllComments());
                    // refresh is passed through unchanged from the loadMedia call that started
                    // this request.
                    if (view != null) view.showComments(comments, refresh);
                }
                else
                    if (view != null) view.showComments(null, refresh);
                // The loading indicator is hidden after every response, whether or not media was
                // found.
                if (view != null) view.hideLoading();
            }
        });
    }
}
