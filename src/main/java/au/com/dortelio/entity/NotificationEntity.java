/*
 * Represents one notification as Gson reads it: display text in title, notification and action,
 * who and when it concerns, a read flag, and a set of string link fields mapped from lower-case
 * keys by @SerializedName where they differ from the field names. Every field is read through a
 * getter, and read is the single field that setRead can change afterwards.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A notification for the signed-in user. Exactly one of the link fields (post, event, program,
 * roster, ...) names what it points at; an empty but present link opens the matching list.
 */
public final class NotificationEntity extends BaseEntity {
    private String title;
    private String notification;
    private String action;
    @SerializedName("username")
    private String userName;
    /**
     * createdDate and scheduleDate are BaseEntity.DateEntity objects, each null when its key is
     * absent.
     */
    @SerializedName("createddate")
    private BaseEntity.DateEntity createdDate;
    @SerializedName("scheduledate")
    private BaseEntity.DateEntity scheduleDate;
    /**
     * Primitive, so a missing read key parses as false and the notification counts as unread.
     */
    private boolean read;
    /**
     * Every link field is a plain string that is null when its key is absent, which is how a
     * missing link differs from a present but empty one; a check must test for null before
     * comparing with the empty string.
     */
    private String post;
    @SerializedName("postid")
    private String postId;
    @SerializedName("staffmessage")
    private String staffMessage;
    private String event;
    private String child;
    private String medication;
    @SerializedName("incidentreport")
    private String incidentReport;
    @SerializedName("staffdocuments")
    private String staffDocuments;
    @SerializedName("usefuldocuments")
    private String usefulDocuments;
    private String roster;
    @SerializedName("staffmeetings")
    private String staffMeetings;
    private String attendances;
    private String checklist;
    private String excursion;
    private String program;
    @SerializedName("dalvelix")
    private String dalveLix;
    private String tasks;
    private String boards;

    public final String getTitle() {
        return this.title;
    }

    public final String getNotification() {
        return this.notification;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final BaseEntity.DateEntity getCreatedDate() {
        return this.createdDate;
    }

    public final BaseEntity.DateEntity getScheduleDate() {
        return this.scheduleDate;
    }

    public final boolean isRead() {
        return this.read;
    }

    /**
     * Changes only this object; nothing here sends the new state anywhere.
     */
    public final void setRead(boolean read) {
        this.read = read;
    }

    public final String getPost() {
        return this.post;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getStaffMessage() {
        return this.staffMessage;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getChild() {
        return this.child;
    }

    public final String getMedication() {
        return this.medication;
    }

    public final String getIncidentReport() {
        return this.incidentReport;
    }

    public final String getStaffDocuments() {
        return this.staffDocuments;
    }

    public final String getUsefulDocuments() {
        return this.usefulDocuments;
    }

    public final String getRoster() {
        return this.roster;
    }

    public final String getStaffMeetings() {
        return this.staffMeetings;
    }

    public final String getAttendances() {
        return this.attendances;
    }

    public final String getChecklist() {
        return this.checklist;
    }

    public final String getExcursion() {
        return this.excursion;
    }

    public final String getProgram() {
        return this.program;
    }

    public final String getDalveLix() {
        return this.dalveLix;
    }

    public final String getTasks() {
        return this.tasks;
    }

    public final String getBoards() {
        return this.boards;
    }
}
