/*
 * Holds one hazard record as parsed by Gson, which matches each field to a JSON key (renamed ones
 * through @SerializedName), and exposes it read-only through getters; nothing in the class changes
 * a value after parsing.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A hazard log entry. dueDate, status, solution and progressNotes start as an empty string, so
 * they read as "" when the JSON leaves them out.
 */
public final class HazardEntity extends BaseEntity {
    private String issue;
    private String staff;
    @SerializedName("duedate")
    private String dueDate = "";
    private String status = "";
    /**
     * A primitive, so a record without "priority" reads as 0, not null.
     */
    private int priority;
    private String location;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    private String description;
    private String solution = "";
    @SerializedName("progressnotes")
    private String progressNotes = "";
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("teammembers")
    private List<String> teamMembers;

    public final String getIssue() {
        return this.issue;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getLocation() {
        return this.location;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSolution() {
        return this.solution;
    }

    public final String getProgressNotes() {
        return this.progressNotes;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final List<String> getTeamMembers() {
        return this.teamMembers;
    }
}
