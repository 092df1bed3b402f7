/*
 * Loads one library item for a book id and passes the result to the view through ReviewsConsumer.
 * The user id, token and centre id are read from shared preferences on every call. Each becomes an
 * empty string when preferences are unavailable or hold null, so the request always receives four
 * non-null strings.
 */
package library;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.casual.CasualWaitlistCallback;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;

public final class LibraryPresenter extends BasePresenter<LibraryView> {
    @SuppressLint("CheckResult")
    public final void loadDetails(String book_id, boolean includeReviews) {
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String userId;
        if (sharedPreferences != null) {
            userId = sharedPreferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }

        if (userId == null) {
            userId = "";
        }
        SharedPreferences sp2 = AppPrefs.preferences;
        String usertoken;
        if (sp2 != null) {
            usertoken = sp2.getString("pref_user_tkn", "");
        } else {
            usertoken = null;
        }
        String token = usertoken != null ? usertoken : "";
        SharedPreferences sp3 = AppPrefs.preferences;
        String centreId;
        if (sp3 != null) {
            centreId = sp3.getString("pref_centre_id", "");
        } else {
            centreId = null;
        }

        if (centreId == null) {
            centreId = "";
        }

        // The arguments go in the order user id, token, centre id, book id.
        bm.f_2 single = dataApiClient.rxDataApi
                .getLibraryItem(userId, token, centreId, book_id).c(jm.a_2.a);

        sl.h_2 scheduler = rl.b_2.a();
        sl.i_2 libraryPresenter =
                new bm.d_2<>(single, scheduler);
        // includeReviews is carried unchanged into ReviewsConsumer, which forwards it to the
        // view's showItems.
        yl.e_2 reviewsCallback =
                new yl.e_2<>(new ReviewsConsumer(this, includeReviews), new CasualWaitlistCallback(2, this));
        libraryPresenter.a(reviewsCallback);
    }
}
