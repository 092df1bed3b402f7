/*
 * Declares the two outputs that CalendarPresenter drives: the parsed events and the PDF address.
 */
package app.events;

import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

import app.mvp.BaseView;

/**
 * Screen contract of the centre events calendar: the events of the loaded year, and the address
 * of the calendar's PDF once the service has made it.
 */
public interface CalendarScreen extends BaseView {
    /**
     * The list is null when the answer's JSON could not be parsed.
     */
    void showEvents(List<CalendarEntity> events);

    void showPdfUrl(String url);
}
