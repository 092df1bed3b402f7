/*
 * Screen contract through which the daily info presenter and its callbacks push reports, child
 * details and the end of recording.
 */
package app.dailyinfo;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.mvp.BaseView;

public interface DailyInfoView2 extends BaseView {
    void showReports(List<ReportEntity> list, boolean isSaveDailyInfo);

    void onRecordingDone();

    void showChildDetail(ChildDetailEntity childDetailEntity);
}
