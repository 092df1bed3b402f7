/*
 * Builds the staff list shown when adding a board card. Each board staff member is copied into a
 * fresh UserEntity, checked when it appears among the entries already chosen for the card, and
 * handed to the view between showLoading and hideLoading. The view is re-read and null-checked
 * before each call, so a detached view is skipped without error.
 */
package app.boardcard;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collection;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import xm.i_2;

public final class AddBoardCardPresenter extends BasePresenter<BoardStaffView> {
    public final void loadStaff(BoardEntity board, ArrayList staffCardClone) {
        BaseView view = (BoardStaffView) this.view;
        if (view != null) {
            view.showLoading();
        }
        ArrayList<UserEntity> boardStaff = new ArrayList<>();
        // A null or empty staff collection leaves boardStaff empty, and the view still receives
        // that empty list.
        Collection<UserEntity> staff = (Collection) board.getStaff();
        if (staff != null && !staff.isEmpty()) {
            for (UserEntity member : board.getStaff()) {
                UserEntity user = new UserEntity();
                user.setName(member.getStaff());
                user.setId(member.getStaffId());
                // Mark staff that are already on the card.
                for (UserEntity selected : (ArrayList<UserEntity>) staffCardClone) {
                    // Each clone entry is tested against the new user's id twice, once by its
                    // staff id and once by its plain id; the first hit checks the user and the
                    // break skips the remaining entries.
                    if (i_2.a(selected.getStaffId(), user.getId()) || i_2.a(selected.getId(), user.getId())) {
                        user.setChecked(true);
                        break;
                    }
                }
                boardStaff.add(user);
            }
        }
        BoardStaffView view2 = this.view;
        if (view2 != null) {
            view2.showStaff(boardStaff);
        }
        BaseView view3 = (BoardStaffView) this.view;
        if (view3 != null) {
            view3.hideLoading();
        }
    }
}
