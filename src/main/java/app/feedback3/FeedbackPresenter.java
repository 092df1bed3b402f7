/*
 * Holds a callback for feedback requests. A failure only hides the view's loading. A response
 * hides it and then tells the view whether the server recorded the feedback, with the view read
 * again before each step.
 */
package app.feedback3;

import au.com.dortelio.entity.BaseEntity;

import app.mvp.BasePresenter;

import io.Call;
import io.Response;
import io.RetrofitCallback;

import ui.KotlinIntrinsics;

public final class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public final RetrofitCallback<BaseEntity> loadBalancer = new RetrofitCallback<BaseEntity>() {

				// A failed call never calls showFeedbackRecorded, so the view only learns that
				// loading ended.
				@Override
				public final void onFailure(Call<BaseEntity> call, Throwable th) {
					KotlinIntrinsics.checkNotNullParameter(call, "call");
					KotlinIntrinsics.checkNotNullParameter(th, "t");
FeedbackView view = (FeedbackView) FeedbackPresenter.this.view;
if (view != null) {
        view.hideLoading();
    }
    }

@Override
public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        boolean booleanValue;
       KotlinIntrinsics.checkNotNullParameter(call, "call");
       KotlinIntrinsics.checkNotNullParameter(response, "response");
FeedbackPresenter feedbackPresenter = FeedbackPresenter.this;
FeedbackView view = (FeedbackView) feedbackPresenter.view;
if (view != null) {
        view.hideLoading();
    }
    BaseEntity body = response.body;
// Either "updated" or "feedback_recorded" counts as recorded. A null body or any other result,
// such as "error", gives false.
if (body == null || !KotlinIntrinsics.areEqual((Object) body.getResult(), (Object) "updated")) {
        if (body == null || !KotlinIntrinsics.areEqual((Object) body.getResult(), (Object) "feedback_recorded")) {
                booleanValue = false;
            } else {
        booleanValue = true;
    }

    } else {
        booleanValue = true;
    }
FeedbackView view2 = (FeedbackView) feedbackPresenter.view;
if (view2 != null) {
        view2.showFeedbackRecorded(booleanValue);
    }
    }
};
}
