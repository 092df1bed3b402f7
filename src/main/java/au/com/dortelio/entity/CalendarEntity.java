/*
 * Data holder used in two ways. As an event parsed from JSON, the serialized names map the
 * lower-case keys startdate, enddate, eventtype and centreclosed onto the fields, while title,
 * description and rooms keep their own names. As a calendar cell, day, time and the flags are
 * filled on the device. Those cell fields are transient, so Gson neither reads nor writes them,
 * and they start as null, 0 or false. rooms has no setter, so here only parsing fills it.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A calendar event, and also one day cell of CalendarView: for a cell, day, time and the flags are
 * set on the device, and eventType and centreClosed are copied from the day's event. Event types 1
 * to 3 mark attending, absent and casual days.
 */
public final class CalendarEntity extends BaseEntity {
    private String title;
    private String description;
    @SerializedName("startdate")
    private BaseEntity.DateEntity startDate;
    @SerializedName("enddate")
    private BaseEntity.DateEntity endDate;
    @SerializedName("eventtype")
    private int eventType;
    @SerializedName("centreclosed")
    private boolean centreClosed;
    /**
     * rooms is null when the key is missing, so callers must check before iterating.
     */
    private List<RoomEntity> rooms;
    private transient String day;
    private transient long time;
    private transient boolean valid;
    private transient boolean sun;
    private transient boolean today;
    private transient boolean hasEvent;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final BaseEntity.DateEntity getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(BaseEntity.DateEntity startDate) {
        this.startDate = startDate;
    }

    public final BaseEntity.DateEntity getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(BaseEntity.DateEntity endDate) {
        this.endDate = endDate;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final boolean isCentreClosed() {
        return this.centreClosed;
    }

    public final void setCentreClosed(boolean centreClosed) {
        this.centreClosed = centreClosed;
    }

    public final List<RoomEntity> getRooms() {
        return this.rooms;
    }

    public final String getDay() {
        return this.day;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final boolean isSun() {
        return this.sun;
    }

    public final void setSun(boolean sun) {
        this.sun = sun;
    }

    public final boolean isToday() {
        return this.today;
    }

    public final void setToday(boolean today) {
        this.today = today;
    }

    public final boolean isHasEvent() {
        return this.hasEvent;
    }

    public final void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }
}
