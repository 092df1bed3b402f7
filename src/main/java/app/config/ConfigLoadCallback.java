/*
 * Handles the response to a centre configuration request. The first entry of the returned list is
 * applied through CentreConfig.applyCentreConfig, then the loading indicator is hidden, then the
 * optional CentreCallback is told the load finished. A failed call, or a null or empty body, shows
 * an alert instead, with the app name, the config-load-failure text and an OK label. The two alert
 * paths are built the same way but pass different click listeners: DialogClickListener on failure
 * and FeedbackDialogListener on an empty body.
 */
package app.config;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.List;

import app.feedback.FeedbackDialogListener;
import app.roster.DialogClickListener;
import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class ConfigLoadCallback extends ApiCallback<List<ConfigEntity>> {
    public final BaseActivity activity;
    /**
     * May be null, in which case a successful load only applies the config and hides the loading
     * indicator.
     */
    public final CentreConfig.CentreCallback callback;

    public ConfigLoadCallback(BaseActivity baseActivity, CentreConfig.CentreCallback centreCallback) {
        this.activity = baseActivity;
        this.callback = centreCallback;
    }

    @Override
    public final void onFailure(Call<List<ConfigEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // The base ApiCallback failure handling runs before the alert is built.
        super.onFailure(call, th);
        BaseActivity baseActivity = this.activity;
        String string = baseActivity.getString(R.string.app_name);
        KotlinIntrinsics.checkNotNullExpressionValue(string, "act.getString(R.string.app_name)");
        String string2 = baseActivity.getString(R.string.msg_config_load_fails);
        KotlinIntrinsics.checkNotNullExpressionValue(string2, "act.getString(R.string.msg_config_load_fails)");
        String string3 = baseActivity.getString(R.string.ok);
        KotlinIntrinsics.checkNotNullExpressionValue(string3, "act.getString(R.string.ok)");
        // Unlike the empty-body path in onResponse, this path does not call hideLoading itself.
        UiUtils.showAlertDialog(baseActivity, string, string2, string3, "", new DialogClickListener(1, baseActivity), null, false);
    }

    @Override
    public final void onResponse(Call<List<ConfigEntity>> call, Response<List<ConfigEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        List<ConfigEntity> list = response.body;
        ConfigEntity configEntity = null;
        // Only the first element is used; any further configs in the list are ignored.
        if (list != null && !list.isEmpty()) {
            configEntity = (ConfigEntity) list.get(0);
        }
        BaseActivity baseActivity = this.activity;
        if (configEntity == null) {
            baseActivity.hideLoading();
            String string = baseActivity.getString(R.string.app_name);
            KotlinIntrinsics.checkNotNullExpressionValue(string, "act.getString(R.string.app_name)");
            String string2 = baseActivity.getString(R.string.msg_config_load_fails);
            KotlinIntrinsics.checkNotNullExpressionValue(string2, "act.getString(R.string.msg_config_load_fails)");
            String string3 = baseActivity.getString(R.string.ok);
            KotlinIntrinsics.checkNotNullExpressionValue(string3, "act.getString(R.string.ok)");
            UiUtils.showAlertDialog(baseActivity, string, string2, string3, "", new FeedbackDialogListener(1, baseActivity), null, false);
            return;
        }
        // The config is applied before hideLoading and before the callback, so onComplete runs
        // with the new values already in place.
        CentreConfig.applyCentreConfig(configEntity);
        baseActivity.hideLoading();
        CentreConfig.CentreCallback centreCallback = this.callback;
        if (centreCallback != null) {
            centreCallback.onComplete();
        }
    }
}
