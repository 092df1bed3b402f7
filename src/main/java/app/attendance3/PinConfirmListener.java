/*
 * Handles the OK button of the PIN dialog. Once the PIN field passes the required check, centre
 * and staff sign-in actions and room check-in actions build a JSON request with the stored user
 * id, token, PIN and centre id and send it to staffCheckInOutPin, and CheckInCallback handles the
 * reply. Room actions also add the selected room. Every other action, including staff_enter_pin,
 * goes to the owner's PinVerifier with no signature. The dialog is dismissed before each request,
 * so a later failure cannot reopen it.
 */
package app.attendance3;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import java.util.Objects;

import adapter.JsonUtils;
import adapters.RoomListAdapter;
import app.config.UiUtils;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.resources2.ViewIds;

public final class PinConfirmListener implements View.OnClickListener {
    public final int action;
    public final RoomListAdapter adapter;
    public final BaseActivity activity;
    public final AttendanceCallback callback;
    public final AttendanceDialogManager owner;
    public final AlertDialog dialog;
    public final View view;

    public PinConfirmListener(View view, int i, RoomListAdapter roomListAdapter,
            AlertDialog alertDialog, AttendanceDialogManager attendanceDialogManager, BaseActivity baseActivity,
            AttendanceCallback attendanceCallback) {
        this.view = view;
        this.action = i;
        this.adapter = roomListAdapter;
        this.dialog = alertDialog;
        this.owner = attendanceDialogManager;
        this.activity = baseActivity;
        this.callback = attendanceCallback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RoomListAdapter roomListAdapter = this.adapter;
        AttendanceDialogManager attendanceDialogManager = this.owner;
        BaseActivity baseActivity = this.activity;
        AttendanceCallback attendanceCallback = this.callback;
        CustomEditText customEditText = (CustomEditText) this.view.findViewById(ViewIds.dialog_attendance_pin_edt);
        // When validateRequired returns false nothing happens and the dialog stays open for the
        // user to correct the PIN.
        if (UiUtils.validateRequired(customEditText)) {
            String valueOf = String.valueOf(((CustomEditText) this.view.findViewById(ViewIds.dialog_attendance_pin_edt)).getText());
            switch (i) {
                case R.string.centre_in_out:
                case R.string.staff_centre_in_out:
                case R.string.staff_sign_in: {
                    String str5 = "";
                    this.dialog.dismiss();
                    baseActivity.showLoading();
                    JsonObject jsonObject = new JsonObject();
                    // Each preference read falls back to "" both when AppPrefs.preferences is null
                    // and when the stored value is null, so no JSON field is null; for example,
                    // with no saved user id, Id is sent as "".
                    SharedPreferences sharedPreferences = AppPrefs.preferences;
                    String str2;
                    if (sharedPreferences != null) {
                        str2 = sharedPreferences.getString("pref_user_id", "");
                    } else {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = "";
                    }
                    jsonObject.addProperty("Id", str2);
                    SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                    String str3;
                    if (sharedPreferences2 != null) {
                        str3 = sharedPreferences2.getString("pref_user_tkn", "");
                    } else {
                        str3 = null;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                    jsonObject.addProperty("Token", str3);
                    jsonObject.addProperty("Pin", valueOf);
                    if ((str5.length() > 0 ? 1 : 0) != 0) {
                        jsonObject.addProperty("Room", str5);
                        jsonObject.addProperty("RoomId", str5);
                    }
                    String str4 = null;
                    SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                    if (sharedPreferences3 != null) {
                        str4 = sharedPreferences3.getString("pref_centre_id", "");
                    }
                    if (str4 == null) {
                        str4 = "";
                    }
                    // JsonUtils.addPropertyAndWrap receives the object, the "CentreId" key with
                    // the stored centre id, and the "staff" key; its result is the request body.
                    JsonObject requestBody = JsonUtils.addPropertyAndWrap(jsonObject, "CentreId", str4, "staff", jsonObject);
                    // A new DataApiClient is built for each request; CheckInCallback later reports
                    // through attendanceCallback and hides the loading shown above.
                    new DataApiClient().dataApi.staffCheckInOutPin(requestBody).enqueue(new CheckInCallback(i, baseActivity, attendanceCallback));
                    return;
                }
                case R.string.room_check_in:
                case R.string.staff_room_check_in: {
                    // With no room selected the click is ignored before anything is dismissed or
                    // sent, so the dialog stays open.
                    RoomEntity roomEntity = roomListAdapter.selectedRoom;
                    if (roomEntity == null) {
                        return;
                    }
                    String id = roomEntity.getId();
                    String str6 = roomEntity.getRoomName();
                    // A selected room must have a name, or this throws before the dialog is
                    // dismissed.
                    Objects.requireNonNull(str6);
                    this.dialog.dismiss();
                    baseActivity.showLoading();
                    JsonObject jsonObject2 = new JsonObject();
                    SharedPreferences sharedPreferences4 = AppPrefs.preferences;
                    String str2;
                    if (sharedPreferences4 != null) {
                        str2 = sharedPreferences4.getString("pref_user_id", "");
                    } else {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = "";
                    }
                    jsonObject2.addProperty("Id", str2);
                    SharedPreferences sharedPreferences5 = AppPrefs.preferences;
                    String str3;
                    if (sharedPreferences5 != null) {
                        str3 = sharedPreferences5.getString("pref_user_tkn", "");
                    } else {
                        str3 = null;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                    jsonObject2.addProperty("Token", str3);
                    jsonObject2.addProperty("Pin", valueOf);
                    // Room and RoomId are sent only for a non-empty name; a room named "" is sent
                    // without either key, though the request still goes out.
                    if ((str6.length() > 0 ? 1 : 0) != 0) {
                        jsonObject2.addProperty("Room", str6);
                        jsonObject2.addProperty("RoomId", id);
                    }
                    String str7 = null;
                    SharedPreferences sharedPreferences6 = AppPrefs.preferences;
                    if (sharedPreferences6 != null) {
                        str7 = sharedPreferences6.getString("pref_centre_id", "");
                    }
                    if (str7 == null) {
                        str7 = "";
                    }
                    // Same request shape as the centre case, differing only in the room fields.
                    JsonObject requestBody2 = JsonUtils.addPropertyAndWrap(jsonObject2, "CentreId", str7, "staff", jsonObject2);
                    new DataApiClient().dataApi.staffCheckInOutPin(requestBody2).enqueue(new CheckInCallback(i, baseActivity, attendanceCallback));
                    return;
                }
                default:
                    // Dismissed first; PinVerifier then shows loading, and UserLoginCallback
                    // reports the outcome with a null signature.
                    this.dialog.dismiss();
                    attendanceDialogManager.verifier.verifyPin(baseActivity, valueOf, i, null, attendanceCallback);
                    return;
            }
        }
    }
}
