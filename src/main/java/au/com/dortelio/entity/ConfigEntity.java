/*
 * Holds a centre's settings parsed from JSON, almost all of them primitive boolean switches with
 * one getter each and no setters, so an instance reflects only what was read. Gson never stores a
 * JSON null into a primitive, so a null switch also stays false. norroTiaCancellation is the one
 * number and features the one list. Every key differs from its field name only by case or
 * spelling, so each camel-case field carries an annotation naming its exact key.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A centre's configuration: its name and place, the app version it expects, and one switch per
 * optional screen or daily-report field. features lists the paid features by sku; an absent switch
 * reads as false.
 */
public final class ConfigEntity extends BaseEntity {
    private String name;
    private String alias;
    private String location;
    /**
     * androidVer is kept as text; nothing here parses it, so comparing it with the running app's
     * version is left to the caller.
     */
    @SerializedName("androidver")
    private String androidVer;
    @SerializedName("androidappurl")
    private String androidAppUrl;
    @SerializedName("apppackage")
    private String appPackage;
    @SerializedName("facebookurl")
    private String facebookUrl;
    private String logo;
    /**
     * norroTiaCancellation is a whole number that reads 0 when absent; a fractional or non-numeric
     * JSON value makes Gson fail the whole configuration, not just this field.
     */
    @SerializedName("norrotiacancellation")
    private int norroTiaCancellation;
    /**
     * From here the switches read keys that are their field names in lower case; Gson matches keys
     * exactly, so dropping an annotation would leave that switch false.
     */
    @SerializedName("tagnqs")
    private boolean tagNqs;
    @SerializedName("kbccurriculum")
    private boolean kbcCurriculum;
    @SerializedName("tagportfolio")
    private boolean tagPortfolio;
    @SerializedName("aboriginalways")
    private boolean aboriginalWays;
    @SerializedName("parentcantagchildren")
    private boolean parentCanTagChildren;
    @SerializedName("privatepostdefault")
    private boolean privatePostDefault;
    @SerializedName("curriculumprogramming")
    private boolean curriculumProgramming;
    @SerializedName("taglearningoutcomes")
    private boolean tagLearningoutComes;
    @SerializedName("showmilk")
    private boolean showMilk;
    @SerializedName("showlatesnack")
    private boolean showLateSnack;
    @SerializedName("showwater")
    private boolean showWater;
    @SerializedName("showlunch2")
    private boolean showLunch2;
    /**
     * portions has no annotation because its key is already lower case; newsletters, commenting
     * and swapshop work the same way.
     */
    private boolean portions;
    @SerializedName("shownotes")
    private boolean showNotes;
    @SerializedName("showbreakfast")
    private boolean showBreakfast;
    @SerializedName("showmorningtea")
    private boolean showMorningTea;
    @SerializedName("showsunscreen")
    private boolean showSunScreen;
    /**
     * The three bottle switches are read independently; nothing in this class makes bottlesCounter
     * or bottlesFeature depend on showBottles, so callers combine them as they need.
     * sunscreenFeature and showSunScreen are independent in the same way.
     */
    @SerializedName("showbottles")
    private boolean showBottles;
    @SerializedName("bottlescounter")
    private boolean bottlesCounter;
    @SerializedName("calvotorbuttons")
    private boolean calvoTorButtons;
    @SerializedName("bottlesfeature")
    private boolean bottlesFeature;
    @SerializedName("sunscreenfeature")
    private boolean sunscreenFeature;
    @SerializedName("showattendances")
    private boolean showAttendances;
    @SerializedName("showcalvotor")
    private boolean showCalvoTor;
    private boolean newsletters;
    @SerializedName("changepin")
    private boolean changePin;
    @SerializedName("sytaliogrouping")
    private boolean sytalioGrouping;
    @SerializedName("nonattendance")
    private boolean nonAttendance;
    @SerializedName("childrenfullname")
    private boolean childrenFullName;
    @SerializedName("filterrooms")
    private boolean filterRooms;
    @SerializedName("draftpostdefault")
    private boolean draftPostDefault;
    @SerializedName("casualbookings")
    private boolean casualBookings;
    @SerializedName("loyaltyprogram")
    private boolean loyaltyProgram;
    /**
     * The key sytaliochanges is also used by ChildDetailV2Entity, where it holds a list; here it
     * must hold true or false, because an array under this key makes the read fail.
     */
    @SerializedName("sytaliochanges")
    private boolean sytalioChanges;
    @SerializedName("sevenpillars")
    private boolean sevenPillars;
    @SerializedName("showafternoontea")
    private boolean showAfternoonTea;
    @SerializedName("mtopoutcomes")
    private boolean mtopOutcomes;
    @SerializedName("qldkindergartenoutcomes")
    private boolean qldKindergartenOutcomes;
    private boolean commenting;
    @SerializedName("hidechildgoals")
    private boolean hideChildGoals;
    @SerializedName("hidechilddocs")
    private boolean hideChildDocs;
    @SerializedName("showdinner")
    private boolean showDinner;
    @SerializedName("hiderosterforparent")
    private boolean hideRosterForParent;
    /**
     * welteRex and welteRexNoJan are separate switches read from separate keys; neither is derived
     * from the other.
     */
    @SerializedName("welterex")
    private boolean welteRex;
    @SerializedName("parenttagstaff")
    private boolean parentTagStaff;
    @SerializedName("mychildrentimeline")
    private boolean myChildrenTimeline;
    @SerializedName("ccss")
    private boolean ccSs;
    /**
     * The key keeps the doubled i of hideiimmunisation; changing its spelling in the annotation
     * would stop the field from matching and leave it false.
     */
    @SerializedName("hideiimmunisation")
    private boolean hideIimmunisation;
    @SerializedName("hidechildrencount")
    private boolean hideChildrenCount;
    @SerializedName("hideparentingnews")
    private boolean hideParentingNews;
    @SerializedName("hidesubsidycalculator")
    private boolean hideSubsidyCalculator;
    @SerializedName("hideinvoices")
    private boolean hideInvoices;
    private boolean swapshop;
    @SerializedName("disableattendanceverification")
    private boolean disableAttendanceVerification;
    /**
     * dontshowssleep is read exactly as spelled; the annotation is the one place to change if the
     * key changes.
     */
    @SerializedName("dontshowssleep")
    private boolean dontShowsSleep;
    @SerializedName("welterexnojan")
    private boolean welteRexNoJan;
    @SerializedName("hideinsectrepellent")
    private boolean hideInsectRepellent;
    @SerializedName("rpsignincident")
    private boolean rpSigninCident;
    @SerializedName("hidedailyinfo")
    private boolean hideDailyInfo;
    @SerializedName("hidetemperature")
    private boolean hideTemperature;
    @SerializedName("norrotiasamedaybooking")
    private boolean norroTiaSameDayBooking;
    /**
     * features is null when the key is absent and empty when it holds an empty array; this class
     * offers no lookup by sku, so callers scan the list for a matching entry.
     */
    private List<FeatureEntity> features;

