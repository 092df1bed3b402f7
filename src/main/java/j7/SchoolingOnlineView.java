/*
 * Implemented by the schooling online screen so its presenter can deliver the parsed list of
 * videos.
 */
package j7;

import java.util.List;

import app.mvp.BaseView;
import au.com.dortelio.entity.YoutubeFeed;

/**
 * The schooling online screen: shows the videos of the channel's feed.
 */
public interface SchoolingOnlineView extends BaseView {
    void showYoutubeFeeds(List<YoutubeFeed> feeds);
}
