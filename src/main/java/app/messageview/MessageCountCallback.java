/*
 * Passes a numeric result from a server reply to MessageCommentCallback.setCommentCount.
 */
package app.messageview;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class MessageCountCallback extends s_2<BaseEntity> {
    public final MessageCommentCallback callback;

    public MessageCountCallback(MessageCommentCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BaseEntity body = response.body;
        String result = body != null ? body.getResult() : null;
        // A missing body or result calls nothing. The result must be a decimal integer: "12" gives
        // setCommentCount(12), while text such as "ok" makes parseInt throw NumberFormatException,
        // and no count is set.
        if (result != null) {
            Integer valueOf = Integer.valueOf(Integer.parseInt(result));
            this.callback.setCommentCount(valueOf.intValue());
        }
    }
}
