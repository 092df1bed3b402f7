/*
 * Holds one swap-shop item as parsed by Gson, read-only through getters; renamed keys use
 * @SerializedName, while mediaurl matches its key directly.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An item listed in the swap shop. price is free text; mediaurl holds comma-separated media
 * addresses; viewed has one entry per user who opened the item.
 */
public final class MarketEntity extends BaseEntity {
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
    private String title;
    private String description;
    private String price;
    private String category;
    private String status;
    /**
     * Kept unsplit: getMediaurl returns the whole comma-separated string, so each reader splits it
     * itself; null when the item has no "mediaurl" key.
     */
    private String mediaurl;
    @SerializedName("messagecomments")
    private List<CommentEntity> messageComments;
    /**
     * Its size gives the number of users who opened the item; the list is null, not empty, when
     * "viewed" is absent.
     */
    private List<String> viewed;

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getMediaurl() {
        return this.mediaurl;
    }

    public final List<CommentEntity> getMessageComments() {
        return this.messageComments;
    }

    public final List<String> getViewed() {
        return this.viewed;
    }
}
