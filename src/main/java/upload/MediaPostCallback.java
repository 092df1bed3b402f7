/*
 * Reports the outcome of a media post call to the upload view held by the presenter. A failed call
 * sends the exception's message with false. A completed call sends the body's result string, with
 * true only when that result is "media_posted". Nothing is shown while the view is null.
 */
package upload;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class MediaPostCallback extends s_2<BaseEntity> {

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
            boolean z = true;
            // A missing body or any result other than "media_posted" counts as a failed post, even
            // though the call itself completed.
            if (baseEntity == null || !KotlinIntrinsics.areEqual(baseEntity.getResult(), "media_posted")) {
                z = false;
            }
            // With no body the message stays the empty string, so the view still receives non-null
            // text.
            String str = "";
            if (baseEntity != null) {
                KotlinIntrinsics.checkNotNull(baseEntity);
                str = baseEntity.getResult();
            }
            uploadView.showPostResult(str, z);
        }
    }

    public MediaPostCallback(UploadViewModel uploadViewModel) {
        this.presenter = uploadViewModel;
    }
}
