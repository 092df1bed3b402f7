/*
 * Screen contract for showing one setting entity and reacting once it is acknowledged.
 */
package app.documents;

import au.com.dortelio.entity.SettingEntity;

import app.mvp.BaseView;

public interface SettingView extends BaseView {

    void showSetting(SettingEntity settings);

    void onAcknowledged();
}
