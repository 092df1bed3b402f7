/*
 * Callbacks that market handlers use to push comments, item details and posting outcomes to the
 * screen.
 */
package app.market;

import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MarketEntity;

import app.mvp.BaseView;

import java.util.List;

public interface MarketCommentView extends BaseView {

    void showComments(List<CommentEntity> comments);


    void showMarket(MarketEntity market);

    /**
     * An error during posting arrives as false with a null comment.
     */
    void onCommentPosted(boolean success, CommentEntity comment);
}
