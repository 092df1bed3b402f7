/*
 * Starts market requests for a MarketCommentView. Each method reads the stored user id and token
 * from AppPrefs, using an empty string when the preferences or a value are missing. It builds an
 * Rx call on a new DataApiClient, chains it through h and j, and subscribes with a pair of
 * handlers that push results or errors back to view. The subscription result is discarded, which
 * is why the CheckResult lint is suppressed.
 */
package app.market;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.api.RxApiService;
import app.board.MultiTaskHandler;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import app.ui.handlers.SwitchedTaskHandler;
import prefs.AppPrefs;

public final class MarketPresenter extends BasePresenter<MarketCommentView> {

    @SuppressLint("CheckResult")
    public final void loadMarketDetail(String itemId) {
        RxApiService api = new DataApiClient().rxDataApi;
        SharedPreferences preferences = AppPrefs.preferences;
        String pref_user_tkn = null;
        String pref_user_id;
        // Without preferences the id stays null, and the next check turns that into an empty
        // string.
        if (preferences != null) {
            pref_user_id = preferences.getString("pref_user_id", "");
        } else {
            pref_user_id = null;
        }
        if (pref_user_id == null) {
            pref_user_id = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            pref_user_tkn = preferences2.getString("pref_user_tkn", "");
        }
        // The fixed arguments 100 and 0 go to the comments request unchanged, and a null token is
        // sent as "".
        sl.e_2 observable = api.getSwapshopComments(itemId, pref_user_id, pref_user_tkn == null ? "" : pref_user_tkn, 100, 0).h(rl.b_2.a()).j(jm.a_2.a);
        SwitchedTaskHandler handler2 = new SwitchedTaskHandler(1, this);
        // ResultCallback kind 0 takes a Throwable and calls showComments(null), so a failed load
        // clears the list.
        ResultCallback callback = new ResultCallback(0, this);
        observable.a(new yl.g_2<>(handler2, callback));
    }

    @SuppressLint("CheckResult")
    public final void removeItem(String itemId) {
        DataApiClient d = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        String pref_user_tkn = null;
        String temp = "";
        String pref_user_id;
        if (preferences != null) {
            pref_user_id = preferences.getString("pref_user_id", "");
        } else {
            pref_user_id = null;
        }
        if (pref_user_id == null) {
            pref_user_id = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            pref_user_tkn = preferences2.getString("pref_user_tkn", "");
        }
        // Same empty-string fallback as the id; temp is always "".
        String token = pref_user_tkn != null ? pref_user_tkn : temp;
        sl.e_2 observable = d.rxDataApi.getSwapshopItem(pref_user_id, token, itemId).h(rl.b_2.a()).j(jm.a_2.a);
        // ResultHandler kind 0 shows the first MarketEntity of the returned list and ignores an
        // empty list.
        ResultHandler handler = new ResultHandler(0, this);
        MultiTaskHandler handler2 = new MultiTaskHandler(1, this);
        observable.a(new yl.g_2<>(handler, handler2));
    }
}
