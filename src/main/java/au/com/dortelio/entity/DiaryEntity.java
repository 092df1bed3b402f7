/*
 * Holds one diary-style entry parsed from JSON. A single class covers several kinds, so for any
 * one entry most fields are null or false, and callers choose the kind by the diary, loyalty and
 * excursion flags or by isDocument. Setters exist only for title, taskCompleted, document,
 * mediaUrl and those three flags; every other field changes only through parsing. parentPermission
 * holds entries of this same class, read with the same key mapping.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry in a diary-like list: a staff diary task, a curriculum program, a newsletter, an
 * excursion with the parents' permissions (parentPermission), or a menu link to a document.
 * An entry is a document when it carries a document address.
 */
public final class DiaryEntity extends BaseEntity {
    private String title;
    private String description;
    private String type;
    private String colour;
    @SerializedName("startdatetime")
    private BaseEntity.DateEntity startDateTime;
    @SerializedName("enddatetime")
    private BaseEntity.DateEntity endDateTime;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    /**
     * arrayStaffIds is null when the key is absent; the JSON value must be an array of strings.
     */
    @SerializedName("arraystaffids")
    private ArrayList<String> arrayStaffIds;
    /**
     * taskCompleted is a boolean while completed is an int read from its own key; nothing here
     * keeps the two in step.
     */
    @SerializedName("taskcompleted")
    private boolean taskCompleted;
    @SerializedName("postid")
    private String postId;
    private int completed;
    private String custom;
    /**
     * customProgram is a boxed Boolean and is null when absent; using it directly in a condition
     * unboxes it and throws, so Boolean.TRUE.equals(customProgram) treats null as false.
     */
    @SerializedName("customprogram")
    private Boolean customProgram;
    @SerializedName("stringrooms")
    private String stringRooms;
    private String document;
    @SerializedName("mediaurl")
    private String mediaUrl;
    private boolean diary;
    private boolean loyalty;
    private boolean excursion;
    @SerializedName("excursiontitle")
    private String excursionTitle;
    @SerializedName("excursiondate")
    private String excursionDate;
    /**
     * cost is text, not a number; any arithmetic on it needs parsing first.
     */
    private String cost;
    /**
     * childrenId is a list of ids, while children further down is a single text read from a
     * different key; the two are not linked here.
     */
    @SerializedName("childrenid")
    private List<String> childrenId;
    /**
     * Gson builds each element as a full DiaryEntity, so an element can carry its own
     * parentPermission list in turn.
     */
    @SerializedName("parentpermission")
    private List<DiaryEntity> parentPermission;
    @SerializedName("parentid")
    private String parentId;
    @SerializedName("parentname")
    private String parentName;
    @SerializedName("parentcontactno")
    private String parentContactNo;
    private String children;
    private String relationship;
    @SerializedName("emergencycontact")
    private String emergencyContact;
    @SerializedName("emergencycontactno")
    private String emergencyContactNo;
    private String signature;

    /**
     * Whether the entry opens a document, that is whether it carries a document address.
     */
    public final boolean isDocument() {
        // Reads the field once into a local. Null or zero length counts as no document, but blanks
        // do count: "" gives false, " " gives true and "a.pdf" gives true.
        String document = this.document;
        return document != null && document.length() != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getType() {
        return this.type;
    }

    public final String getColour() {
        return this.colour;
    }

    public final BaseEntity.DateEntity getStartDateTime() {
        return this.startDateTime;
    }

    public final BaseEntity.DateEntity getEndDateTime() {
        return this.endDateTime;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final ArrayList<String> getArrayStaffIds() {
        return this.arrayStaffIds;
    }

    public final boolean isTaskCompleted() {
        return this.taskCompleted;
    }

    public final void setTaskCompleted(boolean taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final String getCustom() {
        return this.custom;
    }

    public final Boolean getCustomProgram() {
        return this.customProgram;
    }

    public final String getStringRooms() {
        return this.stringRooms;
    }

    public final String getDocument() {
        return this.document;
    }

    /**
     * setDocument decides isDocument: passing null or "" turns the entry into a non-document.
     */
    public final void setDocument(String document) {
        this.document = document;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final boolean isDiary() {
        return this.diary;
    }

    public final void setDiary(boolean diary) {
        this.diary = diary;
    }

    public final boolean isLoyalty() {
        return this.loyalty;
    }

    public final void setLoyalty(boolean loyalty) {
        this.loyalty = loyalty;
    }

    public final boolean isExcursion() {
        return this.excursion;
    }

    public final void setExcursion(boolean excursion) {
        this.excursion = excursion;
    }

    public final String getExcursionTitle() {
        return this.excursionTitle;
    }

    public final String getExcursionDate() {
        return this.excursionDate;
    }

    public final String getCost() {
        return this.cost;
    }

    public final List<String> getChildrenId() {
        return this.childrenId;
    }

    /**
     * Returns the stored list itself, null when the key was absent, so callers check before
     * iterating.
     */
    public final List<DiaryEntity> getParentPermission() {
        return this.parentPermission;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final String getParentContactNo() {
        return this.parentContactNo;
    }

    public final String getChildren() {
        return this.children;
    }

    public final String getRelationship() {
        return this.relationship;
    }

    public final String getEmergencyContact() {
        return this.emergencyContact;
    }

    public final String getEmergencyContactNo() {
        return this.emergencyContactNo;
    }

    /**
     * signature is returned as the stored string; its content is not checked here.
     */
    public final String getSignature() {
        return this.signature;
    }
}
