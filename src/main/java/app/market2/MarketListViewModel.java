/*
 * Requests a page of market listings for the signed-in user. The result is routed to
 * ListSuccessCallback or ListErrorCallback, which update the attached MarketListView on the main
 * thread.
 */
package app.market2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.api.RxApiService;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mvp.BasePresenter;

import app.network.DataApiClient;

import observers.ConsumerObserver;

import prefs.AppPrefs;

import io.reactivex.Observable;

import schedulers.Schedulers;

public final class MarketListViewModel extends BasePresenter<MarketListView> {

      @SuppressLint({"CheckResult"})
      public final void loadListings(int i, String str, boolean z) {
          // A null filter throws before any request is built.
          Intrinsics.checkNotNullParameter(str, "filter");
          RxApiService api = new DataApiClient().rxDataApi;
          SharedPreferences preferences = AppPrefs.preferences;
          String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
          if (userId == null) {
                userId = "";
          }
          SharedPreferences preferences1 = AppPrefs.preferences;
          String token = preferences1 != null ? preferences1.getString("pref_user_tkn", "") : null;
          Observable subscribeOn = api.getAllSwapshopItems(userId, token != null ? token : "", str, 20, i)
                .subscribeOn(Schedulers.IO);
          subscribeOn.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new ListSuccessCallback(this, z), new ListErrorCallback(this, z)));
      }

}
