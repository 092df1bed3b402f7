/*
 * Answers a dialog click by sending a shift bid for one roster entry. It reads the room and shift
 * from the item, and the stored user id, token and centre id from shared preferences. These are
 * combined with the day and the week start through JsonUtils, and the body is enqueued with
 * bidShift. BidCallback then handles the reply for the same presenter that showed the loading
 * state. Nothing is sent when the activity has no selected day.
 */
package app.roster;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import adapter.JsonUtils;
import app.mvp.BaseView;
import app.network.DataApiClient;
import prefs.AppPrefs;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import cn.i_2;
import com.google.gson.JsonObject;

public final class RosterDialogClickListener implements DialogInterface.OnClickListener {

    public final RosterFragment rosterFragment;
    public final String day;
    public final String weekStarting;
    public final HomePopupEntity item;

    public RosterDialogClickListener(final RosterFragment rosterFragment,
                                     final String day,
                                     final String weekStarting,
                                     final HomePopupEntity item) {
        this.rosterFragment = rosterFragment;
        this.day = day;
        this.weekStarting = weekStarting;
        this.item = item;
    }

    @Override
    public void onClick(final DialogInterface dialog,
                        final int which) {
        // requireActivity throws if the fragment is detached, and the cast requires the host to be
        // a RosterActivity.
        final RosterActivity rosterActivity = ((RosterActivity) rosterFragment.requireActivity());
        final String roomId = item.getRoomId();
        final String shift = item.getShift();
        // The shift text passes through i_2.L with a space and an empty string before being sent
        // as Shift; a null shift stays null.
        final String time = shift == null ? null : i_2.L(shift, " ", "");
        // This check comes before showLoading, so an early return leaves no loading indicator
        // open.
        if (rosterActivity.getSelectedDayCalendar() == null) {
            return;
        }
        final RosterPresenter presenter = rosterActivity.getPresenter();
        final BaseView view = presenter.view;
        // A missing view only skips the loading indicator; the request is still built and sent.
        if (view != null) {
            view.showLoading();
        }
        final JsonObject request = new JsonObject();
        final SharedPreferences userPreferences = AppPrefs.preferences;
        // A missing preferences object or key falls back to an empty string, so StaffId, Token and
        // CentreId are always present in the request.
        final String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        request.addProperty("StaffId", userId == null ? "" : userId);
        final SharedPreferences tokenPreferences = AppPrefs.preferences;
        final String token = tokenPreferences != null ? tokenPreferences.getString("pref_user_tkn", "") : null;
        request.addProperty("Token", token == null ? "" : token);
        final SharedPreferences centrePreferences = AppPrefs.preferences;
        final String centreId = centrePreferences != null ? centrePreferences.getString("pref_centre_id", "") : null;
        request.addProperty("CentreId", centreId != null ? centreId : "");
        request.addProperty("RoomId", roomId);
        request.addProperty("Shift", time);
        request.addProperty("Day", day);
        final JsonObject body = JsonUtils.addPropertyAndWrap(request, "WeekStarting", weekStarting, "staff", request);
        // The request runs asynchronously, and BidCallback receives the presenter that
        // showed the progress.
        new DataApiClient().dataApi.bidShift(body).enqueue(new BidCallback(presenter));
    }
}
