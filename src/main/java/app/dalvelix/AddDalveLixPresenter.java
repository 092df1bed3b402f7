/*
 * Turns the staff and save answers into calls on the attached view. Each method reads the view
 * once and does nothing while no view is attached, so answers that arrive after detach are
 * dropped. Staff answers end loading and fill the picker; save answers become a single saved flag.
 */
package app.dalvelix;

import app.mvp.BasePresenter;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;
import java.util.Objects;

/**
 * Presenter of the add-diary-entry screen. The activity starts the staff and save requests; their
 * results come back here and reach the view while one is attached.
 */
public final class AddDalveLixPresenter extends BasePresenter<AddDalveLixView> {

    /** The centre's staff arrived: loading ends and the picker gets them. */
    public final void onStaffLoaded(List<UserEntity> staff) {
        // Read once so that the null check and the calls below use the same reference.
        AddDalveLixView view = this.view;
        if (view != null) {
            view.hideLoading();
            view.showStaffList(staff);
        }
    }

    /** The staff request failed: only loading ends. */
    public final void onStaffFailed(Throwable error) {
        AddDalveLixView view = this.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    /** The save answered: saved only for the result "dalvelix_added". */
    public final void onSaved(BaseEntity result) {
        AddDalveLixView view = this.view;
        if (view != null) {
            // A null result, or any text other than this one, reports not saved; Objects.equals
            // also covers a null getResult().
            view.onDiarySaved(result != null && Objects.equals(result.getResult(), "dalvelix_added"));
        }
    }

    /** The save (or the upload before it) failed. */
    public final void onSaveFailed(Throwable error) {
        AddDalveLixView view = this.view;
        if (view != null) {
            view.onDiarySaved(false);
        }
    }
}
