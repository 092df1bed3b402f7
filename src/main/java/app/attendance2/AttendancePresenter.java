/*
 * Sends a room's attendance update to the server and reports the outcome to the attached
 * AttendanceView. submitAttendance shows loading, builds a JSON payload from the stored staff,
 * token and centre preferences plus the room, date and selected children, then issues the
 * updateAttendance call with an inline callback. Both that callback and AttendanceCallback deliver
 * any result first and then hide loading. They re-read the nullable view field before each call.
 */
package app.attendance2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import app.mvp.BasePresenter;
import prefs.AppPrefs;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint({ "CheckResult" })
public final class AttendancePresenter extends BasePresenter<AttendanceView>
{
    // s is sent unchanged as AttendanceDate. roomEntity is dereferenced without a null check, so
    // it must be non-null, while a null list just sends empty id arrays.
    public final void submitAttendance(final List<UserEntity> list, final RoomEntity roomEntity, final String s) {
        final AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        // Each stored value falls back to an empty string when the preferences object is null or
        // the key is missing, so the payload always carries StaffId, Token and CentreId.
        Object o = AppPrefs.preferences;
        String s2 = "";
        String string;
        if (o != null) {
            string = ((SharedPreferences)o).getString("pref_user_id", "");
        }
        else {
            string = null;
        }
        if (string == null) {
            string = "";
        }
        jsonObject.addProperty("StaffId", string);
        o = AppPrefs.preferences;
        String string2;
        if (o != null) {
            string2 = ((SharedPreferences)o).getString("pref_user_tkn", "");
        }
        else {
            string2 = null;
        }
        if (string2 == null) {
            string2 = "";
        }
        jsonObject.addProperty("Token", string2);
        jsonObject.addProperty("AttendanceDate", s);
        o = AppPrefs.preferences;
        String string3;
        if (o != null) {
            string3 = ((SharedPreferences)o).getString("pref_centre_id", "");
        }
        else {
            string3 = null;
        }
        if (string3 == null) {
            string3 = "";
        }
        jsonObject.addProperty("CentreId", string3);
        jsonObject.addProperty("RoomId", roomEntity.getId());
        jsonObject.addProperty("Room", roomEntity.getRoomName());
        final List list2 = (List)new ArrayList();
        final List list3 = (List)new ArrayList();
        // The two arrays stay index-aligned: for user A with info "x" and user B with null info,
        // ChildrenIds becomes [A.id, B.id] and AttendanceIds becomes ["x", ""].
        if (list != null) {
            final Iterable<UserEntity> iterable = list;
            final List list4 = list2;
            for (final UserEntity userEntity : iterable) {
                o = userEntity.getInfo();
                if (o == null) {
                    o = s2;
                }
                list3.add(o);
                list4.add(userEntity.getId());
            }
        }
        jsonObject.add("ChildrenIds", new Gson().toJsonTree(list2));
        jsonObject.add("AttendanceIds", new Gson().toJsonTree(list3));
        o = new JsonObject();
        // A fresh outer object goes to f20.d together with the key "attendance" and the built
        // payload. updateAttendance is then given that outer object, not jsonObject itself.
        f20.d((JsonObject)o, "attendance", jsonObject).dataApi.updateAttendance((JsonObject)o).x(new s_2<BaseEntity>() {
            @Override
            public final void a(final Call<BaseEntity> call, final Throwable t) {
                super.a(call, t);
                final AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    attendanceView.hideLoading();
                }
            }
            
            @Override
            public final void b(final Call<BaseEntity> call, final Response<BaseEntity> response) {
                final AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    // A null body, or any result other than "attendance_updated", reports false.
                    final BaseEntity baseEntity = (BaseEntity)response.b;
                    String result;
                    if (baseEntity != null) {
                        result = baseEntity.getResult();
                    }
                    else {
                        result = null;
                    }
                    attendanceView.onAttendanceUpdated(Objects.equals(result, "attendance_updated"));
                }
                final AttendanceView attendanceView2 = AttendancePresenter.this.view;
                if (attendanceView2 != null) {
                    attendanceView2.hideLoading();
                }
            }
        });
    }
    
    // Same shape as the inline callback, but it hands the whole response body, which may be null,
    // to showAttendanceResult instead of a boolean.
    public final class AttendanceCallback extends s_2<BaseEntity>
    {
        @Override
        public final void a(final Call<BaseEntity> call, final Throwable t) {
            super.a(call, t);
            final AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.hideLoading();
            }
        }
        
        @Override
        public final void b(final Call<BaseEntity> call, final Response<BaseEntity> response) {
            final AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.showAttendanceResult((BaseEntity)response.b);
            }
            final AttendanceView attendanceView2 = AttendancePresenter.this.view;
            if (attendanceView2 != null) {
                attendanceView2.hideLoading();
            }
        }
    }
}
