/*
 * Record mapped by Gson for a checklist item, carrying the centre, due and added dates, status,
 * answer value, staff name and media URL. Children of the same type nest inside it through
 * checklist and signOff, so one response can hold a whole tree of items. dateAdded reads a
 * {"$date"} object into a DateEntity. inputBitmap and uploadSignUrl hold values set after loading,
 * together with value, due and group.
 */
package au.com.dortelio.entity;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChecklistEntity extends BaseEntity {
    private String item;
    @SerializedName("centre")
    private String centre;
    private String due;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    private String status;
    private String value;
    @SerializedName("staffname")
    private String staffName;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * Set only through setInputBitmap; it has no JSON key of its own.
     */
    private Bitmap inputBitmap;
    private String uploadSignUrl;
    @SerializedName("centreid")
    private String centreId;
    @SerializedName("answertype")
    private String answerType;
    @SerializedName("listtype")
    private String listType;
    /**
     * The nested items use the same type, so their own lists can go deeper.
     */
    private List<ChecklistEntity> checklist;
    /**
     * Starts empty rather than null, because the implicit constructor runs this initializer; Gson
     * may still overwrite it from the JSON.
     */
    private String group = "";
    @SerializedName("signoff")
    private List<ChecklistEntity> signOff;

    public final String getItem() {
        return this.item;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getDue() {
        return this.due;
    }


    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final Bitmap getInputBitmap() {
        return this.inputBitmap;
    }

    public final void setInputBitmap(Bitmap inputBitmap) {
        this.inputBitmap = inputBitmap;
    }

    public final String getUploadSignUrl() {
        return this.uploadSignUrl;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final String getAnswerType() {
        return this.answerType;
    }

    public final String getListType() {
        return this.listType;
    }


    public final List<ChecklistEntity> getChecklist() {
        return this.checklist;
    }


    public final String getGroup() {
        return this.group;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final List<ChecklistEntity> getSignOff() {
        return this.signOff;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setUploadSignUrl(String uploadSignUrl) {
        this.uploadSignUrl = uploadSignUrl;
    }

    public final void setDue(String due) {
        this.due = due;
    }
}
