/*
 * Handles the reply to a post-delete request. b reports to the callback whether the body's result
 * is "post_deleted", together with the media and list position captured when the request was made.
 */
package app.postview.listeners;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.postview.PostView;
import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class PostDeleteCallback extends s_2<BaseEntity> {
    public final PostActionCallback callback;
    public final MediaEntity entity;
    public final int position;

    @Override // androidx.fragment.app.s_2
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        boolean z;
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = response.b;
        // A null body counts as not deleted, so onPostDeleted is still called, with false.
        if (baseEntity != null) {
            KotlinIntrinsics.checkNotNull(baseEntity);
            z = KotlinIntrinsics.areEqual(baseEntity.getResult(), "post_deleted");
        } else {
            z = false;
        }
        this.callback.onPostDeleted(this.entity, this.position, z);
    }

    /**
     * The PostView is the callback, so the outcome returns to the view that started the delete.
     */
    public PostDeleteCallback(int i, MediaEntity mediaEntity, PostView postView) {
        this.callback = postView;
        this.entity = mediaEntity;
        this.position = i;
    }
}
