/*
 * Fetches the hazard logs for the signed-in user's centre. It shows the view's loading state,
 * reads the centre id, user id and token from shared preferences, and calls the hazard-log
 * endpoint. The request runs on the io scheduler, and its result or error is handed on the main
 * thread to the two handler objects built with this presenter.
 */
package app.elterex;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.attendance.MultiHandler;
import app.casual.CasualWaitlistCallback;
import mainthread.MainThreadSchedulers;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import observers.ConsumerObserver;
import io.reactivex.Observable;
import schedulers.BackgroundSchedulers;
import prefs.AppPrefs;

public final class ElteRexPresenter extends BasePresenter<ElteRexView> {
    @SuppressLint("CheckResult")
    public final void loadHazardLogs() {
        ElteRexView view = this.view;
        if (view != null) {
            // A detached view is null. The loading indicator is then skipped, but the request is
            // still sent.
            view.showLoading();
        }

        DataApiClient api = new DataApiClient();

        SharedPreferences prefs = AppPrefs.preferences;
        // If the preferences object has not been set up, the value becomes null and then "". This
        // pattern is repeated for each key, so the endpoint always receives non-null strings.
        String centreId = prefs != null ? prefs.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }

        SharedPreferences prefs2 = AppPrefs.preferences;
        String userId = prefs2 != null ? prefs2.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }

        SharedPreferences prefs3 = AppPrefs.preferences;
        String userToken = prefs3 != null ? prefs3.getString("pref_user_tkn", "") : null;
        if (userToken == null) {
            userToken = "";
        }

        Observable request = api.rxDataApi.getHazardLogs(centreId, userId, userToken)
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainThreadSchedulers.mainThread());
        // The returned subscription is not kept, which is what the CheckResult suppression covers,
        // so this request cannot be cancelled from the presenter.
        request.subscribe(new ConsumerObserver<>(
                new CasualWaitlistCallback(1, this),
                new MultiHandler(4, this)));
    }
}
