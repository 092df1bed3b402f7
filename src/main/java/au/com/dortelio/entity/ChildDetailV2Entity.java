/*
 * Carries one child's day parsed from JSON with Gson, which maps each field from the key in its
 * SerializedName annotation, or from the field's own name where there is none. Renaming an
 * unannotated field therefore changes the key it reads. Every list and object stays null when its
 * key is absent, so callers check before iterating. dailyInformation is the only field with a
 * setter, so a parsed day's information can be replaced by another ReportEntity after reading.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One child's day: the child and parents, the daily information, notes, sleep checks, sytalio
 * changes, sunscreen and temperature checks, attendance records and the centre's menu. The "bottle"
 * field of the daily information is filled by ChildDetailDeserializer.
 */
public final class ChildDetailV2Entity extends BaseEntity {
    private UserEntity child;
    private List<UserEntity> parents;
    /**
     * The JSON key is all lower case and the field is camel case; without the annotation Gson
     * would look for "dailyInformation" and leave the field null.
     */
    @SerializedName("dailyinformation")
    private ReportEntity dailyInformation;
    private List<ReportEntity> notes;
    @SerializedName("calvotor")
    private List<ReportEntity> calvoTor;
    @SerializedName("sytaliochanges")
    private List<ReportEntity> sytalioChanges;
    private List<ReportEntity> sunscreens;
    /**
     * temperature and attendance take their keys from the field names as they stand, unlike the
     * annotated lists above.
     */
    private List<ReportEntity> temperature;
    private List<ReportEntity> attendance;
    private MenuEntity menu;

    public final UserEntity getChild() {
        return this.child;
    }

    public final List<UserEntity> getParents() {
        return this.parents;
    }

    public final ReportEntity getDailyInformation() {
        return this.dailyInformation;
    }

    public final void setDailyInformation(ReportEntity dailyInformation) {
        this.dailyInformation = dailyInformation;
    }

    public final List<ReportEntity> getNotes() {
        return this.notes;
    }

    public final List<ReportEntity> getCalvoTor() {
        return this.calvoTor;
    }

    public final List<ReportEntity> getSytalioChanges() {
        return this.sytalioChanges;
    }

    public final List<ReportEntity> getSunscreens() {
        return this.sunscreens;
    }

    public final List<ReportEntity> getTemperature() {
        return this.temperature;
    }

    public final List<ReportEntity> getAttendance() {
        return this.attendance;
    }

    public final MenuEntity getMenu() {
        return this.menu;
    }

    /**
     * The centre's menu for the day, one text per meal, with notes and a picture.
     */
    public static final class MenuEntity extends BaseEntity {
        /**
         * Meal keys are lower-case single words, so the camel-case fields need annotations; lunch,
         * dinner, notes and picture match their keys unchanged, and any meal whose key is missing
         * reads as null.
         */
        @SerializedName("breakfast")
        private String breakFast;
        @SerializedName("morningtea")
        private String morningTea;
        @SerializedName("lateafternoontea")
        private String lateAfternoonTea;
        private String lunch;
        @SerializedName("afternoontea")
        private String afternoonTea;
        private String dinner;
        private String notes;
        private String picture;

        public final String getBreakFast() {
            return this.breakFast;
        }

        public final String getMorningTea() {
            return this.morningTea;
        }

        public final String getLateAfternoonTea() {
            return this.lateAfternoonTea;
        }

        public final String getLunch() {
            return this.lunch;
        }

        public final String getAfternoonTea() {
            return this.afternoonTea;
        }

        public final String getDinner() {
            return this.dinner;
        }

        public final String getNotes() {
            return this.notes;
        }

        public final String getPicture() {
            return this.picture;
        }
    }
}
