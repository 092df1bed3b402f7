/*
 * Reacts to the reply of a booking cancellation request. A result that passes the xm.i_2.a check
 * against "cancelled" makes the presenter reload the casual list, then calls setStatus with the
 * stored booking id and true. Any other result hides loading and calls setStatus with an empty id
 * and false.
 */
package app.casual;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;

import app.mvp.BaseView;

public final class CancelResultCallback implements vl.e_2 {
    public final CasualPresenter presenter;
    public final Context context;
    public final String bookingId;

    @Override
    public final void accept(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        CasualPresenter owner = this.presenter;
        Context context = this.context;
        if (xm.i_2.a(baseEntity.getResult(), "cancelled")) {
            // The reload starts before the view null check, so it runs even when no view is
            // attached; only the status update needs a view.
            owner.loadCasualEntities(context);
            CasualStaffView view = owner.view;
            if (view != null) {
                String str = this.bookingId;
                xm.i_2.c(str);
                view.setStatus(str, true);
                return;
            }
            return;
        }
        BaseView view2 = (CasualStaffView) owner.view;
        if (view2 != null) {
            view2.hideLoading();
        }
        CasualStaffView view3 = owner.view;
        if (view3 != null) {
            view3.setStatus("", false);
        }
    }

    public CancelResultCallback(CasualPresenter presenter, Context context, String bookingId) {
        this.presenter = presenter;
        this.context = context;
        this.bookingId = bookingId;
    }
}
