/*
 * Carries one medication record from the server, filled by Gson, which maps each lower-case JSON
 * key given in @SerializedName onto its camel-case field and matches the other fields by name. The
 * outer record has only getters, so once parsed its values stay as the JSON gave them. The nested
 * Administered doses are the part with setters, so a dose's time, dosage, method and signatures
 * can be written in place inside either dose list.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A medication record for a child: what to give and when, the parent's authorisation and
 * signature, and the doses already given (medicationAdministered) or still to give
 * (tobeAdministered).
 */
public final class MedicationEntity extends BaseEntity {
    private String child;
    @SerializedName("childid")
    private String childId;
    private String parent;
    @SerializedName("parentname")
    private String parentName;
    @SerializedName("parentsignature")
    private String parentSignature;
    @SerializedName("medicationname")
    private String medicationName;
    /**
     * lastAdministered and expiryDate are kept as the raw text the server sends and nothing here
     * parses them, unlike dateAdded, which is a BaseEntity.DateEntity.
     */
    @SerializedName("lastadministered")
    private String lastAdministered;
    @SerializedName("expirydate")
    private String expiryDate;
    private String comments;
    @SerializedName("authorisationcomments")
    private String authorisationComments;
    /**
     * One string per authorisation received; it is null rather than empty when the key is missing,
     * since nothing here initialises the list.
     */
    @SerializedName("authorisationreceived")
    private List<String> authorisationReceived;
    @SerializedName("contacteddate")
    private BaseEntity.DateEntity contactedDate;
    private String acknowledgement;
    @SerializedName("acknowledgementdate")
    private BaseEntity.DateEntity acknowledgementDate;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * Both dose lists hold the same Administered type, so moving a dose from one to the other
     * needs no conversion; each is null when its key is absent.
     */
    @SerializedName("tobeadministered")
    private List<Administered> tobeAdministered;
    @SerializedName("medicationadministered")
    private List<Administered> medicationAdministered;
    /**
     * Boxed Boolean, so a missing admincheck key leaves it null, while completed below is a
     * primitive and reads false when absent.
     */
    @SerializedName("admincheck")
    private Boolean adminCheck;
    private boolean completed;

    /**
     * One dose of the medication: when, how much and how it is to be or was given, with the
     * staff member's and the witness's names and signatures.
     */
    public final class Administered extends BaseEntity {
        /**
         * Administered is an inner class, not a static one, so building one with new needs an
         * enclosing MedicationEntity, as in record.new Administered().
         */
        private String time;
        /**
         * time and dateTime are separate text fields; nothing here keeps them in step, so setting
         * one leaves the other as it was.
         */
        @SerializedName("datetime")
        private String dateTime;
        private String dosage;
        private String method;
        @SerializedName("staffname")
        private String staffName;
        @SerializedName("staffsignature")
        private String staffSignature;
        private String witness;
        @SerializedName("witnesssignature")
        private String witnessSignature;

        public final String getTime() {
            return this.time;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final String getDateTime() {
            return this.dateTime;
        }

        public final void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public final String getDosage() {
            return this.dosage;
        }

        public final void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public final String getMethod() {
            return this.method;
        }

        public final void setMethod(String method) {
            this.method = method;
        }

        /**
         * staffName has no setter here, so its value is whatever the JSON gave.
         */
        public final String getStaffName() {
            return this.staffName;
        }

        public final String getStaffSignature() {
            return this.staffSignature;
        }

        public final void setStaffSignature(String staffSignature) {
            this.staffSignature = staffSignature;
        }

        public final String getWitness() {
            return this.witness;
        }

        public final void setWitness(String witness) {
            this.witness = witness;
        }

        public final String getWitnessSignature() {
            return this.witnessSignature;
        }

        public final void setWitnessSignature(String witnessSignature) {
            this.witnessSignature = witnessSignature;
        }
    }

    public final String getChild() {
        return this.child;
    }

    public final String getChildId() {
        return this.childId;
    }

    public final String getParent() {
        return this.parent;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final String getParentSignature() {
        return this.parentSignature;
    }

    public final String getMedicationName() {
        return this.medicationName;
    }

    public final String getLastAdministered() {
        return this.lastAdministered;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getAuthorisationComments() {
        return this.authorisationComments;
    }

    public final List<String> getAuthorisationReceived() {
        return this.authorisationReceived;
    }

    public final BaseEntity.DateEntity getContactedDate() {
        return this.contactedDate;
    }

    public final String getAcknowledgement() {
        return this.acknowledgement;
    }

    public final BaseEntity.DateEntity getAcknowledgementDate() {
        return this.acknowledgementDate;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final List<Administered> getTobeAdministered() {
        return this.tobeAdministered;
    }

    public final List<Administered> getMedicationAdministered() {
        return this.medicationAdministered;
    }

    /**
     * Returns the boxed value as is; unboxing it straight into a boolean throws
     * NullPointerException when the key was absent.
     */
    public final Boolean isAdminCheck() {
        return this.adminCheck;
    }

    public final boolean isCompleted() {
        return this.completed;
    }
}
