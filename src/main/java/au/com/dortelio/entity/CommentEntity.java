/*
 * Holds one comment parsed from JSON, with two sets of writer fields: a given comment fills one
 * set and leaves the other null. Only comment, staff, staffId and dateAdded have setters, so those
 * four can be set after construction. The user fields, mediaUrl and likedBy have no setter and are
 * filled only when parsed.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment on a post, a market item or a staff message. Post comments carry the writer as
 * userId/username/userType; staff message comments carry them as staffId/staff.
 */
public final class CommentEntity extends BaseEntity {
    private String comment;
    private String user;
    @SerializedName("userid")
    private String userId;
    private String username;
    @SerializedName("usertype")
    private String userType;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    /**
     * dateAdded is a nested BaseEntity.DateEntity, not a string, so its JSON value must be an
     * object of that shape or the whole comment fails to parse.
     */
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * likedBy is null when the key is absent and an empty list when the key holds an empty array;
     * callers tell the two apart before counting likes.
     */
    @SerializedName("likedby")
    private List<UserEntity> likedBy;

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getUserType() {
        return this.userType;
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

    public final void setDateAdded(BaseEntity.DateEntity dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final List<UserEntity> getLikedBy() {
        return this.likedBy;
    }
}
