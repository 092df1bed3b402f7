package app.settings;

import app.mvp.BasePresenter;

/**
 * Presenter for the settings screen; it adds no behaviour of its own to the base presenter.
 */
public final class SettingsPresenter extends BasePresenter<SettingsView> {

}
