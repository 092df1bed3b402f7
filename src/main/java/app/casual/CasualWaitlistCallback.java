/*
 * Bundles several small callbacks in one class, chosen by the id given at construction and working
 * on one untyped target. Its apply, which CasualPresenter uses with a Context target, joins the
 * booked and waitlisted casual lists. Its accept updates the view of one of several presenters,
 * reached through the presenter's view field and skipped when no view is attached.
 */
package app.casual;

import android.content.Context;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.CasualEntity;

import app.elterex.ElteRexPresenter;
import app.elterex.ElteRexView;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.teldadex.StaffMenuPresenter;
import app.teldadex.StaffMenuView;
import library.LibraryPresenter;
import library.LibraryView;
import user.UserPresenter;
import user.UserView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared callback whose behaviour is selected by {@link #lambdaId}.
 */
public final class CasualWaitlistCallback implements vl.c_2, vl.e_2 {
    public final int lambdaId;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Ids 1, 2 and 3 each pick a presenter; id 0 and every other id fall to the default
        // branch, which casts the target to StaffMenuPresenter and opens setting 0.
        switch (this.lambdaId) {
            case 1: {
                BasePresenter presenter = (ElteRexPresenter) this.target;
                List list = (List) obj;
                BaseView view = (ElteRexView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                ElteRexView elteRexView = (ElteRexView) presenter.view;
                if (elteRexView != null) {
                    elteRexView.showHazardLogs(list);
                }
                return;
            }
            case 2: {
                BasePresenter presenter = (LibraryPresenter) this.target;
                BaseView view = (LibraryView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            case 3: {
                BasePresenter presenter = (UserPresenter) this.target;
                BaseView view = (UserView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                UserView userView = (UserView) presenter.view;
                if (userView != null) {
                    userView.showUser(null);
                }
                return;
            }
            default: {
                BasePresenter presenter = (StaffMenuPresenter) this.target;
                StaffMenuView view = (StaffMenuView) presenter.view;
                if (view != null) {
                    view.openSetting(0);
                }
                return;
            }
        }
    }

    /**
     * Merges the booked entries with the waitlisted ones, marking the latter with the waitlist status.
     */
    @Override
    public final ArrayList apply(Object obj, Object obj2) {
        // The target must be a Context here, because the waitlist label comes from its string
        // resources.
        Context context = (Context) this.target;
        List bookedList = (List) obj;
        List waitlistList = (List) obj2;
        ArrayList userList = new ArrayList<>();
        // Either list may be null; a null list adds nothing, so two nulls give an empty list.
        if (bookedList != null) {
            userList.addAll((Collection) bookedList);
        }
        if (waitlistList != null) {
            for (CasualEntity entity : (List<CasualEntity>) waitlistList) {
                // Each waitlist entity is changed in place before it is added, so the caller's
                // objects carry the new status. Example: 2 booked and 3 waitlisted entries give a
                // list of 5, booked first, with the last 3 relabelled as waitlist.
                entity.setStatus(context.getString(R.string.waitlist));
                userList.add(entity);
            }
        }
        return userList;
    }

    public CasualWaitlistCallback(int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.target = target;
    }
}
