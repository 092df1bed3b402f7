/*
 * Forwards results to the attached view. Each method reads view once into a local, so the null
 * check and the call use the same reference.
 */
package h7;

import app.mvp.BasePresenter;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

/**
 * Presenter of ResponsivePersonFragment. The requests are started by the fragment; the observers
 * hand their results here, and each result reaches the view only while one is attached.
 */
public final class ResponsivePersonPresenter extends BasePresenter<ResponsivePersonView> {

    /**
     * Shows the UV alert of the centre; null hides the alert views.
     */
    public final void onCentreInfo(InfoEntity infoEntity) {
        ResponsivePersonView view = this.view;
        if (view != null) {
            view.showUvAlert(infoEntity);
        }
    }

    /**
     * Shows the responsible person; nothing is shown for null.
     */
    public final void onResponsiblePerson(UserEntity userEntity) {
        ResponsivePersonView view = this.view;
        // Unlike onCentreInfo, a null user is dropped here rather than passed on, so whatever the
        // view last showed stays.
        if (view != null && userEntity != null) {
            view.showStaff(userEntity);
        }
    }
}
