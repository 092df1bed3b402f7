/*
 * Requests the staff meetings for the centre, user and token stored in AppPrefs. The network call
 * runs on the io scheduler and both the result and any error are delivered on the main thread,
 * where the handlers may touch the view. The two kind numbers tell the shared handlers which
 * branch belongs to this presenter.
 */
package meetings;

import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import app.staff.select.ResultDispatcher;

import callbacks.CallbackAdapter;

import io.reactivex.Observable;

import mainthread.MainThreadSchedulers;

import prefs.AppPrefs;

import schedulers.BackgroundSchedulers;

/**
 * Presenter of the staff meeting minutes list: loads the meetings of the stored centre and hands
 * them to the view (ResultDispatcher kind 4); a failure only hides loading (CallbackAdapter, the
 * meeting branch).
 */
public final class StaffMeetingViewModel extends BasePresenter<StaffMeetingView> {

    public static final int MEETINGS_KIND = 4;
    public static final int ERROR_KIND = 3;

    public final void loadMeetings() {
        // The field is read once into a local, so the null check and the call use the same view.
        StaffMeetingView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences give empty strings, so the request is still sent.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        // subscribeOn moves the request off the calling thread; observeOn brings success and error
        // back to the main thread.
        Observable request = new DataApiClient().rxDataApi
                .getStaffMeetings(centreId == null ? "" : centreId, userId == null ? "" : userId,
                        token == null ? "" : token)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());
        // The returned subscription is not kept here, so each call runs to its end on its own.
        request.subscribe(new ResultDispatcher(this, MEETINGS_KIND), new CallbackAdapter(ERROR_KIND, this));
    }
}
