/*
 * Contract a feed screen implements to receive its loaded items.
 */
package app.feed;

import app.mvp.BaseView;

import java.util.List;

/**
 * Shows the list of feed items its presenter loaded.
 */
public interface FeedView extends BaseView {
    void showItems(List items);
}
