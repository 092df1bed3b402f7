/*
 * Three entry points share kind and target, but each casts target to a different type, so an
 * instance only works through the method it was built for. accept with kind 0 reports a failed
 * comment post to the market view; any other kind hides NorroTia loading. apply treats target as a
 * u_2 store and marks cursor rows with MAX_RETRIES_REACHED. c returns j() of target.
 */
package app.market;

import android.database.Cursor;

import ob.u_2;

import app.norrotia.ui.NorroTiaPresenter;
import app.norrotia.ui.NorroTiaView;

public class SyncHandler implements vl.e_2, pb.b_2.a_2, u_2.a_2 {

    public final int kind;

    public final Object target;

    public SyncHandler(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0 /*0*/:
                MarketPresenter marketPresenter = (MarketPresenter) this.target;
                Throwable throwable = (Throwable) obj;
                MarketCommentView marketCommentView = (MarketCommentView) marketPresenter.view;
                if (marketCommentView != null) {
                    // The error carries no comment, so null is passed, unlike a finished post,
                    // where the posted comment goes back.
                    marketCommentView.onCommentPosted(false, null);
                }
                return;
            default:
                NorroTiaPresenter norroTiaPresenter = (NorroTiaPresenter) this.target;
                Throwable error = (Throwable) obj;
                NorroTiaView norroTiaView = (NorroTiaView) norroTiaPresenter.view;
                if (norroTiaView != null) {
                    norroTiaView.hideLoading();
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj1) {
        SyncHandler syncHandler = this;

        u_2 u_2Store = (u_2) syncHandler.target;
        Cursor c = (Cursor)obj1;
        cb.b_2 encoding = u_2.H;
        // Rows are read from the cursor's current position until moveToNext returns false.
        while(true) {
            if (!c.moveToNext()) {
                break;
            }
            int actionId = c.getInt(0);
            String enrolmentId = c.getString(1);
            jb.c_2.a_2 reason = jb.c_2.a_2.MAX_RETRIES_REACHED;
            // Every row gets the same reason, with column 0 as the int id and column 1 as the
            // string.
            u_2Store.f(actionId, reason, enrolmentId);
        }
        // The result is null; the effect lies in the f calls on the store.
        return null;
    }

    @Override
    public Object c() {
        SyncHandler syncHandler = this;
        return ((ob.d_2) syncHandler.target).j();
    }
}
