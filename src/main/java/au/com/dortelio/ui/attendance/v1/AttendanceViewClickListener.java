/*
 * A click listener that carries a kind and a target. Its onClick treats the target as a
 * SettingFragment, inverts the development switch and saves the switch's new value.
 */
package au.com.dortelio.ui.attendance.v1;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.help.SettingFragment;
import app.resources2.ViewIds;
import prefs.AppPrefs;

/**
 * The development-mode row in Settings (kind 6, target SettingFragment): flips its switch and
 * stores the new state, which makes BaseApiClient use the test service for the next requests.
 */
public final class AttendanceViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AttendanceViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SettingFragment fragment = (SettingFragment) target;
        SwitchCompat developmentSwitch = (SwitchCompat) fragment.findCachedView(ViewIds.setting_sw_development_mode);
        // The switch is flipped in code here. The preference is then written from the switch's
        // state after the flip, so the stored value and the switch stay equal.
        developmentSwitch.setChecked(!developmentSwitch.isChecked());
        AppPrefs.putBoolean("pref_is_development_mode_enabled", developmentSwitch.isChecked());
    }
}
