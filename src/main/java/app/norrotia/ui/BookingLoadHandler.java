/*
 * Serves two asynchronous callbacks from one pair of untyped fields: apply passes bookings and
 * availabilities to NorroTiaPresenter.mergeCasualBookings, and accept handles a diary menu
 * failure. Each method casts the fields to its own types, so an instance only works with the
 * method that matches its constructor arguments.
 */
package app.norrotia.ui;

import app.children.DiaryMenuPresenter;
import app.children.DiaryMenuView;
import app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class BookingLoadHandler implements vl.c_2, vl.e_2 {

    public final BasePresenter presenter;
    public final Object extra;

    // Merges the casual bookings with the day availabilities of the room.
    @Override
    public final ArrayList apply(final Object t1, final Object t2) {
        final NorroTiaPresenter this$0 = (NorroTiaPresenter)presenter;
        final String $roomId = (String)extra;
        final List p0 = (List)t1;
        final List p1 = (List)t2;
        return NorroTiaPresenter.mergeCasualBookings($roomId, p0, p1);
    }

    @Override
    public final void accept(final Object t) {
        final DiaryMenuPresenter this$0 = (DiaryMenuPresenter)presenter;
        final tl.a_2 $compositeDisposable = (tl.a_2)extra;
        final Throwable o = (Throwable)t;
        final DiaryMenuView diaryMenuView = (DiaryMenuView)this$0.view;
        if (diaryMenuView != null) {
            // A null list is passed on failure, and c is called on extra even when no view is
            // attached.
            diaryMenuView.showChildList(null);
        }
        $compositeDisposable.c();
    }

    public BookingLoadHandler(final BasePresenter presenter, final Object extra) {
        this.presenter = presenter;
        this.extra = extra;
    }
}