    public final String getName() {
        return this.name;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getAndroidVer() {
        return this.androidVer;
    }

    public final String getAndroidAppUrl() {
        return this.androidAppUrl;
    }

    public final String getAppPackage() {
        return this.appPackage;
    }

    public final String getFacebookUrl() {
        return this.facebookUrl;
    }

    public final String getLogo() {
        return this.logo;
    }

    /**
     * Returns the raw number; 0 means either a value of zero or a missing key, since both read the
     * same.
     */
    public final int getNorroTiaCancellation() {
        return this.norroTiaCancellation;
    }

    public final boolean isTagNqs() {
        return this.tagNqs;
    }

    public final boolean isKbcCurriculum() {
        return this.kbcCurriculum;
    }

    public final boolean isTagPortfolio() {
        return this.tagPortfolio;
    }

    public final boolean isAboriginalWays() {
        return this.aboriginalWays;
    }

    public final boolean isParentCanTagChildren() {
        return this.parentCanTagChildren;
    }

    public final boolean isPrivatePostDefault() {
        return this.privatePostDefault;
    }

    public final boolean isCurriculumProgramming() {
        return this.curriculumProgramming;
    }

    public final boolean isTagLearningoutComes() {
        return this.tagLearningoutComes;
    }

    public final boolean isShowMilk() {
        return this.showMilk;
    }

    public final boolean isShowLateSnack() {
        return this.showLateSnack;
    }

    public final boolean isShowWater() {
        return this.showWater;
    }

    public final boolean isShowLunch2() {
        return this.showLunch2;
    }

    public final boolean isPortions() {
        return this.portions;
    }

    public final boolean isShowNotes() {
        return this.showNotes;
    }

    public final boolean isShowBreakfast() {
        return this.showBreakfast;
    }

    public final boolean isShowMorningTea() {
        return this.showMorningTea;
    }

    public final boolean isShowSunScreen() {
        return this.showSunScreen;
    }

    public final boolean isShowBottles() {
        return this.showBottles;
    }

    public final boolean isBottlesCounter() {
        return this.bottlesCounter;
    }

    public final boolean isCalvoTorButtons() {
        return this.calvoTorButtons;
    }

    public final boolean isBottlesFeature() {
        return this.bottlesFeature;
    }

    public final boolean isSunscreenFeature() {
        return this.sunscreenFeature;
    }

    public final boolean isShowAttendances() {
        return this.showAttendances;
    }

    public final boolean isShowCalvoTor() {
        return this.showCalvoTor;
    }

    public final boolean isNewsletters() {
        return this.newsletters;
    }

    public final boolean isChangePin() {
        return this.changePin;
    }

    public final boolean isSytalioGrouping() {
        return this.sytalioGrouping;
    }

    public final boolean isNonAttendance() {
        return this.nonAttendance;
    }

    public final boolean isChildrenFullName() {
        return this.childrenFullName;
    }

    public final boolean isFilterRooms() {
        return this.filterRooms;
    }

    public final boolean isDraftPostDefault() {
        return this.draftPostDefault;
    }

    public final boolean isCasualBookings() {
        return this.casualBookings;
    }

    public final boolean isLoyaltyProgram() {
        return this.loyaltyProgram;
    }

    public final boolean isSytalioChanges() {
        return this.sytalioChanges;
    }

    public final boolean isSevenPillars() {
        return this.sevenPillars;
    }

    public final boolean isShowAfternoonTea() {
        return this.showAfternoonTea;
    }

    public final boolean isMtopOutcomes() {
        return this.mtopOutcomes;
    }

    public final boolean isQldKindergartenOutcomes() {
        return this.qldKindergartenOutcomes;
    }

    public final boolean isCommenting() {
        return this.commenting;
    }

    public final boolean isHideChildGoals() {
        return this.hideChildGoals;
    }

    public final boolean isHideChildDocs() {
        return this.hideChildDocs;
    }

    public final boolean isShowDinner() {
        return this.showDinner;
    }

    public final boolean isHideRosterForParent() {
        return this.hideRosterForParent;
    }

    public final boolean isWelteRex() {
        return this.welteRex;
    }

    public final boolean isParentTagStaff() {
        return this.parentTagStaff;
    }

    public final boolean isMyChildrenTimeline() {
        return this.myChildrenTimeline;
    }

    public final boolean isCcSs() {
        return this.ccSs;
    }

    public final boolean isHideIimmunisation() {
        return this.hideIimmunisation;
    }

    public final boolean isHideChildrenCount() {
        return this.hideChildrenCount;
    }

    public final boolean isHideParentingNews() {
        return this.hideParentingNews;
    }

    public final boolean isHideSubsidyCalculator() {
        return this.hideSubsidyCalculator;
    }

    public final boolean isHideInvoices() {
        return this.hideInvoices;
    }

    public final boolean isSwapshop() {
        return this.swapshop;
    }

    public final boolean isDisableAttendanceVerification() {
        return this.disableAttendanceVerification;
    }

    /**
     * The getters from here on use a get prefix instead of is; like the others, each returns its
     * stored field unchanged, so only the name differs.
     */
    public final boolean getDontShowsSleep() {
        return this.dontShowsSleep;
    }

    public final boolean getWelteRexNoJan() {
        return this.welteRexNoJan;
    }

    public final boolean getHideInsectRepellent() {
        return this.hideInsectRepellent;
    }

    public final boolean getRpSigninCident() {
        return this.rpSigninCident;
    }

    public final boolean getHideDailyInfo() {
        return this.hideDailyInfo;
    }

    public final boolean getHideTemperature() {
        return this.hideTemperature;
    }

    public final boolean getNorroTiaSameDayBooking() {
        return this.norroTiaSameDayBooking;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this
     * configuration.
     */
    public final List<FeatureEntity> getFeatures() {
        return this.features;
    }

    /**
     * One paid feature of the centre, named by its sku (for example "rostering").
     */
    public static final class FeatureEntity extends BaseEntity {
        /**
         * sku is null for an entry that lacks the key, so a comparison should put the known name
         * first, as "rostering".equals(sku), to avoid a NullPointerException.
         */
        private String sku;

        public final String getSku() {
            return this.sku;
        }
    }
}
