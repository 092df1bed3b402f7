/*
 * Handles the keyboard action of a comment input on the post detail screen. Action id 6,
 * EditorInfo.IME_ACTION_DONE, opens the media picker, and any other action is left alone.
 */
package app.media;

import android.view.KeyEvent;
import android.widget.TextView;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

import ui.KotlinIntrinsics;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
	public final PostDetailActivity activity;

	public CommentEditorActionListener(PostDetailActivity postDetailActivity) {
		this.activity = postDetailActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		int i2 = PostDetailActivity.ZERO_POS;
		PostDetailActivity detailActivity = activity;
		KotlinIntrinsics.checkNotNullParameter(detailActivity, "this$0");
		// Both paths return false, telling TextView the action was not consumed, so its default
		// handling still runs after the picker opens.
		if (i != 6) {
			return false;
		}
		detailActivity.openMediaPicker();
		return false;
	}
}
