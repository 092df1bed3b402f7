/*
 * View contract that receives the settings presenter's checked state after an update.
 */
package app.settings;

import app.mvp.BaseView;

public interface SettingsView extends BaseView {
    void setChecked(boolean checked);
}
