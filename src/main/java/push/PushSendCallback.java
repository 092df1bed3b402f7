/*
 * Receives the result of sending a push notification and updates the presenter's view. A failure
 * only hides loading. A response hides loading and then calls onNotificationSent. The view is
 * re-read and null-checked before each call, so a detached view is skipped silently.
 */
package push;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;
import io.RetrofitCallback;

import ui.KotlinIntrinsics;

public final class PushSendCallback implements RetrofitCallback<BaseEntity> {
    public final PushPresenter presenter;

    @Override // io.RetrofitCallback
    public final void onFailure(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        PushView pushView = (PushView) this.presenter.view;
        if (pushView != null) {
            pushView.hideLoading();
        }
    }

    @Override // io.RetrofitCallback
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        PushPresenter pushPresenter = this.presenter;
        PushView pushView = (PushView) pushPresenter.view;
        if (pushView != null) {
            // Neither the response status nor the body is checked, so every delivered response
            // reaches onNotificationSent.
            pushView.hideLoading();
        }
        PushView pushView2 = (PushView) pushPresenter.view;
        if (pushView2 != null) {
            pushView2.onNotificationSent();
        }
    }

    public PushSendCallback(PushPresenter pushPresenter) {
        this.presenter = pushPresenter;
    }
}
