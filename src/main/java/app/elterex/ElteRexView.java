/*
 * Screen contract for the hazard-log list, adding delivery of the loaded logs.
 */
package app.elterex;

import au.com.dortelio.entity.HazardEntity;

import java.util.List;

import app.mvp.BaseView;

public interface ElteRexView extends BaseView {
    void showHazardLogs(List<HazardEntity> logs);
}
