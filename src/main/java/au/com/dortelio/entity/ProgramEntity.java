/*
 * Holds one curriculum program as Gson reads it, with @SerializedName mapping the lower-case keys.
 * Weekday entries live in five separate lists of the static nested Program type, and reflections
 * live in a list of ReflectionEntity. Everything is read through getters; programEvaluation is the
 * one program-level value with a setter, so it can be written in place.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A curriculum program for a room and week. A program is either a link (programPdf) or a list of
 * entries per weekday; a "Standard Block" program keeps all its entries under monday.
 */
public final class ProgramEntity extends BaseEntity {
    private String title;
    @SerializedName("programtype")
    private String programType;
    @SerializedName("programpdf")
    private String programPdf;
    private String room;
    private String staff;
    private String summary;
    @SerializedName("weekcommencing")
    private String weekCommencing;
    private String goals;
    /**
     * staffIds is a list kept next to the single staff string; nothing here ties the two together.
     */
    @SerializedName("staffids")
    private List<String> staffIds;
    /**
     * One list per weekday, each null when its key is missing, so code reading a day must test for
     * null before iterating.
     */
    private List<Program> monday;
    private List<Program> tuesday;
    private List<Program> wednesday;
    private List<Program> thursday;
    private List<Program> friday;
    @SerializedName("programevaluation")
    private String programEvaluation;
    @SerializedName("programreflection")
    private List<ReflectionEntity> programReflection;

    public final String getTitle() {
        return this.title;
    }

    public final String getProgramType() {
        return this.programType;
    }

    public final String getProgramPdf() {
        return this.programPdf;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getWeekCommencing() {
        return this.weekCommencing;
    }

    public final String getGoals() {
        return this.goals;
    }

    public final List<String> getStaffIds() {
        return this.staffIds;
    }

    public final List<Program> getMonday() {
        return this.monday;
    }

    public final List<Program> getTuesday() {
        return this.tuesday;
    }

    public final List<Program> getWednesday() {
        return this.wednesday;
    }

    public final List<Program> getThursday() {
        return this.thursday;
    }

    public final List<Program> getFriday() {
        return this.friday;
    }

    public final String getProgramEvaluation() {
        return this.programEvaluation;
    }

    /**
     * Overwrites the whole program-level evaluation text; it does not touch the evaluation held by
     * each Program entry.
     */
    public final void setProgramEvaluation(String programEvaluation) {
        this.programEvaluation = programEvaluation;
    }

    public final List<ReflectionEntity> getProgramReflection() {
        return this.programReflection;
    }

    /**
     * One entry of a program day. Header rows are built on the device with isChecked set and the
     * day in groupTitle.
     */
    public static final class Program extends BaseEntity {
        /**
         * Program is a static nested class, so Gson and callers can create it without an enclosing
         * ProgramEntity.
         */
        @SerializedName("categoryid")
        private String categoryId;
        private String category;
        @SerializedName("learningexperience")
        private String learningExperience;
        private boolean completed;
        private String evaluation;
        @SerializedName("evaluationmediaurl")
        private String evaluationMediaUrl;

        public final String getCategoryId() {
            return this.categoryId;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getLearningExperience() {
            return this.learningExperience;
        }

        /**
         * Named getCompleted rather than isCompleted; a missing completed key reads as false
         * because the field is primitive.
         */
        public final boolean getCompleted() {
            return this.completed;
        }

        public final String getEvaluation() {
            return this.evaluation;
        }

        public final String getEvaluationMediaUrl() {
            return this.evaluationMediaUrl;
        }
    }
}
