/*
 * Holds one child's daily-report record, parsed by Gson from the server and also built or edited
 * on the device, which is why most fields here have setters. The lists appliedTimes, sleep and
 * bottles hold ReportEntity objects, so one class serves both a child's row and each timed entry
 * within it. Meals travel as text and come back either raw through the ...Text getters or as a
 * number through portionOf. Three transient fields hold state that Gson never reads or writes, and
 * clone gives a shallow copy whose scalar fields can be changed without touching the original.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A child's record in the daily reports: attendance and sign-in/out, meals, drinks and bottles,
 * sunscreen, sleep checks, temperatures, sytalio changes and notes. Each report screen fills the
 * part it needs. Meals are kept as the text the server stores (a portion like "0.75", or
 * "yes"/"no"); the getMeal() form reads it as a number. Water, milk, amount and the numeric bottle
 * keep the capitalised keys the report serializers send.
 */
public final class ReportEntity extends BaseEntity implements Cloneable {
    private String child;
    @SerializedName("childid")
    private String childId;
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    @SerializedName("attendancedate")
    private String attendanceDate;
    private String room;
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    /**
     * notes and note are two separate fields; only note has a setter.
     */
    private String notes;
    private String note;
    @SerializedName("mediaurl")
    private String mediaUrl;
    private String comments;
    private String handover;
    @SerializedName("sessionofcare")
    private String sessionOfCare;
    /**
     * Primitive int, so a missing status key reads as 0.
     */
    private int status;
    /**
     * Boxed Boolean with three states: null when the key was absent, or an explicit true or false;
     * setPending(null) puts it back to the absent state.
     */
    private Boolean pending;
    /**
     * attending, norroTia, inCentre, roomObject and sunscreen are primitives that read false when
     * their keys are missing.
     */
    private boolean attending;
    @SerializedName("norrotia")
    private boolean norroTia;
    @SerializedName("incentre")
    private boolean inCentre;
    @SerializedName("roomobject")
    private boolean roomObject;
    private boolean sunscreen;
    private String tag;
    @SerializedName("sytaliotype")
    private String sytalioType;
    /**
     * signIn and signOut stay null unless the JSON sets them; isEmptyAttendance tests them
     * together with the parent ids.
     */
    @SerializedName("signin")
    private BaseEntity.DateEntity signIn;
    @SerializedName("signout")
    private BaseEntity.DateEntity signOut;
    @SerializedName("signinparent")
    private String signInParent;
    @SerializedName("signinparentid")
    private String signInParentId;
    @SerializedName("signoutparent")
    private String signOutParent;
    @SerializedName("signoutparentid")
    private String signOutParentId;
    @SerializedName("signaturein")
    private String signatureIn;
    @SerializedName("signatureout")
    private String signatureOut;
    /**
     * Declared as ArrayList rather than List, so setAttendances accepts only an ArrayList.
     */
    private ArrayList<AttendanceEntity> attendances;
    private String temperature;
    @SerializedName("temperaturetime")
    private BaseEntity.DateEntity temperatureTime;
    @SerializedName("appliedtime")
    private BaseEntity.DateEntity appliedTime;
    /**
     * appliedTimes, sleep and bottles nest ReportEntity objects inside a ReportEntity, so each
     * entry carries every field of this class, most of them left at their defaults.
     */
    @SerializedName("appliedtimes")
    private List<ReportEntity> appliedTimes;
    @SerializedName("changeby")
    private String changeBy;
    @SerializedName("changetype")
    private String changeType;
    private BaseEntity.DateEntity timestamp;
    private String position;
    @SerializedName("username")
    private String userName;
    private List<ReportEntity> sleep;
    @SerializedName("bottleid")
    private String bottleId;
    @SerializedName("fedbyid")
    private String fedById;
    @SerializedName("postid")
    private String postId;
    /**
     * bottleTime is text and bottleTimeDate is a BaseEntity.DateEntity; each has its own setter,
     * and nothing here keeps the two in step.
     */
    @SerializedName("bottletime")
    private String bottleTime;
    @SerializedName("bottletimedate")
    private BaseEntity.DateEntity bottleTimeDate;
    private List<ReportEntity> bottles;
    @SerializedName("Amount")
    private int amount;
    @SerializedName("Water")
    private int water;
    @SerializedName("Milk")
    private int milk;
    @SerializedName("sunscreenam")
    private String sunScreenAm;
    @SerializedName("sunscreenpm")
    private String sunScreenPm;
    @SerializedName("insectrepellent")
    private String insectRepellent;
    @SerializedName("morningtea")
    private String morningTea;
    @SerializedName("morningteanote")
    private String morningTeaNote;
    private String lunch1;
    @SerializedName("lunch1note")
    private String lunch1Note;
    private String lunch2;
    @SerializedName("lunch2note")
    private String lunch2Note;
    @SerializedName("afternoontea")
    private String afternoonTea;
    @SerializedName("afternoonteanote")
    private String afternoonTeaNote;
    private String dinner;
    @SerializedName("dinnernote")
    private String dinnerNote;
    private String breakfast;
    @SerializedName("breakfastnote")
    private String breakfastNote;
    /**
     * The keys stay as written, latesnake for the meal and latesnacknote for its note, because the
     * annotation fixes them: renaming the Java field leaves the key alone, while editing the
     * annotation changes what Gson reads.
     */
    @SerializedName("latesnake")
    private String lateSnake;
    @SerializedName("latesnacknote")
    private String lateSnackNote;
    /**
     * Bottle amount as a number, under "Bottle".
     */
    @SerializedName("Bottle")
    private double bottle;
    /**
     * Bottle as free text. Kept under "igooo" so that plain Gson leaves the "bottle" key, which
     * comes either as text or as a list of feeds, to ReportDeserializer.
     */
    @SerializedName("igooo")
    private String bottleText;
    /**
     * Monday to Friday attendance texts, filled on the device when reports are grouped by child.
     */
    private transient String[] attendanceReport = new String[5];
    /**
     * Temperature typed on the device, before it is sent.
     */
    private transient String enterTemperature;
    /**
     * A header row of a grouped list, built on the device.
     */
    private transient boolean header;

