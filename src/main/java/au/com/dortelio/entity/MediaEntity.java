/*
 * Holds one post or message as Gson reads it from the server's JSON, and also serves as a single
 * media item picked on the device, so most fields stay null or default for any one use. Each
 * @SerializedName maps a lowercase JSON key onto a camel-case field; fields without one use their
 * own name as the key. A key missing from the JSON leaves its list or string null and its flag
 * false or its number zero, so callers such as UploadActivity.fillFromPost check lists for null
 * before reading them. isVideo derives the media kind from mediaType, and the nested SmartLink
 * carries a post's link to another screen.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A timeline post or message-board message with its media, likes, comments and tags, and also one
 * media item picked on the device for upload (data is its local path or content address,
 * thumbnail what is shown, uploadedUrl where it was stored). mediaUrl holds comma-separated media
 * addresses.
 */
public final class MediaEntity extends BaseEntity {
    private String title;
    private String post;
    private String url;
    /**
     * Without this mapping Gson would look for a key named userId, and a JSON key userid would
     * leave the field null.
     */
    @SerializedName("userid")
    private String userId;
    private String username;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    /**
     * UploadActivity.fillFromPost splits this on commas and skips empty entries and the text
     * "null", so "a.jpg,,null,b.mp4" gives two media items.
     */
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * Compared exactly with "video" by isVideo, so any other spelling or case counts as not a
     * video; UploadActivity fills it per address through UiUtils.getMediaType.
     */
    @SerializedName("mediatype")
    private String mediaType;
    /**
     * For media rebuilt from a saved post, fillFromPost sets this to the same server address as
     * uploadedUrl.
     */
    private String thumbnail;
    /**
     * Set by fillFromPost for each address already on the server; left null for an item picked on
     * the device.
     */
    @SerializedName("uploadedurl")
    private String uploadedUrl;
    private String data;
    /**
     * Primitive, so it reads as 0 rather than null when the JSON or the picker gives no value;
     * size below behaves the same way.
     */
    private long date;
    private long size;
    @SerializedName("fromgallery")
    private boolean fromGallery;
    private boolean selected;
    /**
     * A plain count kept apart from likedBy; nothing in this class keeps the two in step.
     */
    private int likes;
    @SerializedName("likedby")
    private List<String> likedBy;
    /**
     * A count only; the comment bodies themselves arrive in feedback, allComments or
     * messageComments.
     */
    private int comments;
    private ArrayList<UserEntity> tracks;
    private boolean pinned;
    /**
     * private is a Java keyword and cannot name a field, so the field takes another name and the
     * annotation keeps the JSON key private.
     */
    @SerializedName("private")
    private boolean privatePost;
    private boolean draft;
    private boolean parent;
    private boolean review;
    private boolean announcement;
    @SerializedName("nocommenting")
    private boolean noCommenting;
    private boolean custom;
    /**
     * Its getter is getCustomProgram, not an is-prefixed name like the other flags.
     */
    @SerializedName("customprogram")
    private boolean customProgram;
    @SerializedName("programid")
    private String programId;
    /**
     * The staffid key, which fillFromPost turns back into tagged staff by id only; staffIds
     * further down comes from the separate staffids key.
     */
    @SerializedName("staffid")
    private List<String> staffId;
    /**
     * A comma-separated list of names matched by position with childrenIds in fillFromPost; with
     * names "Ann, Bo" and three ids, the third child gets an empty name.
     */
    private String children;
    @SerializedName("childrenids")
    private List<String> childrenIds;
    @SerializedName("childrengoals")
    private List<String> childrenGoals;
    /**
     * This and the other id lists down to mtopOutcomesId are joined with commas by fillFromPost
     * into the form's tag strings.
     */
    private List<String> outcomes;
    @SerializedName("aboriginalway")
    private List<String> aboriginalWay;
    private List<String> nqs;
    private List<String> theorists;
    private List<String> principles;
    @SerializedName("devmilestones")
    private List<String> devMilestones;
    @SerializedName("kindyoutcomes")
    private List<String> kindyOutcomes;
    @SerializedName("mtopoutcomes")
    private List<String> mtopOutcomes;
    /**
     * The id list that fillFromPost reads for MTOP tags when editing, rather than mtopOutcomes.
     */
    @SerializedName("mtopoutcomesid")
    private List<String> mtopOutcomesId;
    private List<String> koolkidz;
    @SerializedName("customtags")
    private List<String> customTags;
    @SerializedName("phoenixcups")
    private List<String> phoenixCups;
    @SerializedName("sevenpillars")
    private List<String> sevenPillars;
    /**
     * fillFromPost copies only each entry's id and title into the form's program list.
     */
    private List<ProgramEntity> program;
    @SerializedName("programdiaries")
    private List<ProgramEntity> programDiaries;
    /**
     * One of UploadActivity.PORTFOLIO_TYPES, or null or empty for none; fillFromPost turns null
     * into "".
     */
    private String portfolio;
    // The observation fields that Observation and Follow Up posts carry.
    @SerializedName("obdate")
    private String obDate;
    @SerializedName("obstart")
    private String obStart;
    @SerializedName("obend")
    private String obEnd;
    private String observation;
    private String evaluation;
    @SerializedName("wheretonext")
    private String whereToNext;
    @SerializedName("followupdate")
    private String followUpDate;
    /**
     * The collage layout name from the media editor; fillFromPost turns null into "".
     */
    private String grid;
    /**
     * Id of an earlier post this one links to; fillFromPost puts it in relatedId.
     */
    @SerializedName("linkto")
    private String linkTo;
    private String extension;
    /**
     * Transient, so Gson skips it by default and Java serialization drops it when the entity
     * travels as a Serializable extra; it only exists on the object that set it.
     */
    private transient Object nativeAds;
    @SerializedName("smartlink")
    private SmartLink smartLink;
    /**
     * Read-only here; only pollResults has a setter, so results can be replaced without changing
     * the poll.
     */
    private PollEntity poll;
    @SerializedName("pollresults")
    private List<PollResultEntity> pollResults;
    private List<CommentEntity> feedback;
    @SerializedName("allcomments")
    private List<CommentEntity> allComments;
    /**
     * Declared as ArrayList, unlike the other comment lists, and replaceable through its setter.
     */
    @SerializedName("messagecomments")
    private ArrayList<CommentEntity> messageComments;
    @SerializedName("messagelikes")
    private List<CommentEntity> messageLikes;
    @SerializedName("readconfirmation")
    private List<CommentEntity> readConfirmation;
    /**
     * The staffids key, distinct from staffid above; the two lists are read and set independently.
     */
    @SerializedName("staffids")
    private List<String> staffIds;
    @SerializedName("staffnames")
    private List<String> staffNames;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPost() {
        return this.post;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getUploadedUrl() {
        return this.uploadedUrl;
    }

    public final void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final long getDate() {
        return this.date;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final boolean isFromGallery() {
        return this.fromGallery;
    }

    public final void setFromGallery(boolean fromGallery) {
        this.fromGallery = fromGallery;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final List<String> getLikedBy() {
        // Returns the stored list itself, so a caller's change to it changes this entity.
        return this.likedBy;
    }

    public final int getComments() {
        return this.comments;
    }

    public final void setComments(int comments) {
        this.comments = comments;
    }

    public final ArrayList<UserEntity> getTracks() {
        return this.tracks;
    }

    public final boolean isPinned() {
        return this.pinned;
    }

    public final boolean isPrivate() {
        // Reads the renamed privatePost field that holds the JSON key private.
        return this.privatePost;
    }

    public final boolean isDraft() {
        return this.draft;
    }

    public final boolean isParent() {
        return this.parent;
    }

    public final boolean isReview() {
        return this.review;
    }

    public final boolean isAnnouncement() {
        return this.announcement;
    }

    public final boolean isNoCommenting() {
        return this.noCommenting;
    }

    public final boolean isCustom() {
        return this.custom;
    }

    public final boolean getCustomProgram() {
        return this.customProgram;
    }

    public final String getProgramId() {
        return this.programId;
    }

    public final List<String> getStaffId() {
        return this.staffId;
    }

    public final String getChildren() {
        return this.children;
    }

    public final List<String> getChildrenIds() {
        return this.childrenIds;
    }

    public final List<String> getChildrenGoals() {
        return this.childrenGoals;
    }

    public final List<String> getOutcomes() {
        return this.outcomes;
    }

    public final List<String> getAboriginalWay() {
        return this.aboriginalWay;
    }

    public final List<String> getNqs() {
        return this.nqs;
    }

    public final List<String> getTheorists() {
        return this.theorists;
    }

    public final List<String> getPrinciples() {
        return this.principles;
    }

    public final List<String> getDevMilestones() {
        return this.devMilestones;
    }

    public final List<String> getKindyOutcomes() {
        return this.kindyOutcomes;
    }

    public final List<String> getMtopOutcomes() {
        return this.mtopOutcomes;
    }

    public final List<String> getMtopOutcomesId() {
        return this.mtopOutcomesId;
    }

    public final List<String> getKoolkidz() {
        return this.koolkidz;
    }

    public final List<String> getCustomTags() {
        return this.customTags;
    }

    public final List<String> getPhoenixCups() {
        return this.phoenixCups;
    }

    public final List<String> getSevenPillars() {
        return this.sevenPillars;
    }

    public final List<ProgramEntity> getProgram() {
        return this.program;
    }

    public final List<ProgramEntity> getProgramDiaries() {
        return this.programDiaries;
    }

    public final String getPortfolio() {
        return this.portfolio;
    }

    public final String getObDate() {
        return this.obDate;
    }

    public final String getObStart() {
        return this.obStart;
    }

    public final String getObEnd() {
        return this.obEnd;
    }

    public final String getObservation() {
        return this.observation;
    }

    public final String getEvaluation() {
        return this.evaluation;
    }

    public final String getWhereToNext() {
        return this.whereToNext;
    }

    public final String getFollowUpDate() {
        return this.followUpDate;
    }

    public final String getGrid() {
        return this.grid;
    }

    public final String getLinkTo() {
        return this.linkTo;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final Object getNativeAds() {
        return this.nativeAds;
    }

    public final void setNativeAds(Object nativeAds) {
        this.nativeAds = nativeAds;
    }

    public final SmartLink getSmartLink() {
        return this.smartLink;
    }

    public final PollEntity getPoll() {
        return this.poll;
    }

    public final List<PollResultEntity> getPollResults() {
        return this.pollResults;
    }

    public final void setPollResults(List<PollResultEntity> pollResults) {
        this.pollResults = pollResults;
    }

    public final List<CommentEntity> getFeedback() {
        return this.feedback;
    }

    public final List<CommentEntity> getAllComments() {
        return this.allComments;
    }

    public final ArrayList<CommentEntity> getMessageComments() {
        return this.messageComments;
    }

    public final void setMessageComments(ArrayList<CommentEntity> messageComments) {
        this.messageComments = messageComments;
    }

    public final List<CommentEntity> getMessageLikes() {
        return this.messageLikes;
    }

    public final List<CommentEntity> getReadConfirmation() {
        return this.readConfirmation;
    }

    public final List<String> getStaffIds() {
        return this.staffIds;
    }

    public final List<String> getStaffNames() {
        return this.staffNames;
    }

    /**
     * True for a video, by its media type.
     */
    public final boolean isVideo() {
        // Calling equals on the literal makes a null mediaType give false rather than throw;
        // "video" gives true, "image" or "Video" give false.
        return "video".equals(this.mediaType);
    }

    /**
     * A link from a post to another screen: screen names it ("events", "newsletters",
     * "documents", "programming", "excursion") and id is the record, or the address for a
     * newsletter.
     */
    public static final class SmartLink implements Serializable {
        /**
         * Serializable so it can travel inside a post passed as an intent extra; neither field has
         * a mapping, so the JSON keys are screen and id.
         */
        private String screen;
        private String id;

        public final String getScreen() {
            return this.screen;
        }

        public final String getId() {
            return this.id;
        }
    }
}
