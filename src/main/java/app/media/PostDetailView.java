package app.media;

import app.mvp.BaseView;

import java.util.ArrayList;

/**
 * Callbacks the media presenter uses to report comment results.
 */
public interface PostDetailView extends BaseView {
	void onCommentAdded(String str);

	void onCommentDeleted(boolean z);

	void showComments(ArrayList comments, boolean isFirstCall);
}
