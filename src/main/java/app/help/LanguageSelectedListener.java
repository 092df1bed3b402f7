/*
 * Reacts to a choice in the settings language spinner by storing the new language, applying it
 * through CollectionUtils and reopening the main screen.
 */
package app.help;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.analytics.CollectionUtils;

import app.config.NavigatorHolder;

import app.resources2.ViewIds;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SettingFragment fragment;

    public LanguageSelectedListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The text of the spinner's selected item is what counts, not the position or id
        // arguments.
        String obj = ((Spinner) this.fragment.findCachedView(ViewIds.setting_spn_language)).getSelectedItem().toString();
        SettingFragment settingFragment = this.fragment;
        String str = settingFragment.currentLanguage;
        // currentLanguage must be set before any selection arrives; a null value ends in a
        // NullPointerException from throw null.
        if (str == null) {
            xm.i_2.l("mCurrentLang");
            throw null;
        } else if (!cn.i_2.I(obj, str, true)) {
            String str2 = this.fragment.currentLanguage;
            if (str2 == null) {
                xm.i_2.l("mCurrentLang");
                throw null;
            } else if (!(str2.length() == 0)) {
                SettingFragment settingFragment2 = this.fragment;
                // The new value is stored before setLanguage runs and before openMain reopens the
                // main screen.
                settingFragment2.currentLanguage = obj;
                CollectionUtils.setLanguage(settingFragment2.getActivityOrThrow(), obj);
                NavigatorHolder.Navigator.openMain(this.fragment.getActivityOrThrow(), false, 1);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
