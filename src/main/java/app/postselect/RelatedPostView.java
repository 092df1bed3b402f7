package app.postselect;

import app.mvp.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

/**
 * View contract for the related post picker: it receives a list of messages and whether they
 * extend the current one.
 */
public interface RelatedPostView extends BaseView
{
	void showMediaList(ArrayList<MediaEntity> events, boolean isLoadMore);
}
