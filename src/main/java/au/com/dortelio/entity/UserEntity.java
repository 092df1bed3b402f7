/*
 * Holds every field the server sends for any kind of person, each read by Gson under its own
 * lowercase key. A given payload fills only some of them, so the rest stay null, false or 0.
 * Nothing here derives one field from another: name is kept apart from firstName and surname, and
 * email from emailAddress. Only some fields have setters, such as token, roomId and childId; the
 * rest have none in this class. clone gives a shallow copy whose own fields can then be changed,
 * and toString returns name for spinner rows.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A person known to the app: a signed-in user, a staff member, a parent, a child or a visitor.
 * Each screen reads the part it needs. A list of people may also hold room header rows
 * (roomObject) that carry only a room name. The weekday flags say which days a child attends
 * (Monday to Friday, in two alternating weeks).
 */
public final class UserEntity extends BaseEntity implements Cloneable {
    /**
     * userId, staffId, childId and parentId come from separate keys, and none is copied into
     * another here, so code must read the one the payload used.
     */
    @SerializedName("userid")
    private String userId;
    private String username;
    /**
     * name, firstName and surname are independent; a payload with only firstname and surname
     * leaves getName() null.
     */
    private String name;
    @SerializedName("firstname")
    private String firstName;
    private String surname;
    @SerializedName("usertype")
    private String userType;
    @SerializedName("stafftype")
    private String staffType;
    private String title;
    private String token;
    private String password;
    /**
     * A boxed Boolean, unlike the other flags: it is null when the key is absent, so unboxing it
     * without a check throws NullPointerException.
     */
    private Boolean developer;
    private String email;
    /**
     * email and emailAddress are two keys kept apart; neither falls back to the other.
     */
    @SerializedName("emailaddress")
    private String emailAddress;
    private String phone;
    @SerializedName("homephone")
    private String homePhone;
    @SerializedName("workphone")
    private String workPhone;
    @SerializedName("contactno")
    private String contactNo;
    /**
     * A primitive flag, so a missing key reads as false.
     */
    @SerializedName("contactnoprivate")
    private boolean contactNoPrivate;
    /**
     * address, suburb, state and postCode are separate strings and are never joined here.
     */
    private String address;
    private String suburb;
    private String state;
    @SerializedName("postcode")
    private String postCode;
    private String relationship;
    /**
     * crn, organisation, company, reason, wwcc, visitorPicture and photoId are plain strings kept
     * as read; none is checked or formatted here.
     */
    private String crn;
    private String organisation;
    private String company;
    private String reason;
    private String wwcc;
    @SerializedName("visitorpicture")
    private String visitorPicture;
    @SerializedName("photoid")
    private String photoId;
    private String info;
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("staffname")
    private String staffName;
    /**
     * position, profile and qualification are single strings, while registeredPositions and
     * medicalQualifications below are lists; the two kinds are never merged.
     */
    private String position;
    private String profile;
    private String qualification;
    /**
     * Lists of plain strings, null when the key is absent rather than empty.
     */
    @SerializedName("registeredpositions")
    private List<String> registeredPositions;
    @SerializedName("medicalqualifications")
    private List<String> medicalQualifications;
    /**
     * emergencyContact and emergencyContactNo are separate from contactNo and the phone fields,
     * and none falls back to another.
     */
    @SerializedName("emergencycontact")
    private String emergencyContact;
    @SerializedName("emergencycontactno")
    private String emergencyContactNo;
    @SerializedName("nextofkin")
    private String nextOfKin;
    /**
     * taxId, bankBsb, bankAccount and usi are held as strings, so their text is kept exactly as
     * read.
     */
    @SerializedName("taxid")
    private String taxId;
    @SerializedName("bankbsb")
    private String bankBsb;
    @SerializedName("bankaccount")
    private String bankAccount;
    private String usi;
    /**
     * child and childId are both strings from separate keys; setChild and setChildId each change
     * only their own field.
     */
    private String child;
    @SerializedName("childid")
    private String childId;
    /**
     * dob, statusDate and datetime are read as BaseEntity.DateEntity objects, so each is null when
     * its key is absent.
     */
    private BaseEntity.DateEntity dob;
    /**
     * allergies and medication are flags read apart from allergiesDescription and
     * severeMedicalCondition. A description can be present while the flag is false, and nothing
     * here checks them against each other.
     */
    private boolean allergies;
    @SerializedName("allergiesdescription")
    private String allergiesDescription;
    @SerializedName("severemedicalcondition")
    private String severeMedicalCondition;
    private boolean medication;
    /**
     * attending, inCentre, noPost and socialMedia each default to false when the server leaves
     * their key out.
     */
    private boolean attending;
    @SerializedName("incentre")
    private boolean inCentre;
    @SerializedName("nopost")
    private boolean noPost;
    @SerializedName("socialmedia")
    private boolean socialMedia;
    /**
     * tags holds OutcomeEntity objects, the same type the upload tag lists use.
     */
    private List<OutcomeEntity> tags;
    private ArrayList<ReportEntity> sleep;
    /**
     * sytalio and sytalioTime have setters; sytalioType and sytalioRashCream have none, and the
     * flag is false when its key is absent.
     */
    private String sytalio;
    @SerializedName("sytaliotime")
    private String sytalioTime;
    @SerializedName("sytaliotype")
    private String sytalioType;
    @SerializedName("sytaliorashcream")
    private boolean sytalioRashCream;
    @SerializedName("parentid")
    private String parentId;
    @SerializedName("parentname")
    private String parentName;
    /**
     * Unlike focusGroup, these children are ReportEntity objects, not UserEntity, and they are
     * separate from the child string.
     */
    private List<ReportEntity> children;
    private List<RoomEntity> rooms;
    /** The children this staff member looks after, offered as a group when tagging. */
    @SerializedName("focusgroup")
    private List<UserEntity> focusGroup;
    /**
     * Two room assignments, each an id and a name under its own keys.
     */
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("roomid2")
    private String roomId2;
    @SerializedName("roomname2")
    private String roomName2;
    /**
     * False for every person read without the key, so only rows marked through
     * setRoomObject(true), or served with the key set, count as room headers.
     */
    @SerializedName("roomobject")
    private boolean roomObject;
    /**
     * status is a plain string; nothing here limits it to a set of values.
     */
    private String status;
    @SerializedName("statusdate")
    private BaseEntity.DateEntity statusDate;
    /**
     * An int, so a missing day key reads as 0.
     */
    private int day;
    private BaseEntity.DateEntity datetime;
    /**
     * user is a plain string from its own key, separate from username and userId.
     */
    private String user;
    /**
     * Each of the twenty attendance flags has its own key and defaults to false, so a child served
     * with none of them set attends no day.
     */
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    @SerializedName("mondayalt")
    private boolean mondayAlt;
    @SerializedName("tuesdayalt")
    private boolean tuesdayAlt;
    @SerializedName("wednesdayalt")
    private boolean wednesdayAlt;
    @SerializedName("thursdayalt")
    private boolean thursdayAlt;
    @SerializedName("fridayalt")
    private boolean fridayAlt;
    private boolean monday2;
    private boolean tuesday2;
    private boolean wednesday2;
    private boolean thursday2;
    private boolean friday2;
    @SerializedName("monday2alt")
    private boolean monday2Alt;
    @SerializedName("tuesday2alt")
    private boolean tuesday2Alt;
    @SerializedName("wednesday2alt")
    private boolean wednesday2Alt;
    @SerializedName("thursday2alt")
    private boolean thursday2Alt;
    @SerializedName("friday2alt")
    private boolean friday2Alt;

