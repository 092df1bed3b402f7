/*
 * Both methods read the attached view at call time and do nothing once the screen has gone.
 * deliver hides loading and then passes the list through unchanged. fail only hides loading.
 */
package app.ui.settings;

import app.mvp.BasePresenter;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

/**
 * Presenter of the document lists. DocumentActivity starts the request for its list type and the
 * callback (SettingsFetchCallback, for every list type) hands
 * the documents to the attached view.
 */
public final class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Ends loading and shows the documents (null when the response had no body).
     */
    public final void deliver(List<SettingEntity> documents) {
        SettingsView view = this.view;
        if (view != null) {
            view.hideLoading();
            // The list arrives unsorted and possibly null, exactly as the callback received it, so
            // showSettings must cope with null.
            view.showSettings(documents);
        }
    }

    /**
     * Ends loading after a failed request; the list stays as it was.
     */
    public final void fail() {
        SettingsView view = this.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
