/*
 * Fetches a child's parents through the Rx data API with the stored centre id, user id and token.
 * The request runs on the IO scheduler, and its result is delivered on the Android main thread.
 * Both success and failure end in showUsers, so the spinner is refilled either way.
 */
package app.medication;

import app.mvp.BasePresenter;
import app.network.DataApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import prefs.AppPrefs;

public final class MedicationPresenter
        extends BasePresenter<MedicationView> {

    /**
     * Loads the parents of the chosen child for the form's parent spinner. A failure hands the view
     * an empty list.
     */
    public final void getParents(String childId) {
        new DataApiClient().rxDataApi.getParentsByChild(childId, AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parents -> {
                    // The view is read when the result arrives; if it has been detached and is
                    // null by then, the result is dropped.
                    MedicationView view = this.view;
                    if (view != null) {
                        view.showUsers(parents);
                    }
                }, throwable -> {
                    MedicationView view = this.view;
                    if (view != null) {
                        view.showUsers(new ArrayList<>());
                    }
                });
    }
}
