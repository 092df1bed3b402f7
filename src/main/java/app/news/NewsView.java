/*
 * View contract that adds one callback receiving the loaded article list.
 */
package app.news;

import java.util.List;

import app.mvp.BaseView;

import uk.RssArticle;

public interface NewsView
  extends BaseView {
    void showNews(List<RssArticle> list);
}
