/*
 * Routes one incoming value to one of four presenter callbacks, chosen by the kind fixed at
 * construction. Each branch casts both the stored presenter and the value to the types that branch
 * expects, so kind, presenter type and value type must match or a ClassCastException is thrown.
 * Kinds 0 and the default only clear a loading or progress state. Kind 1 also shows a user, and
 * kind 2 opens settings with the unread-message value. Every branch checks the presenter's view
 * for null first, and when it is null nothing is shown.
 */
package app.attendance;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.teldadex.StaffMenuPresenter;
import app.teldadex.StaffMenuView;
import app.welrevan.AddWelreVanPresenter;
import app.welrevan.AddWelreVanView;
import user.UserPresenter;
import user.UserView;

public final class ActionConsumer implements vl.e_2 {
    // Selects which presenter callback accept() runs.
    public final int kind;
    public final BasePresenter presenter;

    @Override
    public final void accept(Object value) {
        int i = this.kind;
        BasePresenter basePresenter = this.presenter;
        switch (i) {
            case 0:
                VisitorPresenter visitorPresenter = (VisitorPresenter) basePresenter;
                // The error itself is never read; only the loading indicator is cleared.
                Throwable error = (Throwable) value;
                xm.i_2.f(visitorPresenter, "this$0");
                BaseView baseView = visitorPresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                    return;
                }
                return;
            case 1:
                UserPresenter userPresenter = (UserPresenter) basePresenter;
                List<UserEntity> list = (List) value;
                xm.i_2.f(userPresenter, "this$0");
                BaseView baseView2 = userPresenter.view;
                if (baseView2 != null) {
                    baseView2.hideLoading();
                }
                // A null or empty list is still passed on, as showUser(null), rather than skipped.
                // Otherwise only element 0 is shown, so from three users the first is shown and
                // the other two are ignored.
                if (list == null || list.isEmpty()) {
                    UserView userView = (UserView) userPresenter.view;
                    if (userView != null) {
                        userView.showUser(null);
                        return;
                    }
                    return;
                }
                UserView userView2 = (UserView) userPresenter.view;
                if (userView2 != null) {
                    userView2.showUser(list.get(0));
                    return;
                }
                return;
            case 2:
                StaffMenuPresenter staffMenuPresenter = (StaffMenuPresenter) basePresenter;
                SettingEntity settingEntity = (SettingEntity) value;
                xm.i_2.f(staffMenuPresenter, "this$0");
                StaffMenuView staffMenuView = (StaffMenuView) staffMenuPresenter.view;
                if (staffMenuView != null) {
                    // settingEntity is dereferenced without a check, so a null value throws here
                    // even though the view was checked.
                    staffMenuView.openSetting(settingEntity.getUnreadMessage());
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2 lands here and expects an AddWelreVanPresenter
            // with a Throwable.
            default:
                AddWelreVanPresenter addWelreVanPresenter = (AddWelreVanPresenter) basePresenter;
                Throwable error2 = (Throwable) value;
                xm.i_2.f(addWelreVanPresenter, "this$0");
                AddWelreVanView addWelreVanView = (AddWelreVanView) addWelreVanPresenter.view;
                if (addWelreVanView != null) {
                    addWelreVanView.showProgress(false);
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come presenter first, then kind, the reverse of MultiHandler's constructor.
     */
    public ActionConsumer(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }
}
