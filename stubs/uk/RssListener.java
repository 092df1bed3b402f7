package uk;

import java.util.List;

/**
 * Stand-in for the RSS parser library's completion callback (com.prof.rssparser.OnTaskCompleted),
 * under the short name the app uses. Both methods are called on the reading thread.
 */
public interface RssListener {
    void onSuccess(List<RssArticle> list);

    void onError(Exception exc);
}
