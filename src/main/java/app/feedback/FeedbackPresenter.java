/*
 * Holds one callback for a feedback request. Both outcomes hide the loading indicator, then tell
 * the view whether feedback has been provided. A failure always reports false. A success reports
 * true only when a body exists and its result equals "feedback_provided".
 */
package app.feedback;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import app.mvp.BasePresenter;

import ui.KotlinIntrinsics;

public final class FeedbackPresenter extends BasePresenter<FeedbackView> {
    /**
     * Nothing in this class sends the request; the callback is public so the code that sends it
     * can pass this object in.
     */
    public final s_2<BaseEntity> feedbackCallback = new s_2<BaseEntity>() {
        @Override
        public final void a(
                Call<BaseEntity> call,
                Throwable t) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(t, "t");
            super.a(call, t);
            BasePresenter<FeedbackView> presenter = FeedbackPresenter.this;
            FeedbackView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
            FeedbackView feedbackView = presenter.view;
            if (feedbackView != null) {
                feedbackView.setFeedbackProvided(false);
            }
        }

        @Override
        public final void b(
                Call<BaseEntity> call,
                Response<BaseEntity> response) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(response, "response");
            BasePresenter<FeedbackView> presenter = FeedbackPresenter.this;
            FeedbackView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
            FeedbackView feedbackView = presenter.view;
            if (feedbackView != null) {
                BaseEntity result = response.body;
                // For example, a null body or a result of any other text reports false.
                feedbackView.setFeedbackProvided((result != null) ? KotlinIntrinsics.areEqual(result.getResult(), "feedback_provided") : false);
            }
        }
    };
}
