/*
 * Contract of a document list screen: on top of BaseView's hideLoading, it receives the list of a
 * finished request.
 */
package app.ui.settings;

import app.mvp.BaseView;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

/**
 * View of a document list (useful, my or staff documents): the documents loaded, null when none
 * came back.
 */
public interface SettingsView extends BaseView {

    void showSettings(List<SettingEntity> list);
}
