/*
 * Reads presenter.view afresh for each outcome instead of keeping a view, so an outcome that
 * arrives while no view is attached is dropped without error.
 */
package staffcheckin;

import android.app.Activity;

import app.config.RoomCallback;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the centre's rooms to the check-in screen and ends its loading state; a failure only ends
 * the loading state.
 */
public final class RoomListCallback implements RoomCallback {
    public final StaffCheckInPresenter presenter;
    public final Activity activity;

    public RoomListCallback(StaffCheckInPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> rooms) {
        StaffCheckInView view = presenter.view;
        if (view != null) {
            // The view always gets a new list of its own: a null list shows as no rooms instead of
            // reaching showList as null, and later changes to the caller's list do not reach the
            // view.
            view.showList(rooms == null ? new ArrayList<RoomEntity>() : new ArrayList<>(rooms));
            view.hideLoading();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        StaffCheckInView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
