/*
 * Reacts to the outcome of deleting one comment shown under a message view. It is built with the
 * view, the comment's row and the comment entity. On success it removes the row from the comments
 * layout, drops the entity from the message's comment list and refreshes the count label. It then
 * hides the activity's loading indicator whatever the outcome. Of the interface's methods, only
 * onCommentDeleted does anything; the rest are empty.
 */
package app.messageview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.resources2.ViewIds;

import java.util.ArrayList;

import ui.KotlinIntrinsics;

public final class MessageCommentDeleteCallback implements MessageCommentCallback {

    public MessageCommentDeleteCallback(MessageView messageView, View view, CommentEntity commentEntity) {
        this.messageView = messageView;
        this.commentView = view;
        this.comment = commentEntity;
    }

    @Override
    public void onCommentDeleted(boolean commentDeleted) {
        MessageView messageView = this.messageView;
        // False skips straight to hideLoading, leaving the row, the comment list and the count
        // label untouched.
        if (commentDeleted) {
            ((LinearLayout) messageView.findCachedView(ViewIds.view_message_ll_comments)).removeView(this.commentView);
            // The activity and the message must both be set. If either is null, the method stops
            // at the uninitialized-property call and throw null, before hideLoading runs.
            BaseActivity activity = messageView.act;
            if (activity != null) {
                activity.showMessageRes(R.string.cmt_post_deleted);
                MediaEntity mediaEntity = messageView.media;
                if (mediaEntity != null) {
                    ArrayList<CommentEntity> messageComments = mediaEntity.getMessageComments();
                    KotlinIntrinsics.checkNotNull(messageComments);
                    // remove drops the first element equal to the comment; if no element is equal,
                    // the list stays as it was.
                    messageComments.remove(this.comment);
                    TextView textView = (CustomClickTextView) messageView.findCachedView(ViewIds.view_message_tv_comment);
                    MediaEntity mediaEntity2 = messageView.media;
                    if (mediaEntity2 != null) {
                        ArrayList<CommentEntity> messageComments2 = mediaEntity2.getMessageComments();
                        KotlinIntrinsics.checkNotNull(messageComments2);
                        // The size is read after the removal, so the label shows the new count:
                        // three comments before the deletion make it read "2".
                        textView.setText(String.valueOf(messageComments2.size()));
                    } else {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                    throw null;
                }
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                throw null;
            }
        }
        BaseActivity activity2 = messageView.act;
        if (activity2 != null) {
            activity2.hideLoading();
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
            throw null;
        }
    }

    @Override
    public void onLikeUpdated(boolean likeUpdated) {
    }

    @Override
    public void onCommented(boolean z) {
    }

    @Override
    public void setCommentCount(int comments) {
    }

    @Override
    public void onReported(boolean reported) {
    }

    @Override
    public void onPostDeleted(boolean postDeleted) {
    }

    /**
     * The row that is taken out of the comments layout when the deletion succeeds.
     */
    public final View commentView;
    public final CommentEntity comment;
    public final MessageView messageView;
}
