/*
 * Lets the presenter's callbacks show rooms, grouped child reports and whether a delete succeeded,
 * on top of BaseView's loading calls.
 */
package app.sunscreen;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

public interface SunscreenReportView extends BaseView {
    void showRooms(List<RoomEntity> list);

    void showReports(ArrayList<ReportEntity> list);

    void onDeleteResult(boolean deleted);
}
