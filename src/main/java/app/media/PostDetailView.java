package app.media;

import app.mvp.BaseView;

import java.util.ArrayList;
import au.com.dortelio.entity.MediaEntity;

/**
 * Contract for the post detail screen: the results of adding and deleting comments, and loaded
 * comment lists with a flag marking the first load.
 */
public interface PostDetailView extends BaseView {
	void onCommentAdded(String str);

	void onCommentDeleted(boolean z);

	void showComments(ArrayList<MediaEntity> comments, boolean isFirstCall);
}
