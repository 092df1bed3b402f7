/*
 * Holds one room as Gson reads it from the server, or a list entry built on the device, depending
 * on which constructor is used; toString gives the label a spinner row shows. Keys without
 * @SerializedName (room, child, staffs, ratio) are read under the field's own name. Counts are
 * ints and ratio is a boolean, so a key the server leaves out reads as 0 or false, while the lists
 * and strings stay null.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A room of the centre: its name, the children and staff in it and whether the staff ratio is
 * met. The first room of a list also carries the centre-wide totals. Lists of rooms also hold
 * entries that are not rooms (such as "All" or a post filter) made with the two-argument
 * constructor.
 */
public final class RoomEntity extends BaseEntity implements Cloneable {
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    private String room;
    private List<UserEntity> child;
    private List<UserEntity> staffs;
    @SerializedName("childreninroom")
    private int childrenInRoom;
    @SerializedName("staffreqd")
    private int staffReqD;
    /**
     * False when the key is absent, so a room served without it reads as not meeting the ratio.
     */
    private boolean ratio;
    @SerializedName("totalchildrenincentre")
    private int totalChildrenInCentre;
    @SerializedName("totalstaffinrooms")
    private int totalStaffInRooms;
    @SerializedName("centrestaffrequirements")
    private int centreStaffRequirements;

    public RoomEntity() {
    }

    /**
     * An entry with the given id and name, such as a copy of a room or a filter entry.
     */
    public RoomEntity(String id, String roomName) {
        // This sets the id held by BaseEntity, not roomId, so getRoomId() stays null on entries
        // built here.
        setId(id);
        this.roomName = roomName;
    }

    /**
     * A copy sharing this room's field values; lists are shared, not copied.
     */
    @Override
    public RoomEntity clone() {
        try {
            // Object.clone copies every field one by one, BaseEntity's too; the class implements
            // Cloneable, so the catch branch cannot run and only wraps the checked exception.
            return (RoomEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final String getRoom() {
        return this.room;
    }

    public final List<UserEntity> getChild() {
        return this.child;
    }

    public final List<UserEntity> getStaffs() {
        return this.staffs;
    }

    public final int getChildrenInRoom() {
        return this.childrenInRoom;
    }

    public final int getStaffReqD() {
        return this.staffReqD;
    }

    public final boolean isRatio() {
        return this.ratio;
    }

    public final int getTotalChildrenInCentre() {
        return this.totalChildrenInCentre;
    }

    public final int getTotalStaffInRooms() {
        return this.totalStaffInRooms;
    }

    public final int getCentreStaffRequirements() {
        return this.centreStaffRequirements;
    }

    /** The room's name, as a spinner row shows it. */
    @Override
    public String toString() {
        return this.roomName;
    }
}
