/*
 * Sends a staff check-in or check-out request for a group of children when the dialog button is
 * pressed. It takes the room at the fragment's room spinner position and the staff id and token
 * from stored preferences. It adds one child id per ReportEntity in people and the session
 * username as the signing parent. The JSON goes inside a body object under the key "checkin" or
 * "checkout", which matches the API call chosen by signIn. The call is enqueued with the
 * presenter's AttendanceCallback after the view's loading indicator is shown.
 */
package app.attendance2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.analytics.UserSession;
import app.mvp.BaseView;
import app.network.DataApiClient;
import prefs.AppPrefs;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.Call;

import java.util.ArrayList;
import java.util.List;

public final class SignInOutClickListener implements DialogInterface.OnClickListener {

    public final AttendancesFragment fragment;

    public final List people;

    public final boolean signIn;

    public SignInOutClickListener(
        AttendancesFragment fragment,
        ArrayList people,
        boolean signIn
    ) {
        this.fragment = fragment;
        this.people = people;
        this.signIn = signIn;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The rooms list is indexed by the spinner position, so it must line up with the spinner's
        // entries.
        RoomEntity room = (RoomEntity) this.fragment.getRooms().get(fragment.getRoomSpinner().getSelectedItemPosition());
        AttendancePresenter presenter = (AttendancePresenter) this.fragment.getPresenter();
        BaseView mView = (AttendanceView) presenter.view;
        if (mView != null) {
            mView.showLoading();
        }

        JsonObject json = new JsonObject();
        // ChildId stays empty; the children are sent as the ChildrenIds array instead.
        json.addProperty("ChildId", "");
        json.addProperty("RoomId", room.getId());
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences or a missing stored value both become "", so StaffId and Token are
        // never absent from the JSON.
        String str1 = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (str1 == null) {
            str1 = "";
        }

        json.addProperty("StaffId", str1);
        SharedPreferences preferences1 = AppPrefs.preferences;
        str1 = preferences1 != null ? preferences1.getString("pref_user_tkn", "") : null;
        if (str1 == null) {
            str1 = "";
        }

        json.addProperty("Token", str1);
        ArrayList<String> childIds = new ArrayList<>();
        List children = this.people;
        if (children != null) {
            // The people list is cast to ReportEntity for each element.
            for (ReportEntity child : (List<ReportEntity>) children) {
                // A null child id is sent as "", so the array always has one entry per person:
                // three people give three ids.
                childIds.add(child.getChildId() != null ? child.getChildId() : "");
            }
        }

        json.add("ChildrenIds", new Gson().toJsonTree(childIds));
        JsonObject body = new JsonObject();
        str1 = UserSession.getUsername();
        Call call;
        String name;
        // signIn sets the wrapper key, the parent field name and the endpoint together, so they
        // always match.
        if (signIn) {
            name = "checkin";
            json.addProperty("SignInParent", str1);
            call = new DataApiClient().dataApi.checkInChildrenStaff(body);
        } else {
            name = "checkout";
            json.addProperty("SignOutParent", str1);
            call = new DataApiClient().dataApi.checkOutChildrenStaff(body);
        }

        // The JSON is nested under the chosen key, giving {"checkin": {...}} or {"checkout":
        // {...}}; this happens before the call is enqueued.
        body.add(name, json);
        call.enqueue(presenter.new AttendanceCallback());
    }
}
