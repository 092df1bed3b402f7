/*
 * Loads the calendar entries for one event and submits a user's RSVP to it, passing each outcome
 * to the attached RsvpView. Both methods send an asynchronous request through a new DataApiClient
 * and report back from a callback. In those callbacks the view field may be null, so every update
 * is guarded. The calendar load takes its credentials from shared preferences, while the RSVP
 * takes them from UserSession.
 */
package app.ui.clicks;

import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.JsonObject;

import io.Call;
import io.Response;

import java.util.List;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class RsvpPresenter extends BasePresenter<RsvpView> {

    /**
     * Reads the centre id, user id and token from shared preferences, each falling back to "" when
     * the preferences object is missing or the key is unset. It then requests the event's calendar
     * entries.
     */
    public final void loadCalendar(final String eventId) {
        KotlinIntrinsics.checkNotNullParameter(eventId, "eventId");

        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sharedPref = AppPrefs.preferences;
        String str = sharedPref != null ? sharedPref.getString("pref_centre_id", "") : null;
        // str2 first serves as the "" fallback for the centre and user ids. Only after that is it
        // overwritten with the token, so this order must be kept.
        String str2 = "";
        if (str == null) {
            str = str2;
        }
        SharedPreferences sharedPref2 = AppPrefs.preferences;
        String str3 = sharedPref2 != null ? sharedPref2.getString("pref_user_id", "") : null;
        if (str3 == null) {
            str3 = str2;
        }
        SharedPreferences sharedPref3 = AppPrefs.preferences;
        String str4 = sharedPref3 != null ? sharedPref3.getString("pref_user_tkn", "") : null;
        if (str4 != null) {
            str2 = str4;
        }
        // On success the callback hides the loading indicator and then passes the response body to
        // the view as it is, which may be null.
        dataApiClient.dataApi.getEventById(str, str3, str2, eventId).x(new s_2<List<CalendarEntity>>() {
            @Override
            public void b(Call<List<CalendarEntity>> call, Response<List<CalendarEntity>> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                RsvpView view1 = (RsvpView) view;
                if (view1 != null) {
                    view1.hideLoading();
                }
                RsvpView view2 = (RsvpView) view;
                if (view2 != null) {
                    List actual = response.b;
                    view2.showCalendarEntries(actual);
                }
            }

            @Override
            public void a(Call<List<CalendarEntity>> call, Throwable th) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(th, "t");
                // The base failure handling runs first; then only the loading indicator is hidden,
                // and no list is shown.
                super.a(call, th);
                RsvpView view3 = (RsvpView) view;
                if (view3 != null) {
                    view3.hideLoading();
                }
            }
        });
    }

    /**
     * Builds the RSVP payload from the signed-in user's session fields, the attendance value and
     * the event id, then posts it.
     */
    public final void submitRsvp(final String attending, String eventId, final int numPeople) {
        KotlinIntrinsics.checkNotNullParameter(attending, "attending");
        KotlinIntrinsics.checkNotNullParameter(eventId, "eventId");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", UserSession.getUserId());
        jsonObject.addProperty("Firstname", UserSession.getFirstName());
        jsonObject.addProperty("Surname", UserSession.getSurname());
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("Attending", attending);
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("EventId", eventId);
        // The head count is sent only when it is positive. For example, 3 adds NumbersAttending 3,
        // while 0 or -1 omits the field.
        if (numPeople > 0) {
            jsonObject.addProperty("NumbersAttending", Integer.valueOf(numPeople));
        }

        // The server expects the payload nested under a "parent" key.
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("parent", jsonObject);
        new DataApiClient().dataApi.rsvpEvent(jsonObject2).x(new s_2<BaseEntity>() {
            @Override
            public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                RsvpView view1 = (RsvpView) view;
                if (view1 != null) {
                    BaseEntity actual = response.b;
                    // An empty body is reported as failure.
                    // Success means the server's result equals "rsvp" exactly.
                    view1.showRsvpResult(actual != null && KotlinIntrinsics.areEqual(actual.getResult(), "rsvp"));
                }
            }

            @Override
            public void a(Call<BaseEntity> call, Throwable th) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(th, "t");
                super.a(call, th);
                RsvpView view2 = (RsvpView) view;
                if (view2 != null) {
                    // A transport failure is always reported to the view as an unsuccessful RSVP.
                    view2.showRsvpResult(false);
                }
            }
        });
    }
}
