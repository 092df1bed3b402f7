/*
 * Sends a daily info list to the server and reports the outcome to the attached view.
 * saveDailyInfo wraps the array under the "dailyInfo" key and enqueues updateDailyInformation. The
 * anonymous callback hides loading whether a response or a throwable arrives. Only a body whose
 * result equals "recorded" shows the recorded message, and onRecordingDone also needs isRecorded
 * to be true.
 */
package app.dailyinfo;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.Call;
import io.Response;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import ui.KotlinIntrinsics;

/**
 * Presenter for daily info
 */
public final class DailyInfoPresenter extends BasePresenter<DailyInfoView2> {

    /**
     * Save daily info
     *
     * @param array daily info list
     */
    public final void saveDailyInfo(final JsonArray array, final boolean isRecorded) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("dailyInfo", array);
        Call<BaseEntity> call = new DataApiClient().dataApi.updateDailyInformation(jsonObject);
        call.enqueue(new s_2<BaseEntity>() {
            @Override
            public void b(Call<BaseEntity> call,
                          Response<BaseEntity> response) {
                DailyInfoView2 view = DailyInfoPresenter.this.view;
                if (view != null) view.hideLoading();
                // A response with a null body or any other result leaves the view with loading
                // hidden and no message.
                if (response.body != null &&
                        KotlinIntrinsics.areEqual(response.body.getResult(), "recorded")) {
                    DailyInfoView2 infoView = DailyInfoPresenter.this.view;
                    if (infoView != null) infoView.showMessageRes(R.string.msg_daily_info_recorded);
                    // The caller's isRecorded flag only decides whether the view hears that
                    // recording finished; the recorded message is shown either way.
                    if (isRecorded) {
                        infoView = DailyInfoPresenter.this.view;
                        if (infoView != null) infoView.onRecordingDone();
                    }
                }
            }

            @Override
            public void a(Call<BaseEntity> call, Throwable t) {
                super.a(call, t);
                DailyInfoView2 view = DailyInfoPresenter.this.view;
                if (view != null) view.hideLoading();
            }
        });
    }
}
