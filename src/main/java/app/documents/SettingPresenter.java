/*
 * Drives a SettingView that shows one centre document and its acknowledgement. loadDocument reads
 * the centre, user and token values from AppPrefs, requests the centre policies on the io
 * scheduler and delivers the result on the main thread. The callback field handles the
 * acknowledgement response and calls onAcknowledged only when the body's result equals
 * "acknowledged". Both paths look the view up when the answer arrives, so a view that is detached
 * by then (null) receives nothing.
 */
package app.documents;

import androidx.fragment.app.ResponseCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.SettingEntity;

import android.content.SharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import prefs.AppPrefs;

public final class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Handed to whichever request uses it; while a view is attached, hideLoading runs for every
     * response, whatever its result.
     */
    public final ResponseCallback<BaseEntity> callback = new ResponseCallback<BaseEntity>() {
        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(response, "response");
            SettingView settingView = SettingPresenter.this.view;
            if (settingView != null) {
                settingView.hideLoading();
                BaseEntity body = response.body;
                KotlinIntrinsics.checkNotNull(body);
                // onAcknowledged runs only when the result value is acknowledged.
                if (KotlinIntrinsics.areEqual(body.getResult(), "acknowledged")) {
                    settingView.onAcknowledged();
                }
            }

        }
    };

    /**
     * Loads one centre document by its id (as a notification names it) and shows it; the first
     * document returned is shown, and nothing is shown when none comes back. Loading ends either
     * way.
     */
    public final void loadDocument(String documentId) {
        KotlinIntrinsics.checkNotNullParameter(documentId, "documentId");
        SettingView settingView = this.view;
        if (settingView != null) {
            settingView.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Each value falls back to an empty string, both when the key is missing and when AppPrefs
        // has no preferences object, so the request always gets four non-null strings.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        new DataApiClient().rxDataApi.getCentrePolicies(centreId == null ? "" : centreId, documentId,
                        userId == null ? "" : userId, token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<SettingEntity> documents) -> {
                    SettingView view = SettingPresenter.this.view;
                    if (view != null) {
                        view.hideLoading();
                        if (documents != null && !documents.isEmpty()) {
                            view.showSetting(documents.get(0));
                        }
                    }
                }, error -> {
                    SettingView view = SettingPresenter.this.view;
                    if (view != null) {
                        view.hideLoading();
                    }
                });
    }
}
