/*
 * Carries an incident report both ways: Gson fills it from a response to show a saved report, and
 * code fills it through the setters before it is serialized and sent. centre, centreId and token
 * have only setters, so they are written out but never read back through this class, while
 * staffName, dateAdded and viewed have only getters, so only parsing sets them. With a default
 * Gson, fields left null are omitted from the outgoing JSON, while the two booleans are always
 * written, as false when unset.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An incident, injury, trauma or illness report for a child: what happened, the actions taken,
 * who was notified and when, the signatures, and the parent's acknowledgement. A report is sent
 * to the server as this entity serialized with Gson.
 */
public final class InjuryEntity extends BaseEntity {
    /**
     * child and childId are separate values with separate setters; nothing here keeps them
     * matched, so code that changes one must change the other.
     */
    private String child;
    @SerializedName("childid")
    private String childId;
    /**
     * centre and centreId have no getters; they exist only to be written into the outgoing JSON.
     */
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("staffname")
    private String staffName;
    private String token;
    @SerializedName("incidentdate")
    private String incidentDate;
    @SerializedName("incidenttype")
    private String incidentType;
    private String location;
    @SerializedName("generalactivity")
    private String generalActivity;
    @SerializedName("injurytrauma")
    private String injuryTrauma;
    private String illness;
    private String missing;
    @SerializedName("takenorremoved")
    private String takenOrRemoved;
    /**
     * A list of strings under "affected"; null when unset, so it is then left out of the outgoing
     * JSON.
     */
    private List<String> affected;
    @SerializedName("actiontaken")
    private String actionTaken;
    @SerializedName("emergencyservicesattend")
    private boolean emergencyServicesAttend;
    @SerializedName("medicalattention")
    private boolean medicalAttention;
    @SerializedName("actiontakendetails")
    private String actionTakenDetails;
    @SerializedName("stepstaken")
    private String stepsTaken;
    @SerializedName("parentnotified")
    private String parentNotified;
    @SerializedName("parentnotifieddatetime")
    private String parentNotifiedDateTime;
    @SerializedName("directornotified")
    private String directorNotified;
    @SerializedName("directornotifieddatetime")
    private String directorNotifiedDateTime;
    @SerializedName("otheragency")
    private String otherAgency;
    @SerializedName("otheragencydatetime")
    private String otherAgencyDateTime;
    @SerializedName("regulatoryauthority")
    private String regulatoryAuthority;
    @SerializedName("regulatoryauthoritydatetime")
    private String regulatoryAuthorityDateTime;
    @SerializedName("additionalnotes")
    private String additionalNotes;
    @SerializedName("witnessname")
    private String witnessName;
    @SerializedName("witnesssignature")
    private String witnessSignature;
    @SerializedName("personcompletingsignature")
    private String personCompletingSignature;
    @SerializedName("rpname")
    private String rpName;
    @SerializedName("rpsignature")
    private String rpSignature;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * draft is a String, not a boolean, so whatever text the caller sets is serialized under
     * "draft" as is.
     */
    private String draft;
    @SerializedName("parentname")
    private String parentName;
    @SerializedName("parentsignature")
    private String parentSignature;
    @SerializedName("parentcomments")
    private String parentComments;
    @SerializedName("parentdate")
    private BaseEntity.DateEntity parentDate;
    @SerializedName("dateadded")
    private BaseEntity.DateEntity dateAdded;
    /**
     * viewed is a list of UserEntity with a getter only; null when the response has no "viewed"
     * key.
     */
    private List<UserEntity> viewed;

    public final String getChild() {
        return this.child;
    }

    public final void setChild(String child) {
        this.child = child;
    }

    public final String getChildId() {
        return this.childId;
    }

    public final void setChildId(String childId) {
        this.childId = childId;
    }

    public final void setCentre(String centre) {
        this.centre = centre;
    }

    public final void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getIncidentDate() {
        return this.incidentDate;
    }

    public final void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public final String getIncidentType() {
        return this.incidentType;
    }

    public final void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getGeneralActivity() {
        return this.generalActivity;
    }

    public final void setGeneralActivity(String generalActivity) {
        this.generalActivity = generalActivity;
    }

    public final String getInjuryTrauma() {
        return this.injuryTrauma;
    }

    public final void setInjuryTrauma(String injuryTrauma) {
        this.injuryTrauma = injuryTrauma;
    }

    public final String getIllness() {
        return this.illness;
    }

    public final void setIllness(String illness) {
        this.illness = illness;
    }

    public final String getMissing() {
        return this.missing;
    }

    public final void setMissing(String missing) {
        this.missing = missing;
    }

    public final String getTakenOrRemoved() {
        return this.takenOrRemoved;
    }

