/*
 * Turns the reply to a comment request into one onCommented call on the supplied
 * MessageCommentCallback, made for every response this method handles.
 */
package app.messageview;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class MessageCommentedCallback extends s_2<BaseEntity> {
    public final MessageCommentCallback callback;

    public MessageCommentedCallback(MessageCommentCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BaseEntity body = response.body;
        boolean z = false;
        // A missing body or a missing result reports false. Otherwise the outcome is true only
        // when the result equals "commented", so any other text also gives false.
        boolean z2 = (body == null || body.getResult() == null) ? false : true;
        MessageCommentCallback listener = this.callback;
        if (z2) {
            KotlinIntrinsics.checkNotNull(body);
            if (KotlinIntrinsics.areEqual(body.getResult(), "commented")) {
                z = true;
            }
        }
        listener.onCommented(z);
    }
}
