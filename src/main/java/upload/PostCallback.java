/*
 * Reports the outcome of a post update call to the upload view held by the presenter. Failures
 * send the exception's message with false. A completed call always sends an empty message and
 * reports success only when the body's result is "post_updated".
 */
package upload;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class PostCallback extends s_2<BaseEntity> {

    public final UploadViewModel presenter;

    @Override
    public final void a(Call<BaseEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        UploadView uploadView = this.presenter.view;
        if (uploadView != null) {
            uploadView.showPostResult(th.getMessage(), false);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        UploadView uploadView = this.presenter.view;
        if (uploadView != null) {
            BaseEntity baseEntity = response.body;
            // A missing body yields false instead of throwing.
            boolean areEqual = baseEntity == null ? false : KotlinIntrinsics.areEqual(baseEntity.getResult(), "post_updated");
            uploadView.showPostResult("", areEqual);
        }
    }

    public PostCallback(UploadViewModel uploadViewModel) {
        this.presenter = uploadViewModel;
    }
}
