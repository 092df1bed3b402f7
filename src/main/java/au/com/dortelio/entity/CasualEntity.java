/*
 * Record mapped by Gson for one attendance booking: parent, child, room, vacancy, status, fee and
 * attendance date, each bound to a lowercase JSON key. It starts not expanded through the
 * defaulted base constructor. Only vacancy, status and fee can be changed after creation, by their
 * setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final class CasualEntity extends BaseEntity {
    private String parent;
    private String child;
    @SerializedName("childid")
    private final String childId;

    @SerializedName("roomid")
    private final String roomId;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("vacancy")
    private int vacancy;
    private String status;
    @SerializedName("fee")
    private float fee;
    @SerializedName("attendancedate")
    private String attendanceDate;

    public final String getParent() {
        return this.parent;
    }

    public final String getChild() {
        return this.child;
    }


    public final String getChildId() {
        return this.childId;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }


    public final int getVacancy() {
        return this.vacancy;
    }

    public final void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final float getFee() {
        return this.fee;
    }

    public final void setFee(float fee) {
        this.fee = fee;
    }

    public final String getAttendanceDate() {
        return this.attendanceDate;
    }

    public CasualEntity() {
        // The marker constructor with mask 1 selects the default, so the entity starts collapsed.
        // childId and roomId begin as empty strings until JSON supplies them.
        super(false, 1, null);
        roomId = "";
        childId = "";
    }
}