    public final void setTakenOrRemoved(String takenOrRemoved) {
        this.takenOrRemoved = takenOrRemoved;
    }

    public final List<String> getAffected() {
        return this.affected;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change what is sent.
     */
    public final void setAffected(List<String> affected) {
        this.affected = affected;
    }

    public final String getActionTaken() {
        return this.actionTaken;
    }

    public final void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public final boolean isEmergencyServicesAttend() {
        return this.emergencyServicesAttend;
    }

    public final void setEmergencyServicesAttend(boolean emergencyServicesAttend) {
        this.emergencyServicesAttend = emergencyServicesAttend;
    }

    public final boolean isMedicalAttention() {
        return this.medicalAttention;
    }

    public final void setMedicalAttention(boolean medicalAttention) {
        this.medicalAttention = medicalAttention;
    }

    public final String getActionTakenDetails() {
        return this.actionTakenDetails;
    }

    public final void setActionTakenDetails(String actionTakenDetails) {
        this.actionTakenDetails = actionTakenDetails;
    }

    public final String getStepsTaken() {
        return this.stepsTaken;
    }

    public final void setStepsTaken(String stepsTaken) {
        this.stepsTaken = stepsTaken;
    }

    public final String getParentNotified() {
        return this.parentNotified;
    }

    public final void setParentNotified(String parentNotified) {
        this.parentNotified = parentNotified;
    }

    public final String getParentNotifiedDateTime() {
        return this.parentNotifiedDateTime;
    }

    public final void setParentNotifiedDateTime(String parentNotifiedDateTime) {
        this.parentNotifiedDateTime = parentNotifiedDateTime;
    }

    public final String getDirectorNotified() {
        return this.directorNotified;
    }

    public final void setDirectorNotified(String directorNotified) {
        this.directorNotified = directorNotified;
    }

    public final String getDirectorNotifiedDateTime() {
        return this.directorNotifiedDateTime;
    }

    public final void setDirectorNotifiedDateTime(String directorNotifiedDateTime) {
        this.directorNotifiedDateTime = directorNotifiedDateTime;
    }

    public final String getOtherAgency() {
        return this.otherAgency;
    }

    public final void setOtherAgency(String otherAgency) {
        this.otherAgency = otherAgency;
    }

    public final String getOtherAgencyDateTime() {
        return this.otherAgencyDateTime;
    }

    public final void setOtherAgencyDateTime(String otherAgencyDateTime) {
        this.otherAgencyDateTime = otherAgencyDateTime;
    }

    public final String getRegulatoryAuthority() {
        return this.regulatoryAuthority;
    }

    public final void setRegulatoryAuthority(String regulatoryAuthority) {
        this.regulatoryAuthority = regulatoryAuthority;
    }

    public final String getRegulatoryAuthorityDateTime() {
        return this.regulatoryAuthorityDateTime;
    }

    public final void setRegulatoryAuthorityDateTime(String regulatoryAuthorityDateTime) {
        this.regulatoryAuthorityDateTime = regulatoryAuthorityDateTime;
    }

    public final String getAdditionalNotes() {
        return this.additionalNotes;
    }

    public final void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public final String getWitnessName() {
        return this.witnessName;
    }

    public final void setWitnessName(String witnessName) {
        this.witnessName = witnessName;
    }

    public final String getWitnessSignature() {
        return this.witnessSignature;
    }

    public final void setWitnessSignature(String witnessSignature) {
        this.witnessSignature = witnessSignature;
    }

    public final String getPersonCompletingSignature() {
        return this.personCompletingSignature;
    }

    public final void setPersonCompletingSignature(String personCompletingSignature) {
        this.personCompletingSignature = personCompletingSignature;
    }

    public final String getRpName() {
        return this.rpName;
    }

    public final void setRpName(String rpName) {
        this.rpName = rpName;
    }

    public final String getRpSignature() {
        return this.rpSignature;
    }

    public final void setRpSignature(String rpSignature) {
        this.rpSignature = rpSignature;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getDraft() {
        return this.draft;
    }

    public final void setDraft(String draft) {
        this.draft = draft;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public final String getParentSignature() {
        return this.parentSignature;
    }

    public final void setParentSignature(String parentSignature) {
        this.parentSignature = parentSignature;
    }

    public final String getParentComments() {
        return this.parentComments;
    }

    public final void setParentComments(String parentComments) {
        this.parentComments = parentComments;
    }

    public final BaseEntity.DateEntity getParentDate() {
        return this.parentDate;
    }

    public final void setParentDate(BaseEntity.DateEntity parentDate) {
        this.parentDate = parentDate;
    }

    public final BaseEntity.DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final List<UserEntity> getViewed() {
        return this.viewed;
    }
}
