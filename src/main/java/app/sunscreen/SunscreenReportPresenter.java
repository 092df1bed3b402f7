/*
 * Starts the sunscreen report load. It shows loading, reads the centre id, user id and token from
 * the shared preferences, and enqueues the report request. The request's ReportListCallback groups
 * the result and hides loading again.
 */
package app.sunscreen;

import android.content.SharedPreferences;

import kotlin.Unit;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;

public final class SunscreenReportPresenter extends BasePresenter<SunscreenReportView> {

    public final void loadReports() {
        SunscreenReportView sunscreenReportView = (SunscreenReportView) this.view;
        if (sunscreenReportView != null) {
            sunscreenReportView.showLoading();
        }

        DataApiClient dataApiClient = new DataApiClient();

        SharedPreferences centerPreferences = AppPrefs.preferences;
        // Each value falls back to an empty string when the preferences object is null, so the
        // request always gets non-null arguments.
        String centerId = centerPreferences != null ? centerPreferences.getString("pref_centre_id", "") : null;
        if (centerId == null) {
            centerId = "";
        }

        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }

        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token = tokenPreferences != null ? tokenPreferences.getString("pref_user_tkn", "") : null;
        dataApiClient.dataApi.getSunscreenReport(centerId, userId, token != null ? token : "").enqueue(new ReportListCallback(this));

        Unit unit = Unit.INSTANCE;
    }
}
