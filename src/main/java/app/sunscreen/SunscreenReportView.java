package app.sunscreen;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public interface SunscreenReportView extends BaseView {
    void showRooms(List<RoomEntity> list);

    /**
     * Receives reports already grouped one per child, sorted by child name.
     */
    void showReports(ArrayList list);

    void onDeleteResult(boolean deleted);
}
