/*
 * Holds one calendar day of casual bookings. Gson fills norroTia, vacancy, fee and bookedChildIds
 * from JSON, and every field also has a setter for values the calendar sets itself. Unannotated
 * fields match keys by their exact names, so time, day, valid, sun and selected could also arrive
 * in JSON. isBooked is the only method with logic; the rest store and return values unchanged.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One day in the casual booking calendar: its vacancy and fee for a room, the children already
 * booked, and the booking details (norroTia). The calendar also uses it for its own day cells
 * (time, day, valid, sun, hasEvent, hasForm).
 */
public final class DayAvailabilityEntity extends BaseEntity {
    @SerializedName("norrotia")
    private NorroTia norroTia;
    /**
     * vacancy is a primitive int that reads 0 when the key is missing, so an absent vacancy and a
     * full day look alike.
     */
    private int vacancy;
    /**
     * fee is a boxed Float that stays null when absent, which tells a missing fee apart from a fee
     * of zero; unboxing it without a check throws NullPointerException.
     */
    private Float fee;
    @SerializedName("bookedchildids")
    private ArrayList<String> bookedChildIds;
    /**
     * time is boxed as well and null until set; auto-unboxing a null time throws.
     */
    private Long time;
    private String day;
    private boolean valid;
    private boolean sun;
    @SerializedName("hasevent")
    private boolean hasEvent;
    @SerializedName("hasform")
    private boolean hasForm;
    @SerializedName("passday")
    private boolean passDay;
    private boolean selected;

    /**
     * Whether the given child is among the children booked on this day; a day with no list has
     * nobody booked.
     */
    public final boolean isBooked(String childId) {
        // Reads the field once into a local so the null check and the search use the same list.
        // contains compares with equals, so the id must match exactly: with ["12", "40"],
        // isBooked("40") is true and isBooked("4") is false.
        ArrayList<String> bookedChildIds = this.bookedChildIds;
        return bookedChildIds != null && bookedChildIds.contains(childId);
    }

    /**
     * The room and date a day's booking is for, with the excursion or form that comes with it.
     */
    public static final class NorroTia extends BaseEntity {
        /**
         * Every field here is text, attendanceDate included; it is kept as the string received and
         * not parsed to a date.
         */
        @SerializedName("roomid")
        private String roomId;
        @SerializedName("roomname")
        private String roomName;
        @SerializedName("attendancedate")
        private String attendanceDate;
        private String excursion;
        @SerializedName("excursionsid")
        private String excursionsId;
        @SerializedName("formname")
        private String formName;
        @SerializedName("formbuildersid")
        private String formBuildersId;

        public final String getRoomId() {
            return this.roomId;
        }

        /**
         * Only roomId, roomName and attendanceDate have setters, so those three can be set on a
         * new NorroTia, while the excursion and form fields are filled only by parsing.
         */
        public final void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public final String getRoomName() {
            return this.roomName;
        }

        public final void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public final String getAttendanceDate() {
            return this.attendanceDate;
        }

        public final void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public final String getExcursion() {
            return this.excursion;
        }

        public final String getExcursionsId() {
            return this.excursionsId;
        }

        public final String getFormName() {
            return this.formName;
        }

        public final String getFormBuildersId() {
            return this.formBuildersId;
        }
    }

    public final NorroTia getNorroTia() {
        return this.norroTia;
    }

    public final void setNorroTia(NorroTia norroTia) {
        this.norroTia = norroTia;
    }

    public final int getVacancy() {
        return this.vacancy;
    }

    public final void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }

    public final Float getFee() {
        return this.fee;
    }

    public final void setFee(Float fee) {
        this.fee = fee;
    }

    public final ArrayList<String> getBookedChildIds() {
        return this.bookedChildIds;
    }

    public final void setBookedChildIds(ArrayList<String> bookedChildIds) {
        this.bookedChildIds = bookedChildIds;
    }

    public final Long getTime() {
        return this.time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final String getDay() {
        return this.day;
    }

    public final void setDay(String day) {
        this.day = day;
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

    public final boolean isHasEvent() {
        return this.hasEvent;
    }

    public final void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    public final boolean isHasForm() {
        return this.hasForm;
    }

    public final void setHasForm(boolean hasForm) {
        this.hasForm = hasForm;
    }

    public final boolean isPassDay() {
        return this.passDay;
    }

    public final void setPassDay(boolean passDay) {
        this.passDay = passDay;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
