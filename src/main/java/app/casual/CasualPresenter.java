/*
 * Fetches the centre's booked casuals and its casual waitlist for the current user, combines both
 * replies into one list and hands it to the attached view. The user id, token and centre id come
 * from UserSession, and each request uses its own DataApiClient.
 */
package app.casual;

import android.content.Context;

import au.com.dortelio.entity.CasualEntity;

import am.p_2;

import app.analytics.UserSession;
import app.attendance.MultiHandler;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import java.util.List;

public final class CasualPresenter extends BasePresenter<CasualStaffView> {

    /**
     * Loads the booked and waitlisted casual entries and delivers them merged to the view.
     */
    public final void loadCasualEntities(Context ctx) {
        String userKey = UserSession.getUserId();
        String authKey = UserSession.getToken();
        DataApiClient api1 = new DataApiClient();
        String daycareKey = UserSession.getCentreId();
        sl.e_2<List<CasualEntity>> bookingList = api1.dataApi.getBookedCasuals(daycareKey, userKey, authKey);
        cm.b_2 scheduler = jm.a_2.a;
        p_2 bookingListObservable = bookingList.j(scheduler);
        DataApiClient api2 = new DataApiClient();
        String waitlistDaycareKey = UserSession.getCentreId();
        // CasualWaitlistCallback(0, ctx) supplies the combining step through its apply, which puts
        // booked entries first and relabels waitlist entries with the localized waitlist string.
        sl.e_2 merged = sl.e_2.m(bookingListObservable, api2.dataApi.getCasualWaitlist(waitlistDaycareKey, userKey, authKey).j(scheduler), new CasualWaitlistCallback(0, ctx)).j(scheduler).h(rl.b_2.a());
        MultiHandler onSuccess = new MultiHandler(1, this);
        // DiaryCallback with id 0 only hides the view's loading indicator.
        DiaryCallback onError = new DiaryCallback(0, this);
        yl.g_2 observer = new yl.g_2<>(onSuccess, onError);
        merged.a(observer);
        try {
            new fm.f_2<>().a(observer);
            return;
        } catch (Throwable th) {
            throw th;
        }
    }
}
