/*
 * Holds one book, or one review or user row, as parsed by Gson; the book's lists (borrowers,
 * likes, reviews) hold further LibraryEntity objects, so one type describes both the book and its
 * nested rows. Setters exist only for the catalogue fields (title, author, description, ISBN,
 * bibKey, thumbnail), so only those can be filled in code, while status, counts, lists and review
 * fields come only from parsing.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A book in the centre library. The same shape also holds a review (user, review, dateAdded)
 * and a borrower or liker (userId) of a book.
 */
public final class LibraryEntity extends BaseEntity {
    private String title;
    private String author;
    private String description;
    /**
     * isbnNumber and bibKey are strings, so leading zeros and any separators are kept exactly as
     * given.
     */
    @SerializedName("isbnnumber")
    private String isbnNumber;
    @SerializedName("bibkey")
    private String bibKey;
    private String thumbnail;
    private String picture;
    private String status;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    private List<LibraryEntity> borrowers;
    private List<LibraryEntity> likes;
    @SerializedName("totallikes")
    private int totalLikes;
    /**
     * Declared as ArrayList rather than List, so getReviews hands callers the concrete type.
     */
    private ArrayList<LibraryEntity> reviews;
    private String review;
    private String user;
    @SerializedName("userid")
    private String userId;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIsbnNumber() {
        return this.isbnNumber;
    }

    public final void setIsbnNumber(String isbnNumber) {
        this.isbnNumber = isbnNumber;
    }

    public final String getBibKey() {
        return this.bibKey;
    }

    public final void setBibKey(String bibKey) {
        this.bibKey = bibKey;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getStatus() {
        return this.status;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final List<LibraryEntity> getBorrowers() {
        return this.borrowers;
    }

    public final List<LibraryEntity> getLikes() {
        return this.likes;
    }

    public final int getTotalLikes() {
        return this.totalLikes;
    }

    public final ArrayList<LibraryEntity> getReviews() {
        return this.reviews;
    }

    public final String getReview() {
        return this.review;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getUserId() {
        return this.userId;
    }
}