    /**
     * A copy sharing this user's field values; lists are shared, not copied.
     */
    @Override
    public UserEntity clone() {
        try {
            // Object.clone copies each field, BaseEntity's too. Setters called on the copy, such
            // as setRoomName or setRoomObject, leave the original unchanged, while adding to a
            // shared list changes both. The class implements Cloneable, so the catch branch cannot
            // run.
            return (UserEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Setters in this class store the given value as is, with no trimming or checks, so any format
     * rule is up to the caller.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }

    public final String getStaffType() {
        return this.staffType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final Boolean getDeveloper() {
        return this.developer;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getHomePhone() {
        return this.homePhone;
    }

    public final String getWorkPhone() {
        return this.workPhone;
    }

    public final String getContactNo() {
        return this.contactNo;
    }

    public final boolean isContactNoPrivate() {
        return this.contactNoPrivate;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getSuburb() {
        return this.suburb;
    }

    public final String getState() {
        return this.state;
    }

    public final String getPostCode() {
        return this.postCode;
    }

    public final String getRelationship() {
        return this.relationship;
    }

    public final String getCrn() {
        return this.crn;
    }

    public final String getOrganisation() {
        return this.organisation;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getWwcc() {
        return this.wwcc;
    }

    public final String getVisitorPicture() {
        return this.visitorPicture;
    }

    public final String getPhotoId() {
        return this.photoId;
    }

    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    /**
     * Like the other id setters, this changes only its own field; userId and childId keep their
     * values.
     */
    public final void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final String getPosition() {
        return this.position;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final String getQualification() {
        return this.qualification;
    }

    public final List<String> getRegisteredPositions() {
        return this.registeredPositions;
    }

    public final List<String> getMedicalQualifications() {
        return this.medicalQualifications;
    }

    public final String getEmergencyContact() {
        return this.emergencyContact;
    }

    public final String getEmergencyContactNo() {
        return this.emergencyContactNo;
    }

    public final String getNextOfKin() {
        return this.nextOfKin;
    }

    public final String getTaxId() {
        return this.taxId;
    }

    public final String getBankBsb() {
        return this.bankBsb;
    }

    public final String getBankAccount() {
        return this.bankAccount;
    }

    public final String getUsi() {
        return this.usi;
    }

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

    public final BaseEntity.DateEntity getDob() {
        return this.dob;
    }

    public final boolean isAllergies() {
        return this.allergies;
    }

    public final String getAllergiesDescription() {
        return this.allergiesDescription;
    }

    public final String getSevereMedicalCondition() {
        return this.severeMedicalCondition;
    }

    public final boolean isMedication() {
        return this.medication;
    }

    public final boolean isAttending() {
        return this.attending;
    }

    public final boolean isInCentre() {
        return this.inCentre;
    }

    public final boolean isNoPost() {
        return this.noPost;
    }

    public final boolean isSocialMedia() {
        return this.socialMedia;
    }

    public final List<OutcomeEntity> getTags() {
        return this.tags;
    }

    public final ArrayList<ReportEntity> getSleep() {
        return this.sleep;
    }

    /**
     * Stores the given list itself. A call with the literal null picks this overload, because
     * ArrayList is more specific than List.
     */
    public final void setSleep(ArrayList<ReportEntity> sleep) {
        this.sleep = sleep;
    }

    /**
     * Takes a child's sleep records as another entity holds them; the list is kept as given when
     * it is already an ArrayList, and copied otherwise.
     */
    public final void setSleep(List<ReportEntity> sleep) {
        // A null or ArrayList input is kept by reference, so later changes to the caller's list
        // show here. Any other List is copied, so later changes to it do not show. Example: a list
        // from Arrays.asList is copied into a new ArrayList holding the same elements.
        if (sleep == null || sleep instanceof ArrayList) {
            this.sleep = (ArrayList<ReportEntity>) sleep;
        } else {
            this.sleep = new ArrayList<>(sleep);
        }
    }

    public final String getSytalio() {
        return this.sytalio;
    }

    public final void setSytalio(String sytalio) {
        this.sytalio = sytalio;
    }

    public final String getSytalioTime() {
        return this.sytalioTime;
    }

    public final void setSytalioTime(String sytalioTime) {
        this.sytalioTime = sytalioTime;
    }

    public final String getSytalioType() {
        return this.sytalioType;
    }

    public final boolean isSytalioRashCream() {
        return this.sytalioRashCream;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public final List<ReportEntity> getChildren() {
        return this.children;
    }

    public final List<UserEntity> getFocusGroup() {
        return this.focusGroup;
    }

    public final List<RoomEntity> getRooms() {
        return this.rooms;
    }

    public final void setRooms(List<RoomEntity> rooms) {
        // Stores the list itself, not a copy, so later changes by the caller show in getRooms().
        this.rooms = rooms;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    /**
     * setRoomId and setRoomName change only the first pair; roomId2 and roomName2 keep what was
     * read.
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

    public final String getRoomId2() {
        return this.roomId2;
    }

    public final String getRoomName2() {
        return this.roomName2;
    }

    public final boolean isRoomObject() {
        return this.roomObject;
    }

    public final void setRoomObject(boolean roomObject) {
        this.roomObject = roomObject;
    }

    public final String getStatus() {
        return this.status;
    }

    public final BaseEntity.DateEntity getStatusDate() {
        return this.statusDate;
    }

    public final int getDay() {
        return this.day;
    }

    public final BaseEntity.DateEntity getDatetime() {
        return this.datetime;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * The getters return the flags as read. Callers choose between the plain, Alt, 2 and 2Alt sets
     * themselves, because nothing here picks one for a given week.
     */
    public final boolean isMonday() {
        return this.monday;
    }

    public final boolean isTuesday() {
        return this.tuesday;
    }

    public final boolean isWednesday() {
        return this.wednesday;
    }

    public final boolean isThursday() {
        return this.thursday;
    }

    public final boolean isFriday() {
        return this.friday;
    }

    public final boolean isMondayAlt() {
        return this.mondayAlt;
    }

    public final boolean isTuesdayAlt() {
        return this.tuesdayAlt;
    }

    public final boolean isWednesdayAlt() {
        return this.wednesdayAlt;
    }

    public final boolean isThursdayAlt() {
        return this.thursdayAlt;
    }

    public final boolean isFridayAlt() {
        return this.fridayAlt;
    }

    public final boolean isMonday2() {
        return this.monday2;
    }

    public final boolean isTuesday2() {
        return this.tuesday2;
    }

    public final boolean isWednesday2() {
        return this.wednesday2;
    }

    public final boolean isThursday2() {
        return this.thursday2;
    }

    public final boolean isFriday2() {
        return this.friday2;
    }

    public final boolean isMonday2Alt() {
        return this.monday2Alt;
    }

    public final boolean isTuesday2Alt() {
        return this.tuesday2Alt;
    }

    public final boolean isWednesday2Alt() {
        return this.wednesday2Alt;
    }

    public final boolean isThursday2Alt() {
        return this.thursday2Alt;
    }

    public final boolean isFriday2Alt() {
        return this.friday2Alt;
    }

    /** The user's name, as a spinner row shows it. */
    @Override
    public String toString() {
        // Returns name only, not firstName or surname.
        return this.name;
    }
}
