/*
 * Holds one quality improvement plan as Gson reads it. Each of the seven quality areas is spread
 * over three fields that share its number: a strengths text, a list of QA plan rows and a list of
 * MediaEntity items, mapped from matching lower-case keys such as qa3strengths, qa3 and qa3images.
 * The nested QA and ExceedingTheme classes are static rows that can only be read, and the plan
 * itself exposes every value through getters only.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A centre's quality improvement plan: either a document (qipPdf) or the service details with,
 * for each of the seven quality areas, its strengths, its plan rows and its media, plus the themes
 * in which the service exceeds the standard.
 */
public final class QipEntity extends BaseEntity {
    /**
     * qipPdf is a plain string, and nothing here chooses between the document form and the
     * detailed form, so a reader must check which fields are filled.
     */
    @SerializedName("qippdf")
    private String qipPdf;
    private String centre;
    /**
     * The only date kept as a BaseEntity.DateEntity; the byWhen values in QA rows stay as text.
     */
    @SerializedName("lastupdated")
    private BaseEntity.DateEntity lastUpdated;
    @SerializedName("additionalinfo")
    private String additionalInfo;
    @SerializedName("childrengrouped")
    private String childrenGrouped;
    @SerializedName("responsibleperson")
    private String responsiblePerson;
    private String nos;
    private String statement;
    @SerializedName("qa1strengths")
    private String qa1Strengths;
    private List<QA> qa1;
    @SerializedName("qa1images")
    private List<MediaEntity> qa1Images;
    @SerializedName("qa2strengths")
    private String qa2Strengths;
    private List<QA> qa2;
    @SerializedName("qa2images")
    private List<MediaEntity> qa2Images;
    @SerializedName("qa3strengths")
    private String qa3Strengths;
    private List<QA> qa3;
    @SerializedName("qa3images")
    private List<MediaEntity> qa3Images;
    @SerializedName("qa4strengths")
    private String qa4Strengths;
    private List<QA> qa4;
    @SerializedName("qa4images")
    private List<MediaEntity> qa4Images;
    @SerializedName("qa5strengths")
    private String qa5Strengths;
    private List<QA> qa5;
    @SerializedName("qa5images")
    private List<MediaEntity> qa5Images;
    @SerializedName("qa6strengths")
    private String qa6Strengths;
    private List<QA> qa6;
    @SerializedName("qa6images")
    private List<MediaEntity> qa6Images;
    @SerializedName("qa7strengths")
    private String qa7Strengths;
    private List<QA> qa7;
    @SerializedName("qa7images")
    private List<MediaEntity> qa7Images;
    /**
     * One list covers every area, so grouping its rows by area means reading the number at the
     * start of each standard: "2.1" goes with qa2, and "5.2" with qa5.
     */
    @SerializedName("exceedingthemes")
    private List<ExceedingTheme> exceedingThemes;

    public final String getQipPdf() {
        return this.qipPdf;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final BaseEntity.DateEntity getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getChildrenGrouped() {
        return this.childrenGrouped;
    }

    public final String getResponsiblePerson() {
        return this.responsiblePerson;
    }

    public final String getNos() {
        return this.nos;
    }

    public final String getStatement() {
        return this.statement;
    }

    public final String getQa1Strengths() {
        return this.qa1Strengths;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made through it show in this plan;
     * the same holds for every list getter here.
     */
    public final List<QA> getQa1() {
        return this.qa1;
    }

    public final List<MediaEntity> getQa1Images() {
        return this.qa1Images;
    }

    public final String getQa2Strengths() {
        return this.qa2Strengths;
    }

    public final List<QA> getQa2() {
        return this.qa2;
    }

    public final List<MediaEntity> getQa2Images() {
        return this.qa2Images;
    }

    public final String getQa3Strengths() {
        return this.qa3Strengths;
    }

    public final List<QA> getQa3() {
        return this.qa3;
    }

    public final List<MediaEntity> getQa3Images() {
        return this.qa3Images;
    }

    public final String getQa4Strengths() {
        return this.qa4Strengths;
    }

    public final List<QA> getQa4() {
        return this.qa4;
    }

    public final List<MediaEntity> getQa4Images() {
        return this.qa4Images;
    }

    public final String getQa5Strengths() {
        return this.qa5Strengths;
    }

    public final List<QA> getQa5() {
        return this.qa5;
    }

    public final List<MediaEntity> getQa5Images() {
        return this.qa5Images;
    }

    public final String getQa6Strengths() {
        return this.qa6Strengths;
    }

    public final List<QA> getQa6() {
        return this.qa6;
    }

    public final List<MediaEntity> getQa6Images() {
        return this.qa6Images;
    }

    public final String getQa7Strengths() {
        return this.qa7Strengths;
    }

    public final List<QA> getQa7() {
        return this.qa7;
    }

    public final List<MediaEntity> getQa7Images() {
        return this.qa7Images;
    }

    public final List<ExceedingTheme> getExceedingThemes() {
        return this.exceedingThemes;
    }

    /**
     * One row of a quality area's plan, for one standard.
     */
    public static final class QA extends BaseEntity {
        /**
         * Every QA value is text, priority, byWhen and progress included, so nothing here sorts,
         * compares or parses them.
         */
        private String standard;
        @SerializedName("identifiedissue")
        private String identifiedIssue;
        @SerializedName("outcomeorgoal")
        private String outcomeOrGoal;
        private String priority;
        private String steps;
        @SerializedName("successmeasure")
        private String successMeasure;
        @SerializedName("bywhen")
        private String byWhen;
        private String progress;

        public final String getStandard() {
            return this.standard;
        }

        public final String getIdentifiedIssue() {
            return this.identifiedIssue;
        }

        public final String getOutcomeOrGoal() {
            return this.outcomeOrGoal;
        }

        public final String getPriority() {
            return this.priority;
        }

        public final String getSteps() {
            return this.steps;
        }

        public final String getSuccessMeasure() {
            return this.successMeasure;
        }

        public final String getByWhen() {
            return this.byWhen;
        }

        public final String getProgress() {
            return this.progress;
        }
    }

    /**
     * A standard rated as exceeding, with the text for each of the three exceeding themes; standard
     * starts with its quality area number, for example "1.1".
     */
    public static final class ExceedingTheme extends BaseEntity {
        private String standard;
        /**
         * embedded, informed and shaped hold the text of the three themes for one standard; each
         * is null when its key is missing.
         */
        private String embedded;
        private String informed;
        private String shaped;

        public final String getStandard() {
            return this.standard;
        }

        public final String getEmbedded() {
            return this.embedded;
        }

        public final String getInformed() {
            return this.informed;
        }

        public final String getShaped() {
            return this.shaped;
        }
    }
}
