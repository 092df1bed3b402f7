/*
 * Loads developmental summaries for one child. It shows the view's loading state, reads the centre
 * id, user id and token from shared preferences, and requests the summaries through the reactive
 * data API. The request runs on the background io scheduler, and its result is delivered on the
 * Android main thread to a CallbackObserver. That observer is built from a SwitchedConsumer and a
 * SwitchedTaskHandler, both of kind 2 and bound to this presenter.
 */
package app.developmental;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleObserveOn;
import observers.CallbackObserver;
import io.reactivex.Scheduler;
import schedulers.BackgroundSchedulers;
import app.ui.handlers.SwitchedConsumer;
import app.ui.handlers.SwitchedTaskHandler;

import ui.KotlinIntrinsics;

public final class DevelopmentalSummaryPresenter extends BasePresenter<DevelopmentalSummaryView> {
	@SuppressLint("CheckResult")
	public final void loadSummaries(String childId) {
		KotlinIntrinsics.checkNotNullParameter(childId, "childId");
		DevelopmentalSummaryView developmentalSummaryView = (DevelopmentalSummaryView) this.view;
		if (developmentalSummaryView != null) {
			developmentalSummaryView.showLoading();
		}
		DataApiClient dataApiClient = new DataApiClient();
		SharedPreferences sharedPreferences = AppPrefs.preferences;
		// Shared fallback for all three credentials: a missing preferences store or missing key
		// yields an empty string, so the request is still sent with empty values.
		String str2 = "";
		String string = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
		if (string == null) {
			string = str2;
		}
		SharedPreferences sharedPreferences2 = AppPrefs.preferences;
		String string2 = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", "") : null;
		if (string2 == null) {
			string2 = str2;
		}
		SharedPreferences sharedPreferences3 = AppPrefs.preferences;
		String string3 = sharedPreferences3 != null ? sharedPreferences3.getString("pref_user_tkn", str2) : null;
		if (string3 != null) {
			str2 = string3;
		}
		// Argument order is centre id, child id, user id, token. subscribeOn moves the network
		// call onto the io scheduler.
		Single single = dataApiClient.rxDataApi.getDevelopmentalSummary(string, childId, string2, str2).subscribeOn(BackgroundSchedulers.io);
		Scheduler scheduler = AndroidSchedulers.mainThread();
		// Observing on the main thread makes the success and error handlers run where the view may
		// be updated.
		Single observed = new SingleObserveOn<>(single, scheduler);
		SwitchedConsumer consumer = new SwitchedConsumer(2, this);
		SwitchedTaskHandler handler = new SwitchedTaskHandler(2, this);
		observed.subscribe(new CallbackObserver<>(consumer, handler));
	}
}
