/*
 * Holds one staff meeting as Gson reads it, with @SerializedName mapping the lower-case JSON keys,
 * and exposes every value through getters only. The same type is reused for people: the attending,
 * apologies and staffAgendas lists contain MeetingEntity objects, so the staffId, staff, agenda
 * and dateAdded fields serve both the meeting and each entry.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A staff meeting. attending, apologies and staffAgendas hold one entry per staff member, each
 * carrying staffId and staff (and, for an agenda item, its agenda and dateAdded).
 */
public final class MeetingEntity extends BaseEntity {
    private String title;
    @SerializedName("staffid")
    private String staffId;
    private String staff;
    /**
     * meetingDate, meetingTime and nextMeeting stay as the server's text; only dateAdded is a
     * BaseEntity.DateEntity.
     */
    @SerializedName("meetingdate")
    private String meetingDate;
    @SerializedName("meetingtime")
    private String meetingTime;
    private String agenda;
    private String notes;
    private String minutes;
    @SerializedName("nextmeeting")
    private String nextMeeting;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    /**
     * Self-referential lists: a nested entry can carry its own lists in turn, and every list is
     * null when its key is missing.
     */
    private List<MeetingEntity> attending;
    private List<MeetingEntity> apologies;
    @SerializedName("staffagendas")
    private List<MeetingEntity> staffAgendas;
    /**
     * staffRequireIds and staffRequireNames are two independent lists; nothing in this class
     * checks that they match in length or order.
     */
    @SerializedName("staffrequireids")
    private List<String> staffRequireIds;
    @SerializedName("staffrequirenames")
    private List<String> staffRequireNames;

    public final String getTitle() {
        return this.title;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getMeetingDate() {
        return this.meetingDate;
    }

    public final String getMeetingTime() {
        return this.meetingTime;
    }

    public final String getAgenda() {
        return this.agenda;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getMinutes() {
        return this.minutes;
    }

    public final String getNextMeeting() {
        return this.nextMeeting;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final List<MeetingEntity> getAttending() {
        return this.attending;
    }

    public final List<MeetingEntity> getApologies() {
        return this.apologies;
    }

    public final List<MeetingEntity> getStaffAgendas() {
        return this.staffAgendas;
    }

    public final List<String> getStaffRequireIds() {
        return this.staffRequireIds;
    }

    public final List<String> getStaffRequireNames() {
        return this.staffRequireNames;
    }
}
