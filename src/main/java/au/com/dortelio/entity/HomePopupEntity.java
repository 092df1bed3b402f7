/*
 * Carries one row for several lists: Gson fills the fields from JSON, the info constructor builds
 * a text-only row in code, and the two setters let code change the user fields of a row
 * afterwards. Which fields are set depends on the list the row came from; all others stay null or
 * false.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A row in a popup list or a roster day: a user who liked or viewed a post (id, username,
 * userType), a tag or outcome line (info), or a rostered shift of a staff member.
 */
public final class HomePopupEntity extends BaseEntity {
    private String info;
    private String username;
    @SerializedName("usertype")
    private String userType;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    private String shift;
    /**
     * start and end are plain strings, while startDate and endDate use DateEntity; both pairs come
     * straight from JSON, and nothing here keeps them in step.
     */
    private String start;
    private String end;
    @SerializedName("startdate")
    private BaseEntity.DateEntity startDate;
    @SerializedName("enddate")
    private BaseEntity.DateEntity endDate;
    private String lunch;
    private String qualifications;
    /**
     * The three health flags are primitives, so a missing key reads as false rather than unknown.
     */
    private boolean asthma;
    @SerializedName("firstaid")
    private boolean firstAid;
    private boolean anaphylaxis;

    /**
     * Declared because the String constructor would otherwise remove the implicit no-argument one,
     * which Gson uses to create rows while parsing.
     */
    public HomePopupEntity() {
    }

    /**
     * A line of text shown as is, such as a tag or an outcome.
     */
    public HomePopupEntity(String info) {
        this.info = info;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final String getShift() {
        return this.shift;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getEnd() {
        return this.end;
    }

    public final BaseEntity.DateEntity getStartDate() {
        return this.startDate;
    }

    public final BaseEntity.DateEntity getEndDate() {
        return this.endDate;
    }

    public final String getLunch() {
        return this.lunch;
    }

    public final String getQualifications() {
        return this.qualifications;
    }

    public final boolean isAsthma() {
        return this.asthma;
    }

    public final boolean isFirstAid() {
        return this.firstAid;
    }

    public final boolean isAnaphylaxis() {
        return this.anaphylaxis;
    }
}
