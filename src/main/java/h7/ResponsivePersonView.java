/*
 * Implemented by the panel screen so that ResponsivePersonPresenter can push both of the results
 * it receives.
 */
package h7;

import app.mvp.BaseView;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

/**
 * View of the responsible-person panel: the UV alert of the centre (null hides it) and the staff
 * member on duty.
 */
public interface ResponsivePersonView extends BaseView {

    void showUvAlert(InfoEntity infoEntity);

    void showStaff(UserEntity userEntity);
}
