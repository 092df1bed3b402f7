/*
 * Display contract for rooms and reports; BaseView supplies the rest, such as hideLoading.
 */
package app.calvotor;

import app.mvp.BaseView;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface CalvoTorView extends BaseView {
    void showRooms(List<RoomEntity> list);
    void showReports(List<ReportEntity> list);
}