    public final String getChild() {
        return this.child;
    }

    public final void setChild(String child) {
        this.child = child;
    }

    public final String getChildId() {
        return this.childId;
    }

    public final void setChildId(String childId) {
        this.childId = childId;
    }

    /**
     * centre and centreId have setters but no getters here; Gson still writes them under centre
     * and centreid.
     */
    public final void setCentre(String centre) {
        this.centre = centre;
    }

    public final void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    /**
     * attendanceDate is plain text, and nothing here parses or validates it.
     */
    public final String getAttendanceDate() {
        return this.attendanceDate;
    }

    public final void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public final String getRoom() {
        return this.room;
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

    public final String getStaff() {
        return this.staff;
    }

    public final void setStaff(String staff) {
        this.staff = staff;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getComments() {
        return this.comments;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final String getHandover() {
        return this.handover;
    }

    public final String getSessionOfCare() {
        return this.sessionOfCare;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final Boolean getPending() {
        return this.pending;
    }

    public final void setPending(Boolean pending) {
        this.pending = pending;
    }

    public final boolean isAttending() {
        return this.attending;
    }

    public final boolean isNorroTia() {
        return this.norroTia;
    }

    public final boolean isInCentre() {
        return this.inCentre;
    }

    public final boolean isRoomObject() {
        return this.roomObject;
    }

    public final boolean isSunscreen() {
        return this.sunscreen;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * sytalioType has no getter in this class; Gson writes it under sytaliotype.
     */
    public final void setSytalioType(String sytalioType) {
        this.sytalioType = sytalioType;
    }

    public final BaseEntity.DateEntity getSignIn() {
        return this.signIn;
    }

    public final BaseEntity.DateEntity getSignOut() {
        return this.signOut;
    }

    public final String getSignInParent() {
        return this.signInParent;
    }

    public final String getSignInParentId() {
        return this.signInParentId;
    }

    public final String getSignOutParent() {
        return this.signOutParent;
    }

    public final String getSignOutParentId() {
        return this.signOutParentId;
    }

    public final String getSignatureIn() {
        return this.signatureIn;
    }

    public final void setSignatureIn(String signatureIn) {
        this.signatureIn = signatureIn;
    }

    public final String getSignatureOut() {
        return this.signatureOut;
    }

    /**
     * Returns the stored list itself, and setAttendances stores the list it is given, so changes
     * through either reference show in this record.
     */
    public final ArrayList<AttendanceEntity> getAttendances() {
        return this.attendances;
    }

    public final void setAttendances(ArrayList<AttendanceEntity> attendances) {
        this.attendances = attendances;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final BaseEntity.DateEntity getTemperatureTime() {
        return this.temperatureTime;
    }

    public final BaseEntity.DateEntity getAppliedTime() {
        return this.appliedTime;
    }

    public final void setAppliedTime(BaseEntity.DateEntity appliedTime) {
        this.appliedTime = appliedTime;
    }

    public final List<ReportEntity> getAppliedTimes() {
        return this.appliedTimes;
    }

    public final void setAppliedTimes(List<ReportEntity> appliedTimes) {
        this.appliedTimes = appliedTimes;
    }

    public final String getChangeBy() {
        return this.changeBy;
    }

    public final String getChangeType() {
        return this.changeType;
    }

    public final BaseEntity.DateEntity getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(BaseEntity.DateEntity timestamp) {
        this.timestamp = timestamp;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final List<ReportEntity> getSleep() {
        return this.sleep;
    }

    public final String getBottleId() {
        return this.bottleId;
    }

    /**
     * fedById likewise has only a setter here and reaches the JSON under fedbyid.
     */
    public final void setFedById(String fedById) {
        this.fedById = fedById;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * bottleTime also has no getter here; it is written out under bottletime.
     */
    public final void setBottleTime(String bottleTime) {
        this.bottleTime = bottleTime;
    }

    public final BaseEntity.DateEntity getBottleTimeDate() {
        return this.bottleTimeDate;
    }

    public final void setBottleTimeDate(BaseEntity.DateEntity bottleTimeDate) {
        this.bottleTimeDate = bottleTimeDate;
    }

    public final List<ReportEntity> getBottles() {
        return this.bottles;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getBottles.
     */
    public final void setBottles(List<ReportEntity> bottles) {
        this.bottles = bottles;
    }

    /**
     * amount, water and milk are ints read from Amount, Water and Milk, each 0 when its key is
     * missing.
     */
    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final int getWater() {
        return this.water;
    }

    public final void setWater(int water) {
        this.water = water;
    }

    public final int getMilk() {
        return this.milk;
    }

    public final void setMilk(int milk) {
        this.milk = milk;
    }

    public final String getSunScreenAm() {
        return this.sunScreenAm;
    }

    public final void setSunScreenAm(String sunScreenAm) {
        this.sunScreenAm = sunScreenAm;
    }

    public final String getSunScreenPm() {
        return this.sunScreenPm;
    }

    public final void setSunScreenPm(String sunScreenPm) {
        this.sunScreenPm = sunScreenPm;
    }

    public final String getInsectRepellent() {
        return this.insectRepellent;
    }

    public final void setInsectRepellent(String insectRepellent) {
        this.insectRepellent = insectRepellent;
    }

    public final String getMorningTeaNote() {
        return this.morningTeaNote;
    }

    public final void setMorningTeaNote(String morningTeaNote) {
        this.morningTeaNote = morningTeaNote;
    }

    public final String getLunch1Note() {
        return this.lunch1Note;
    }

    public final void setLunch1Note(String lunch1Note) {
        this.lunch1Note = lunch1Note;
    }

    public final String getLunch2Note() {
        return this.lunch2Note;
    }

    public final void setLunch2Note(String lunch2Note) {
        this.lunch2Note = lunch2Note;
    }

    public final String getAfternoonTeaNote() {
        return this.afternoonTeaNote;
    }

    public final void setAfternoonTeaNote(String afternoonTeaNote) {
        this.afternoonTeaNote = afternoonTeaNote;
    }

    public final String getDinnerNote() {
        return this.dinnerNote;
    }

    public final void setDinnerNote(String dinnerNote) {
        this.dinnerNote = dinnerNote;
    }

    public final String getBreakfastNote() {
        return this.breakfastNote;
    }

    public final void setBreakfastNote(String breakfastNote) {
        this.breakfastNote = breakfastNote;
    }

    public final String getLateSnackNote() {
        return this.lateSnackNote;
    }

    public final void setLateSnackNote(String lateSnackNote) {
        this.lateSnackNote = lateSnackNote;
    }

    /**
     * The numeric bottle amount, 0.0 when no Bottle key was read and unrelated to getBottleText.
     */
    public final double getBottle() {
        return this.bottle;
    }

    /**
     * setBottle is overloaded: setBottle(120) widens the int to double and sets this number, while
     * setBottle("120") sets bottleText, and setBottle(null) also picks the String form because
     * null cannot become a double.
     */
    public final void setBottle(double bottle) {
        this.bottle = bottle;
    }

    public final String getBottleText() {
        return this.bottleText;
    }

    public final void setBottle(String bottleText) {
        this.bottleText = bottleText;
    }

    /**
     * Returns the live array of five slots, Monday to Friday, each null until filled; it is
     * non-null after construction because the field initialiser runs in the no-argument
     * constructor Gson uses, and a clone shares the same array.
     */
    public final String[] getAttendanceReport() {
        return this.attendanceReport;
    }

    /**
     * Transient, so Gson neither reads nor writes it, and it is independent of temperature, which
     * has no setter here.
     */
    public final String getEnterTemperature() {
        return this.enterTemperature;
    }

    public final void setEnterTemperature(String enterTemperature) {
        this.enterTemperature = enterTemperature;
    }

    /**
     * Transient and false by default, so parsed records are never headers; only setHeader(true)
     * marks one.
     */
    public final boolean isHeader() {
        return this.header;
    }

    public final void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * True while the record holds no sign-in and no sign-out, as for a day not yet attended.
     */
    public final boolean isEmptyAttendance() {
        // For example, signInParentId "", signOutParentId null and both dates null give true,
        // while a signIn date alone, or an id of " ", gives false, since isEmpty does not trim.
        return isEmpty(signInParentId) && isEmpty(signOutParentId)
                && signIn == null && signOut == null;
    }

    /**
     * getMorningTeaText returns the stored text unchanged and getMorningTea turns it into a
     * number; every meal has the same pair.
     */
    public final String getMorningTeaText() {
        return this.morningTea;
    }

    /**
     * For example, "0.75" gives 0.75 while "yes" and null both give 0, so 0 cannot tell an uneaten
     * meal from one never recorded; the Text getter shows the difference.
     */
    public final double getMorningTea() {
        return portionOf(this.morningTea);
    }

    /**
     * Stores the text as given with no check that it is a number or yes/no; portionOf decides
     * later what it is worth.
     */
    public final void setMorningTea(String morningTea) {
        this.morningTea = morningTea;
    }

    public final String getLunch1Text() {
        return this.lunch1;
    }

    public final double getLunch1() {
        return portionOf(this.lunch1);
    }

    public final void setLunch1(String lunch1) {
        this.lunch1 = lunch1;
    }

    public final String getLunch2Text() {
        return this.lunch2;
    }

    public final double getLunch2() {
        return portionOf(this.lunch2);
    }

    public final void setLunch2(String lunch2) {
        this.lunch2 = lunch2;
    }

    public final String getAfternoonTeaText() {
        return this.afternoonTea;
    }

    public final double getAfternoonTea() {
        return portionOf(this.afternoonTea);
    }

    public final void setAfternoonTea(String afternoonTea) {
        this.afternoonTea = afternoonTea;
    }

    public final String getDinnerText() {
        return this.dinner;
    }

    public final double getDinner() {
        return portionOf(this.dinner);
    }

    public final void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public final String getBreakfastText() {
        return this.breakfast;
    }

    public final double getBreakfast() {
        return portionOf(this.breakfast);
    }

    public final void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    /**
     * Reads the value stored under latesnake; the numeric form follows the same portionOf rules as
     * the other meals.
     */
    public final String getLateSnakeText() {
        return this.lateSnake;
    }

    public final double getLateSnake() {
        return portionOf(this.lateSnake);
    }

    public final void setLateSnake(String lateSnake) {
        this.lateSnake = lateSnake;
    }

    /**
     * A copy sharing this report's field values; lists are shared, not copied.
     */
    @Override
    public ReportEntity clone() {
        // super.clone copies every field of this object and of BaseEntity one level deep,
        // transient ones included, so header and enterTemperature carry over while the lists and
        // the attendanceReport array remain the same objects.
        try {
            return (ReportEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it in AssertionError
            // keeps clone free of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * A meal is stored as text: a portion such as "0.75" in portion mode, or "yes"/"no" when
     * ticked. Text that is not a number counts as 0, so "yes" reads as 0 here.
     */
    private static double portionOf(String value) {
        // A null meal, never recorded, reads as 0 before trim is called.
        if (value == null) {
            return 0;
        }
        try {
            // trim lets " 0.5 " read as 0.5; Double.parseDouble also accepts forms such as "1e2",
            // which reads as 100.0, while "0,75" with a comma fails.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            // Any text that does not parse, such as "yes", "no" or "", falls back to 0 instead of
            // throwing, so the numeric meal getters do not fail on such input.
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        // Only null and the zero-length string count as empty; whitespace such as " " does not.
        return value == null || value.isEmpty();
    }
}
