/*
 * On response, reads the centre id, user id and token from app preferences. Each defaults to ""
 * when the preferences or the key are missing. It then requests today's sytalio changes for the
 * stored room id. ReportListCallback receives the user list exactly as it came in the body,
 * possibly null. A failed user request hides loading and sends nothing further.
 */
package app.dalnolix;

import android.content.SharedPreferences;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.List;

import prefs.AppPrefs;

import app.network.DataApiClient;

import ui.KotlinIntrinsics;

/**
 * First step of a two-step load: it fetches the room's users, then requests that room's sytalio
 * reports and hands both lists on.
 */
public final class UserListCallback extends ApiCallback<List<UserEntity>> {

    public final SytalioPresenter presenter;

    public final String roomId;

    public UserListCallback(SytalioPresenter presenter, String roomId) {
        super();
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public final void onFailure(Call<List<UserEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        SytalioReportView view = (SytalioReportView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // May be null; ReportListCallback treats a null list as the end of the load.
        List<UserEntity> users = response.body;
        SytalioPresenter sytalioPresenter = this.presenter;
        String roomId = this.roomId;
        sytalioPresenter.getClass();
        DataApiClient dataApi = new DataApiClient();
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId = prefs != null ? prefs.getString("pref_centre_id", "") : null;
        if (centreId == null)
            centreId = "";
        SharedPreferences prefs1 = AppPrefs.preferences;
        String userId = prefs1 != null ? prefs1.getString("pref_user_id", "") : null;
        if (userId == null)
            userId = "";
        SharedPreferences prefs2 = AppPrefs.preferences;
        String token = prefs2 != null ? prefs2.getString("pref_user_tkn", "") : null;
        if (token == null)
            token = "";
        // The presenter and the user list travel on inside ReportListCallback, which merges them
        // with this reply.
        dataApi.dataApi.getSytalioChangesToday(centreId, userId, token, roomId)
                .enqueue(new ReportListCallback(users, sytalioPresenter));
    }

}
