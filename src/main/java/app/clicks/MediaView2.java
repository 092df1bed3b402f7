package app.clicks;

import app.mvp.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

/** View that shows the media loaded by {@link MediaPresenter}. */
public interface MediaView2 extends BaseView {
	/**
	 * mediaUrls is null when the request failed.
	 */
	void showMedia(ArrayList<MediaEntity> mediaUrls, boolean refresh);
	/**
	 * success is false for error messages.
	 */
	void showMessage(String message, boolean success);
}
