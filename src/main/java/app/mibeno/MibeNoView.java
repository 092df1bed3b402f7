/*
 * Screen contract driven by the presenter callbacks; showAttendances and showReports receive null
 * when their request fails, and showUnsignedAlert says whether an unsigned incident report was
 * found.
 */
package app.mibeno;

import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

public interface MibeNoView extends BaseView {
    void showReports(List<ReportEntity> reports);

    void showBaseEntities(List<? extends BaseEntity> entities);

    void showUnsignedAlert(boolean unsigned);

    void showAttendances(String key, String value, String value2, ArrayList<ReportEntity> modeEntities);

    void showSavedEntity(BaseEntity baseEntity);

    void onUploadFinished();
}
