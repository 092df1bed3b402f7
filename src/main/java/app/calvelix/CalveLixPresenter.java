/*
 * Loads the staff news list for a CalveLixView. loadCalveLix shows the loading state when a view
 * is attached, runs the API call on a background scheduler and delivers its result on the Android
 * main thread so the handlers can update views.
 */
package app.calvelix;

import android.annotation.SuppressLint;

import app.tasks.ResultConsumer;
import app.tasks.CallbackDispatcher;

import observers.ConsumerObserver;
import schedulers.BackgroundSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.DataApiClient;
import app.mvp.BasePresenter;

public final class CalveLixPresenter extends BasePresenter<CalveLixView> {
    /**
     * The returned subscription is not kept, which is what the suppressed CheckResult lint warning
     * is about.
     */
    @SuppressLint({"CheckResult"})
    public final void loadCalveLix() {
        // The view field is null when no screen is attached, and the loading call is then skipped.
        CalveLixView calveLixView = (CalveLixView) this.view;
        if (calveLixView != null) {
            calveLixView.showLoading();
        }
        // The news goes to CallbackDispatcher's news case and a failure to ResultConsumer's.
        new DataApiClient().rxDataApi.getCalveLix().subscribeOn(BackgroundSchedulers.background).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerObserver<>(new CallbackDispatcher(6, this), new ResultConsumer(5, this)));
    }
}
