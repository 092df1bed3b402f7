/*
 * Reports the result of posting check-out comments. A body whose result is "comments_added" shows
 * success, while any other body, a missing body or a failure shows a negative result. Each path
 * then hides loading.
 */
package centre.checkin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCallback extends ApiCallback<BaseEntity> {

    public final CheckInPresenter presenter;

    public CommentCallback(CheckInPresenter checkInPresenter) {
        this.presenter = checkInPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Base handling runs first; then the view gets an explicit false before loading is hidden.
        super.onFailure(call, th);
        CheckInView checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            checkInView.showCommentsAdded(false);
        }
        CheckInView checkInView2 = (CheckInView) this.presenter.view;
        if (checkInView2 != null) {
            checkInView2.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        CheckInView checkInView = (CheckInView) this.presenter.view;
        if (checkInView != null) {
            boolean z2;
            BaseEntity baseEntity = (BaseEntity) response.body;
            // A missing body and a different result string both count as not added.
            if (baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "comments_added")) {
                z2 = true;
            } else {
                z2 = false;
            }
            checkInView.showCommentsAdded(z2);
        }
        CheckInView checkInView2 = (CheckInView) this.presenter.view;
        if (checkInView2 != null) {
            checkInView2.hideLoading();
        }
    }
}
