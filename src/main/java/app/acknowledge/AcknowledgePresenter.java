/*
 * Presenter that hands its AcknowledgeView the outcome of an acknowledge network call through the
 * nested callback. On failure the callback hides the loading indicator; on a response it hides it
 * and then tells the view whether the server's result equals "acknowledged". Both paths read the
 * presenter's view field at the moment the call completes, so a view that has been detached by
 * then is skipped rather than called.
 */
package app.acknowledge;

import androidx.fragment.app.s_2;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;

import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgePresenter extends BasePresenter<AcknowledgeView> {
    public final AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback();

    public final class AcknowledgeCallback extends s_2<BaseEntity> {
        @Override
        public final void a(io.Call<BaseEntity> call, Throwable th) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(th, "t");
            super.a(call, th);
            // The base callback's failure handling runs before the loading indicator is hidden.
            BaseView baseView = (BaseView) AcknowledgePresenter.
                    this.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
        }

        @Override
        public final void b(io.Call<BaseEntity> call, Response<BaseEntity> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            BaseView baseView = (BaseView) AcknowledgePresenter.this.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
            BaseView baseView2 = (BaseView) AcknowledgePresenter.this.view;
            // Acknowledged is true only when a body exists and its result is exactly
            // "acknowledged"; a null body, a null result or any other string gives false.
            if (baseView2 != null) {
                ((AcknowledgeView) baseView2).setAcknowledged(response.b != null &&
                        Intrinsics.areEqual(((BaseEntity) response.b).getResult(),
                                "acknowledged"));
            }
        }
    }
}
