/*
 * Closes out the attendance update sent after a signature upload. Success and failure both call
 * onUploadFinished and the response body is never read, so the view learns that the request ended
 * but not whether it worked. SignatureUploadCallback enqueues it.
 */
package app.mibeno;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class SignUploadCallback extends s_2<BaseEntity> {
    public final MibeNoPresenter this$0;

    public SignUploadCallback(MibeNoPresenter mibeNoPresenter) {
        this.this$0 = mibeNoPresenter;
    }

    @Override // androidx.fragment.app.s_2
    public final void a(Call<BaseEntity> call, Throwable throwable) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(throwable, "t");
        super.a(call, throwable);
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.onUploadFinished();
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.onUploadFinished();
        }
    }
}
