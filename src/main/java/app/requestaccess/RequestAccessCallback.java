/*
 * Handles the result of the request-access network call on behalf of the view the presenter has
 * attached. A failure only hides loading. A response hides loading and, when it has a body, passes
 * the body's result string to showInviteResult.
 */
package app.requestaccess;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class RequestAccessCallback
  extends s_2<BaseEntity> {
    public final RequestAccessPresenter presenter;

    public RequestAccessCallback(RequestAccessPresenter requestAccessPresenter) {
        this.presenter = requestAccessPresenter;
    }

    /**
     * Unlike ConfirmCallback, this does not run the inherited failure handling before hiding
     * loading.
     */
    @Override
    public void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        RequestAccessView requestAccessView = (RequestAccessView) this.presenter.view;
        if (requestAccessView != null) {
            requestAccessView.hideLoading();
        }
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = response.body;
        RequestAccessView requestAccessView = (RequestAccessView) this.presenter.view;
        if (requestAccessView != null) {
            requestAccessView.hideLoading();
        }
        // A response with no body hides loading and shows no result.
        if (baseEntity == null) {
            return;
        }
        // The view is read again after the body check; when it is null, the result is not shown.
        RequestAccessView requestAccessView2 = (RequestAccessView) this.presenter.view;
        if (requestAccessView2 != null) {
            // This check cannot fail, because a null body has already returned above.
            KotlinIntrinsics.checkNotNull(baseEntity);
            requestAccessView2.showInviteResult(baseEntity.getResult());
        }
    }
}
