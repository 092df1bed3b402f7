/*
 * Runnable that asks the activity's `VisitorPresenter` to fetch the user and then the centre info.
 * The info request uses the stored centre location, or an empty string when preferences are
 * unavailable or return null.
 */
package app.attendance;

import android.content.SharedPreferences;

import prefs.AppPrefs;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

public final class LocationLoadTask implements Runnable {
    public LocationLoadTask(AttendanceModeActivity attendanceModeActivity) {
        this.activity = attendanceModeActivity;
    }

    @Override
    public final void run() {
        BaseViewModelActivity object = this.activity;
        ((VisitorPresenter)object.getPresenter()).fetchUser(object);
        VisitorPresenter visitorPresenter = (VisitorPresenter)object.getPresenter();
        SharedPreferences preferences = AppPrefs.preferences;
        String empty = "";
        String string = preferences != null ? preferences.getString("pref_centre_location", "") : null;
        visitorPresenter.fetchInfo(string != null ? string : empty);
    }

    public final AttendanceModeActivity activity;

}
