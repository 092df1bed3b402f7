/*
 * Callback whose `kind` decides how `accept` treats its argument and what `target` is. Kind 0
 * shows a visitor user list and ends loading. Kinds 1 and 2 end loading on an error for the board
 * and user screens. Kind 3 reports whether an entity came back "updated". Any other kind reports a
 * failed message-comment report. `c` forwards to the target.
 */
package app.attendance;

import app.board.ui.BoardListView;
import app.board.ui.BoardPresenter;
import app.messageview.MessageCommentCallback;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.welrevan.AddWelreVanPresenter;
import app.welrevan.AddWelreVanView;
import au.com.dortelio.entity.BaseEntity;
import user.UserPresenter;
import user.UserView;

import java.util.List;
import java.util.Objects;

public final class ResultCallback implements vl.e_2, pb.b_2.a_2
{
    public final int kind;
    public final Object target;
    public ResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            // Kinds outside 0 to 3 receive a throwable that is not inspected, and always report
            // false.
            default: {
                final Throwable t = (Throwable)o;
                ((MessageCommentCallback)this.target).onReported(false);
                break;
            }
            case 3: {
                final AddWelreVanPresenter addWelreVanPresenter = (AddWelreVanPresenter)this.target;
                final BaseEntity baseEntity = (BaseEntity)o;
                // Every presenter branch reads the presenter's `view` and skips the UI call when
                // it is null, so a result arriving after the view is gone is dropped.
                final AddWelreVanView addWelreVanView = (AddWelreVanView)((BasePresenter)addWelreVanPresenter).view;
                if (addWelreVanView != null) {
                    String result = null;
                    if (baseEntity != null) {
                        result = baseEntity.getResult();
                    }
                    // A null entity or any result other than "updated" passes false to
                    // `showProgress`.
                    addWelreVanView.showProgress(Objects.equals(result, "updated"));
                    break;
                }
                break;
            }
            case 2: {
                final UserPresenter userPresenter = (UserPresenter)this.target;
                final Throwable t2 = (Throwable)o;
                final BaseView userView = (UserView)((BasePresenter)userPresenter).view;
                if (userView != null) {
                    userView.hideLoading();
                    break;
                }
                break;
            }
            case 1: {
                final BoardPresenter boardPresenter = (BoardPresenter)this.target;
                final Throwable t3 = (Throwable)o;
                final BaseView boardListView = (BoardListView)((BasePresenter)boardPresenter).view;
                if (boardListView != null) {
                    boardListView.hideLoading();
                    break;
                }
                break;
            }
            case 0: {
                final VisitorPresenter visitorPresenter = (VisitorPresenter)this.target;
                final List list = (List)o;
                // The users are shown first and loading is hidden afterwards, each after its own
                // null check on the view.
                final AttendanceView attendanceView = (AttendanceView)((BasePresenter)visitorPresenter).view;
                if (attendanceView != null) {
                    attendanceView.showUsers(list);
                }
                final BaseView attendanceView2 = (AttendanceView)((BasePresenter)visitorPresenter).view;
                if (attendanceView2 != null) {
                    attendanceView2.hideLoading();
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final Object c() {
        // Only valid when `target` is of the type it is cast to here.
        return ((ob.c_2)this.target).c();
    }
}
