/*
 * Gives the RSVP presenter two ways to report: the event's calendar entries and whether an RSVP
 * succeeded.
 */
package app.ui.clicks;

import app.mvp.BaseView;
import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

public interface RsvpView extends BaseView {
    void showCalendarEntries(List<CalendarEntity> calendarEntities);

    void showRsvpResult(boolean success);
}
