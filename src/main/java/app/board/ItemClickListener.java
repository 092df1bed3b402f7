/*
 * Asks for confirmation before a comment is deleted. On OK, it shows the activity's loading
 * indicator and sends the delete request for the comment. MessageCommentDeleteCallback gets the
 * message view, the row view and the comment so it can update the screen. owner must be a
 * MessageView and item a CommentEntity.
 */
package app.board;

import android.view.View;

import app.config.UiUtils;
import app.messageview.MessageCommentDeleteCallback;
import app.messageview.MessageRequestHelper;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

/**
 * Click on an item inside a row. Kind 1: the delete button of a message-board comment; after the
 * user confirms, the comment is deleted on the server and MessageCommentDeleteCallback removes its
 * row (view) from the message.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final View view;
    public final int kind;

    public ItemClickListener(Object owner, Object item, View view, int kind) {
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        // Both casts throw ClassCastException for other types, so only message comment rows may
        // build this listener.
        MessageView messageView = (MessageView) owner;
        CommentEntity comment = (CommentEntity) item;
        BaseActivity activity = messageView.act;
        // Cancel has a null listener and just closes the dialog; cancelable true also lets back or
        // an outside tap dismiss it without deleting.
        UiUtils.showAlertDialog(activity, activity.getString(R.string.delete),
                activity.getString(R.string.msg_are_you_sure_want_to_delete), activity.getString(R.string.ok),
                activity.getString(R.string.cancel), (dialog, which) -> {
                    // This body runs only on OK, so loading is shown only when a request is really
                    // sent.
                    activity.showLoading();
                    // The server finds the comment by the message id and the comment text.
                    MessageRequestHelper.deleteMessage(messageView.media.getId(), comment.getComment(), true,
                            new MessageCommentDeleteCallback(messageView, view, comment));
                }, null, true);
    }
}
