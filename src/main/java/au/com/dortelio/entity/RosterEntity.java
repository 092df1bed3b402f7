/*
 * Models the roster in three shapes. A week is read by Gson, with one HomePopupEntity list per
 * weekday plus rp, shiftBidding and leaves. A day is built on the device with the two-argument
 * constructor, and BaseEntity keeps its title and entries. A time sheet row is read for one staff
 * member and carries roster and check times. All times, dates and hours are strings as the server
 * sends them, and nothing here parses them or derives one from another, so rosterHours is not
 * worked out from rosterIn and rosterOut. Only weekStarting and the two check fields can be
 * changed after reading.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A week's roster from the server (the shifts of each weekday, responsible persons (rp), shift
 * bids and leaves), a day of it as shown in the roster pages (groupTitle, the day's entries as
 * children), or one staff member's time sheet row for a day.
 */
public final class RosterEntity extends BaseEntity {
    private String comments;
    @SerializedName("weekstarting")
    private String weekStarting;
    /**
     * The weekday lists have no initial value, so a day the server leaves out stays null, unlike
     * rp, shiftBidding and leaves below.
     */
    private List<HomePopupEntity> monday;
    private List<HomePopupEntity> tuesday;
    private List<HomePopupEntity> wednesday;
    private List<HomePopupEntity> thursday;
    private List<HomePopupEntity> friday;
    private List<HomePopupEntity> saturday;
    private List<HomePopupEntity> sunday;
    /**
     * Gson builds this class through the no-argument constructor, which runs these initializers,
     * so when the key is absent the list is empty rather than null. The getter hands back the held
     * list itself, so adding to it changes this roster.
     */
    private List<RosterEntity> rp = new ArrayList<>();
    @SerializedName("shiftbidding")
    private List<RosterEntity> shiftBidding = new ArrayList<>();
    /**
     * Typed as ArrayList rather than List, so getLeaves() gives callers ArrayList methods without
     * a copy.
     */
    private ArrayList<UserEntity> leaves = new ArrayList<>();
    /**
     * day and dayOfWeek come from separate keys; neither is derived from the other or from
     * weekStarting.
     */
    private String day;
    @SerializedName("dayofweek")
    private String dayOfWeek;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("staffname")
    private String staffName;
    private String session;
    @SerializedName("roomid")
    private String roomId;
    private String shift;
    @SerializedName("reportdate")
    private String reportDate;
    /**
     * The roster times and the check times come from separate keys and are never compared or
     * combined here.
     */
    @SerializedName("rosterin")
    private String rosterIn;
    @SerializedName("rosterout")
    private String rosterOut;
    @SerializedName("rosterhours")
    private String rosterHours;
    @SerializedName("checkintime")
    private String checkInTime;
    @SerializedName("checkouttime")
    private String checkOutTime;
    /**
     * checkInOutTime and checkInOutStatus are the only row fields with setters, so a row can take
     * new values for them in place without being read again.
     */
    @SerializedName("checkinouttime")
    private String checkInOutTime;
    @SerializedName("checkinoutstatus")
    private String checkInOutStatus;
    @SerializedName("frominout")
    private String fromInOut;
    @SerializedName("leavetype")
    private String leaveType;
    private String notes;

    public RosterEntity() {
    }

    /**
     * A day of the roster: the title shown for the day and its entries. Its rp, shiftBidding and
     * leaves lists start empty, ready to take the week's entries for that day.
     */
    public RosterEntity(String groupTitle, List<? extends BaseEntity> childList) {
        // Java runs this class's field initializers after super returns, so each day built here
        // gets its own new lists, and no two days share one.
        super(groupTitle, childList);
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getWeekStarting() {
        return this.weekStarting;
    }

    public final void setWeekStarting(String weekStarting) {
        this.weekStarting = weekStarting;
    }

    public final List<HomePopupEntity> getMonday() {
        return this.monday;
    }

    public final List<HomePopupEntity> getTuesday() {
        return this.tuesday;
    }

    public final List<HomePopupEntity> getWednesday() {
        return this.wednesday;
    }

    public final List<HomePopupEntity> getThursday() {
        return this.thursday;
    }

    public final List<HomePopupEntity> getFriday() {
        return this.friday;
    }

    public final List<HomePopupEntity> getSaturday() {
        return this.saturday;
    }

    public final List<HomePopupEntity> getSunday() {
        return this.sunday;
    }

    public final List<RosterEntity> getRp() {
        return this.rp;
    }

    public final List<RosterEntity> getShiftBidding() {
        return this.shiftBidding;
    }

    public final ArrayList<UserEntity> getLeaves() {
        return this.leaves;
    }

    public final String getDay() {
        return this.day;
    }

    public final String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getShift() {
        return this.shift;
    }

    public final String getReportDate() {
        return this.reportDate;
    }

    public final String getRosterIn() {
        return this.rosterIn;
    }

    public final String getRosterOut() {
        return this.rosterOut;
    }

    public final String getRosterHours() {
        return this.rosterHours;
    }

    public final String getCheckInTime() {
        return this.checkInTime;
    }

    public final String getCheckOutTime() {
        return this.checkOutTime;
    }

    public final String getCheckInOutTime() {
        return this.checkInOutTime;
    }

    public final void setCheckInOutTime(String checkInOutTime) {
        this.checkInOutTime = checkInOutTime;
    }

    public final String getCheckInOutStatus() {
        return this.checkInOutStatus;
    }

    public final void setCheckInOutStatus(String checkInOutStatus) {
        this.checkInOutStatus = checkInOutStatus;
    }

    public final String getFromInOut() {
        return this.fromInOut;
    }

    public final String getLeaveType() {
        return this.leaveType;
    }

    public final String getNotes() {
        return this.notes;
    }
}
