/*
 * Serves as several RxJava Consumer callbacks and as one ListenerRegistry event, with kind
 * choosing the case and target holding the object the callback acts on. accept casts target and
 * the emitted object according to kind: 0 is a board list, 1 a post-message error, 2 a user update
 * result, 3 an add error, 4 a message comment result, and any other value an error for a plain
 * BaseView. invoke ignores kind and delivers a PlaybackState value to an observer.
 */
package app.board.ui;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import app.dialog.PostMessagePresenter;
import app.dialog.PostMessageView;
import app.messageview.MessageCommentCallback;
import app.mvp.BaseView;
import app.welrevan.AddWelreVanPresenter;
import app.welrevan.AddWelreVanView;
import user.UserPresenter;
import user.UserView;

import events.ListenerRegistry;

import java.util.List;

import player.Playback;
import player.PlaybackEngine;
import player.PlaybackState;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements Consumer, ListenerRegistry.Event {
    /**
     * kind and target must be paired. For example, kind 0 needs a BoardPresenter target and a List
     * emission, otherwise accept throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                BoardPresenter boardPresenter = (BoardPresenter)target;
                List list = (List)object;
                Intrinsics.checkNotNullParameter(boardPresenter, "this$0");
                // The presenter's view is read fresh and null-checked before each use, so with no
                // view the UI update is simply skipped.
                BoardListView boardListView = (BoardListView)boardPresenter.view;
            
                if (boardListView != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // The emission is asserted non-null before the boards are handed to the view.
                    boardListView.showBoards(list);
                }
                BaseView baseView = (BaseView)boardPresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                    // Returning here and the break below both end the call; the break is reached
                    // only when there is no view.
                    return;
                }

                break;
            case 1:
                PostMessagePresenter postPresenter = (PostMessagePresenter)target;
                // The error itself is not inspected; the only reaction is to hide the loading
                // indicator.
                Throwable throwable1 = (Throwable)object;
                Intrinsics.checkNotNullParameter(postPresenter, "this$0");
                PostMessageView postView = (PostMessageView)postPresenter.view;
                if (postView != null) {
                    postView.hideLoading();
                    return;
                }

                break;
            case 2:
                UserPresenter userPresenter = (UserPresenter)target;
                BaseEntity commonEntity = (BaseEntity)object;
                Intrinsics.checkNotNullParameter(userPresenter, "this$0");
                UserView userView = (UserView)userPresenter.view;
                if (userView != null) {
                    userView.hideLoading();
                }
                // Loading is hidden whatever the result, but the "details updated" message appears
                // only when the result text equals "updated".
                if (Intrinsics.areEqual(commonEntity.getResult(), "updated")) {
                    UserView updatedView = (UserView)userPresenter.view;
                    if (updatedView != null) {
                        updatedView.showMessageRes(R.string.employee_details_updated);
                    }
                }
                
                break;
            case 3:
                AddWelreVanPresenter addMeetingPresenter = (AddWelreVanPresenter)target;
                Throwable throwable2 = (Throwable)object;
                Intrinsics.checkNotNullParameter(addMeetingPresenter, "this$0");
                AddWelreVanView addMeetingView = (AddWelreVanView)addMeetingPresenter.view;
                if (addMeetingView != null) {
                    // Passing false stops the progress display for the add screen after an error.
                    addMeetingView.showProgress(false);
                    return;
                }
                
                break;
            case 4:
                MessageCommentCallback messageCommentCallback = (MessageCommentCallback)target;
                BaseEntity result = (BaseEntity)object;
                Intrinsics.checkNotNullParameter(messageCommentCallback, "$callback");
                // onReported receives true only when the result equals "message_pinned", and false
                // for any other result, including null.
                messageCommentCallback.onReported(
                                        Intrinsics.areEqual(result.getResult(), "message_pinned"));
                break;
            default:
                // In the default case target is the view itself and may be null, in which case
                // nothing happens.
                BaseView baseView1 = (BaseView)target;
                Throwable throwable3 = (Throwable)object;
                if (baseView1 != null) {
                    baseView1.hideLoading();
                    return;
                }
        }
    }

    @Override
    public final void invoke(Object listenerObj) {
        // Here target must be a PlaybackState and the listener a Playback.Observer, which receives
        // the state's current value.
        PlaybackState state = (PlaybackState)this.target;
        Playback.Observer observer = (Playback.Observer)listenerObj;
        int i = PlaybackEngine.defaultValue;
        observer.onChanged(state.value);
    }

}
