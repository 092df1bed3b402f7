package app.messageboard;

import app.mvp.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

/**
 * View contract for the message board: setRefreshing3 toggles the mark-all-read button,
 * showMediaList shows pages or one message, refreshList reloads.
 */
public interface MediaListView extends BaseView
{
    void setRefreshing3(boolean show);
    
    void showMediaList(ArrayList<MediaEntity> items, boolean isLoadMore);
    
    void refreshList();
}
