/*
 * Implemented by the report host screen and called by its presenter's callbacks; RoomsCallback
 * calls onRoomsReady only after hideLoading.
 */
package reportscreen;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract of the report host screen: it first receives the titles of the report pages the
 * centre offers, then the rooms that every page filters by.
 */
public interface ReportActivityView extends BaseView {
    /**
     * The list is raw, so its element type is whatever the caller passes.
     */
    void onTitlesLoaded(ArrayList list);

    void onRoomsReady(List<RoomEntity> rooms);
}
