/*
 * Reports request outcomes to a message view as booleans, plus one integer count through
 * setCommentCount.
 */
package app.messageview;

public interface MessageCommentCallback {
    void onCommentDeleted(boolean deleted);

    void onCommented(boolean commented);

    void onLikeUpdated(boolean liked);

    void onPostDeleted(boolean deleted);

    void onReported(boolean reported);

    void setCommentCount(int count);
}
