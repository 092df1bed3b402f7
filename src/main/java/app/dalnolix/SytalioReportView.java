package app.dalnolix;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

/**
 * View for the sytalio report screen; the presenter's callbacks call it only when the presenter
 * still holds a view.
 */
public interface SytalioReportView extends BaseView {

    void showRooms(List<RoomEntity> rooms);

    /**
     * Takes a mixed list of header rows and report rows, in the order built by ReportListCallback.
     */
    void showReports(ArrayList reports);

    void onDeleted(boolean deleted);
}
