/*
 * showMeetings receives the loaded list; showing and hiding the loading view comes from BaseView.
 */
package meetings;

import au.com.dortelio.entity.MeetingEntity;

import app.mvp.BaseView;

import java.util.List;

/**
 * View of the staff meeting minutes list.
 */
public interface StaffMeetingView extends BaseView {

    void showMeetings(List<MeetingEntity> list);
}
