/*
 * Sends a hazard log update as one request and shows the outcome on the view as a checked state,
 * with loading shown while the request runs.
 */
package app.settings;

import com.google.gson.JsonObject;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.BaseEntity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the settings screen and the hazard log detail screen.
 */
public final class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Sends a hazard log's new status and progress notes; the view is told whether the server
     * stored them ("updated").
     */
    public final void updateElteRexDetail(String id, String status, String notes) {
        // Loading is shown before the request; both the result path and the error path hide it.
        SettingsView current = view;
        if (current != null) {
            current.showLoading();
        }
        JsonObject log = new JsonObject();
        log.addProperty("Id", id);
        log.addProperty("Status", status);
        log.addProperty("ProgressNotes", notes);
        // The centre, staff id, staff name and token come from the current UserSession.
        log.addProperty("CentreId", UserSession.getCentreId());
        log.addProperty("StaffId", UserSession.getUserId());
        log.addProperty("Staff", UserSession.getUsername());
        log.addProperty("Token", UserSession.getToken());
        JsonObject body = new JsonObject();
        body.add("log", log);
        // Work subscribes on the IO scheduler and delivers on the Android main thread, so the view
        // is only touched on the UI thread.
        new DataApiClient().rxDataApi.updateElteRex(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view is read again here because it may have detached while the request
                    // ran.
                    SettingsView v = view;
                    if (v != null) {
                        v.hideLoading();
                        // A null result, or any result text other than "updated", unchecks.
                        v.setChecked(result != null && "updated".equals(((BaseEntity) result).getResult()));
                    }
                }, error -> {
                    SettingsView v = view;
                    if (v != null) {
                        v.hideLoading();
                        v.setChecked(false);
                    }
                });
    }
}
