/*
 * Turns the reply to a private-note request into calls on the presenter's view. A response hides
 * loading, then reports whether the note was recorded. A failure runs the base handling and then
 * only hides loading. A null view receives nothing.
 */
package app.privatenote;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class PrivateNoteUpdateCallback extends s_2<BaseEntity> {
    public final PrivateNoteRequestCallback holder;

    public PrivateNoteUpdateCallback(PrivateNoteRequestCallback privateNoteRequestCallback) {
        this.holder = privateNoteRequestCallback;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // Loading is hidden before setRecorded runs, and the view is read again for each of the
        // two steps.
        PrivateNoteView privateNoteView = (PrivateNoteView) this.holder.view;
        if (privateNoteView != null) {
            privateNoteView.hideLoading();
        }
        PrivateNoteView privateNoteView2 = (PrivateNoteView) this.holder.view;
        if (privateNoteView2 != null) {
            BaseEntity body = response.body;
            boolean z = false;
            // Recorded is true only when the body exists and its result equals "recorded"; a
            // missing body reports false.
            if (body != null) {
                KotlinIntrinsics.checkNotNull(body);
                if (KotlinIntrinsics.areEqual(body.getResult(), "recorded")) {
                    z = true;
                }
            }
            privateNoteView2.setRecorded(z);
        }
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // On failure setRecorded is never called, so the view learns only that loading has ended.
        super.a(call, th);
        PrivateNoteView privateNoteView = (PrivateNoteView) this.holder.view;
        if (privateNoteView != null) {
            privateNoteView.hideLoading();
        }
    }
}
