/*
 * Contract for a screen that lists casual entities and marks each casual's status as ok or not.
 */
package app.casual;

import app.mvp.BaseView;

import au.com.dortelio.entity.CasualEntity;

import java.util.List;

public interface CasualStaffView extends BaseView {
    void showCasualEntities(List<CasualEntity> casualEntities);
    void setStatus(String casualId, boolean isOk);
}
