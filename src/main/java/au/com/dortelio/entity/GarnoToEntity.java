/*
 * Holds one goal plan parsed from JSON, plus week bounds that a caller can set. The goals are ten
 * numbered text fields, each paired with a boxed completed flag read from the keys goalN and
 * goalNcompleted. There is no list or count, so a caller walks goal1 to goal10 and skips nulls.
 * Only startDate, endDate and date have setters; goals and comments change only through parsing.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A child's goal plan: up to ten goals, each with a completed flag, and its comments. The booking
 * screen also uses it for a week page (date, startDate and endDate).
 */
public final class GarnoToEntity extends BaseEntity {
    private String title;
    private String child;
    private String status;
    /**
     * startDate and endDate keep the strings received; no format is checked or converted here.
     */
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("enddate")
    private String endDate;
    /**
     * date has no annotation, so a value under the key "date" is parsed by Gson's Date handling
     * and fails the read when the text does not match its format.
     */
    private Date date;
    private String goal1;
    @SerializedName("goal1completed")
    private Boolean goal1Completed;
    private String goal2;
    @SerializedName("goal2completed")
    private Boolean goal2Completed;
    private String goal3;
    @SerializedName("goal3completed")
    private Boolean goal3Completed;
    private String goal4;
    @SerializedName("goal4completed")
    private Boolean goal4Completed;
    private String goal5;
    @SerializedName("goal5completed")
    private Boolean goal5Completed;
    private String goal6;
    @SerializedName("goal6completed")
    private Boolean goal6Completed;
    private String goal7;
    @SerializedName("goal7completed")
    private Boolean goal7Completed;
    private String goal8;
    @SerializedName("goal8completed")
    private Boolean goal8Completed;
    private String goal9;
    @SerializedName("goal9completed")
    private Boolean goal9Completed;
    /**
     * goal10 is the last slot; Gson ignores unknown keys by default, so an eleventh goal in JSON
     * would be dropped.
     */
    private String goal10;
    @SerializedName("goal10completed")
    private Boolean goal10Completed;
    @SerializedName("initialcomments")
    private String initialComments;
    @SerializedName("commentsforparents")
    private String commentsForParents;
    @SerializedName("mediaurl")
    private String mediaUrl;

    public final String getTitle() {
        return this.title;
    }

    public final String getChild() {
        return this.child;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final Date getDate() {
        return this.date;
    }

    /**
     * Stores the reference as given, so a later change to that Date object shows here too.
     */
    public final void setDate(Date date) {
        this.date = date;
    }

    public final String getGoal1() {
        return this.goal1;
    }

    public final Boolean getGoal1Completed() {
        return this.goal1Completed;
    }

    public final String getGoal2() {
        return this.goal2;
    }

    public final Boolean getGoal2Completed() {
        return this.goal2Completed;
    }

    public final String getGoal3() {
        return this.goal3;
    }

    public final Boolean getGoal3Completed() {
        return this.goal3Completed;
    }

    public final String getGoal4() {
        return this.goal4;
    }

    public final Boolean getGoal4Completed() {
        return this.goal4Completed;
    }

    public final String getGoal5() {
        return this.goal5;
    }

    public final Boolean getGoal5Completed() {
        return this.goal5Completed;
    }

    public final String getGoal6() {
        return this.goal6;
    }

    public final Boolean getGoal6Completed() {
        return this.goal6Completed;
    }

    public final String getGoal7() {
        return this.goal7;
    }

    public final Boolean getGoal7Completed() {
        return this.goal7Completed;
    }

    public final String getGoal8() {
        return this.goal8;
    }

    public final Boolean getGoal8Completed() {
        return this.goal8Completed;
    }

    public final String getGoal9() {
        return this.goal9;
    }

    public final Boolean getGoal9Completed() {
        return this.goal9Completed;
    }

    public final String getGoal10() {
        return this.goal10;
    }

    /**
     * Like the other flags, returns null rather than false when the key was missing.
     */
    public final Boolean getGoal10Completed() {
        return this.goal10Completed;
    }

    public final String getInitialComments() {
        return this.initialComments;
    }

    public final String getCommentsForParents() {
        return this.commentsForParents;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }
}
