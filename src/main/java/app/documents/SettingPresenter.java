package app.documents;

import androidx.fragment.app.ResponseCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

import app.mvp.BasePresenter;

/**
 * Sends acknowledgement results to the settings view.
 */
public final class SettingPresenter extends BasePresenter<SettingView> {
    public final ResponseCallback callback = new ResponseCallback<BaseEntity>() {
        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(response, "response");
            SettingView settingView = SettingPresenter.this.view;
            if (settingView != null) {
                settingView.hideLoading();
                BaseEntity body = response.body;
                // A missing body throws here after loading was hidden.
                KotlinIntrinsics.checkNotNull(body);
                // The result is compared but not used, so onAcknowledged runs for any result
                // value.
                KotlinIntrinsics.areEqual(body.getResult(), "acknowledged");
                settingView.onAcknowledged();
            }

        }
    };
}
