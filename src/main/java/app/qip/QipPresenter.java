/*
 * Requests the QIP document for the signed-in user. It reads the centre id, user id and token from
 * AppPrefs and enqueues getQip with a QipFetchCallback that reports back to this presenter's view.
 */
package app.qip;

import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import prefs.AppPrefs;

import kotlin.Unit;

public final class QipPresenter
        extends BasePresenter<QipView> {

    public final void loadQip() {
        DataApiClient dataApiClient =
                new DataApiClient();
        SharedPreferences sharedPreferences1 =
                AppPrefs.preferences;
        String s = "";
        String token = null;
        // A missing preferences object or a missing stored value yields "" for each of the three
        // fields, so the request is still sent, possibly with blank credentials.
        String centreId = sharedPreferences1 != null
                ?
                sharedPreferences1.getString("pref_centre_id",
                                             "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences sharedPreferences2 =
                AppPrefs.preferences;
        String userId = sharedPreferences2 != null
                ?
                sharedPreferences2.getString("pref_user_id",
                                             "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences sharedPreferences3 =
                AppPrefs.preferences;
        if (sharedPreferences3 != null) {
            token = sharedPreferences3.getString("pref_user_tkn",
                                                 "");
        }
        // token stays null when preferences are absent; s then keeps its "" default.
        if (token != null) {
            s = token;
        }
        dataApiClient.dataApi.getQip(centreId,
                                       userId,
                                       s
        )
                .enqueue(new QipFetchCallback(this));
        Unit unit = Unit.INSTANCE;
    }
}
