/*
 * Gives the re-enrolment presenter three ways to report: the add result, the centre info and the
 * children list. The last two may receive null.
 */
package app.welterex;

import app.mvp.BaseView;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface WelteRexView extends BaseView {
    void showAddResult(boolean success);
    void showInfo(InfoEntity infoEntity);
    void showUsers(List<UserEntity> users);
}
