/*
 * Loads news articles on a background thread and reports them to the attached view. loadNews shows
 * loading, wires a listener into a new reader, and submits a task for that reader to a new
 * single-thread executor. On success the view receives the list and loading is then hidden; on
 * error loading is only hidden. The view is read again in each callback, so a view detached in the
 * meantime is skipped.
 */
package app.news;

import java.util.List;
import java.util.concurrent.Executors;

import app.mvp.BasePresenter;

import uk.RssArticle;
import uk.RssListener;
import uk.RssReader;
import uk.RssTask;

public final class NewsPresenter
  extends BasePresenter<NewsView> {

    public void loadNews() {
        NewsView newsView = (NewsView) this.view;
        if (newsView != null) {
            newsView.showLoading();
        }
        RssReader rssReader = new RssReader();
        rssReader.listener = new RssListener() {
            @Override
            public void onError(Exception exc) {
                NewsView newsView = (NewsView) view;
                if (newsView != null) {
                    newsView.hideLoading();
                }
            }

            @Override
            public void onSuccess(List<RssArticle> list) {
                NewsView newsView = (NewsView) view;
                if (newsView != null) {
                    newsView.showNews(list);
                }
                NewsView newsView2 = (NewsView) view;
                if (newsView2 != null) {
                    newsView2.hideLoading();
                }
            }
        };
        Executors.newSingleThreadExecutor().submit(new RssTask(rssReader));
    }
}
