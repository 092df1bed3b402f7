/*
 * Holds the tag lists for a post upload. Gson fills the served groups, and the device adds two
 * more lists through setters and the group titles through groupData. getGroups hands seven served
 * lists to callers in a fixed order, while koolKidz and sevenPillars are reached through their own
 * getters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The tags offered when uploading a post. The Aboriginal ways and Phoenix cups lists are built on
 * the device from string resources and attached after the server answers.
 */
public final class UploadTagEntity extends BaseEntity {
    @SerializedName("aboriginalways")
    private List<OutcomeEntity> aboriginalWays;
    @SerializedName("phoenixcups")
    private List<OutcomeEntity> phoenixCups;
    /**
     * Group names, in display order, for the tag lists; set on the device, never read from JSON.
     */
    private transient String[] groupNames;
    /** The served tag groups, in the order of groupNames; each list may hold its own headers. */
    @SerializedName("learning")
    private List<OutcomeEntity> learning;
    @SerializedName("nqs")
    private List<OutcomeEntity> nqs;
    @SerializedName("theorists")
    private List<OutcomeEntity> theorists;
    @SerializedName("principles")
    private List<OutcomeEntity> principles;
    @SerializedName("milestones")
    private List<OutcomeEntity> milestones;
    @SerializedName("mtop")
    private List<OutcomeEntity> mtop;
    @SerializedName("qld")
    private List<OutcomeEntity> qld;
    @SerializedName("koolkidz")
    private List<OutcomeEntity> koolKidz;
    @SerializedName("sevenpillars")
    private List<OutcomeEntity> sevenPillars;

    public final List<OutcomeEntity> getAboriginalWays() {
        return aboriginalWays;
    }

    public final List<OutcomeEntity> getPhoenixCups() {
        return phoenixCups;
    }

    public final String[] getGroupNames() {
        return groupNames;
    }

    /**
     * The served groups in display order: learning, NQS, theorists, principles, milestones, MTOP,
     * QLD; a group the server left out is an empty list.
     */
    public final List<List<OutcomeEntity>> getGroups() {
        // Each call builds a new outer list. A served group goes in as the held list itself, so
        // changes to it reach this entity, while a missing group gets a new empty list on every
        // call. Example: with only learning and nqs served, the result has seven entries, and the
        // last five are empty.
        List<List<OutcomeEntity>> groups = new java.util.ArrayList<>();
        // Arrays.asList accepts the null fields, and the check below then replaces them.
        for (List<OutcomeEntity> group : java.util.Arrays.asList(learning, nqs, theorists, principles, milestones, mtop, qld)) {
            groups.add(group != null ? group : new java.util.ArrayList<>());
        }
        return groups;
    }

    public final List<OutcomeEntity> getKoolKidz() {
        return koolKidz;
    }

    public final List<OutcomeEntity> getSevenPillars() {
        return sevenPillars;
    }

    /**
     * setAboriginalWays and setPhoenixCups store the given list itself, replacing whatever was
     * read for those keys.
     */
    public final void setAboriginalWays(List<OutcomeEntity> aboriginalWays) {
        this.aboriginalWays = aboriginalWays;
    }

    public final void setPhoenixCups(List<OutcomeEntity> phoenixCups) {
        this.phoenixCups = phoenixCups;
    }

    /**
     * Keeps the titles under which the tag lists are grouped; the caller passes its own copy.
     */
    public final void groupData(String... groupNames) {
        // Through varargs, a call with no titles stores an empty array, not null; getGroupNames()
        // returns that same array.
        this.groupNames = groupNames;
    }
}
