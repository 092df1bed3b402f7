/*
 * Keeps a presenter and the comment being posted, so a server response can be matched to its
 * comment. accept casts the response to BaseEntity and tells the MarketCommentView whether its
 * result equals "commented", passing the original comment along. b calls g and then i on the
 * handle it receives.
 */
package app.market;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;

import hd.o_2;
import tb.i_2;

import kotlin.jvm.internal.Intrinsics;

public class CommentPostHandler implements vl.e_2, o_2.a_2 {

    public final Object owner;
    public final Object comment;

    public CommentPostHandler(Object owner, Object comment){
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void b(Object handle) {
        i_2 value = (i_2) handle;
        value.g();
        value.i();
    }

    @Override
    public void accept(Object obj) {
        MarketPresenter presenter_1 = (MarketPresenter) this.owner;
        CommentEntity commentEntity = (CommentEntity) comment;
        BaseEntity result = (BaseEntity) obj;

        MarketCommentView commentView = (MarketCommentView) presenter_1.view;
        if(commentView != null) {
            // areEqual accepts null, so a null result counts as a failed post instead of throwing;
            // a detached view drops the outcome.
            commentView.onCommentPosted(Intrinsics.areEqual(result.getResult(), "commented"), commentEntity);
        }
    }
}
