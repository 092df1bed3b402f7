/*
 * Represents one selectable outcome, either parsed by Gson from the server or built on the device
 * through the constructors. selected holds the per-item tick state set through setSelected.
 * getOutcomeString supplies the display text and falls back to outcome, so items built locally
 * still have a label.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A learning outcome, goal, tag or cup that can be ticked when tagging a post. Header rows
 * (headerObject) group the outcomes under a primary outcome.
 */
public final class OutcomeEntity extends BaseEntity {
    private String outcome;
    @SerializedName("outcomeid")
    private String outcomeId;
    @SerializedName("outcomestring")
    private String outcomeString;
    private String primary;
    @SerializedName("primaryid")
    private String primaryId;
    private String area;
    @SerializedName("qldoutcome")
    private String qldOutcome;
    private String tag;
    @SerializedName("tagid")
    private String tagId;
    private String description;
    private int achieved;
    /**
     * resId is set by the three-argument constructor but can also come from a resid key in the
     * JSON; it is 0 when neither sets it.
     */
    @SerializedName("resid")
    private int resId;
    @SerializedName("headerobject")
    private boolean headerObject;
    private boolean selected;
    @SerializedName("olditem")
    private boolean oldItem;

    /**
     * Gson uses this no-argument constructor, so parsed fields start from their defaults: null
     * strings, 0 for achieved and resId, and false for the flags.
     */
    public OutcomeEntity() {
    }

    public OutcomeEntity(String outcome) {
        this.outcome = outcome;
    }

    /**
     * An outcome shown with a description and an icon, such as a Phoenix cup.
     */
    public OutcomeEntity(String outcome, String description, int resId) {
        this.outcome = outcome;
        this.description = description;
        this.resId = resId;
    }

    public final String getOutcome() {
        return this.outcome;
    }

    public final void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public final String getOutcomeId() {
        return this.outcomeId;
    }

    public final String getOutcomeString() {
        String outcomeString = this.outcomeString;
        // Entities built on the device carry only the outcome text.
        return outcomeString == null ? (outcome == null ? "" : outcome) : outcomeString;
    }

    public final String getPrimary() {
        return this.primary;
    }

    public final String getPrimaryId() {
        return this.primaryId;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getQldOutcome() {
        return this.qldOutcome;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTagId() {
        return this.tagId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getAchieved() {
        return this.achieved;
    }

    public final int getResId() {
        return this.resId;
    }

    public final boolean isHeaderObject() {
        return this.headerObject;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setOldItem(boolean oldItem) {
        this.oldItem = oldItem;
    }
}
