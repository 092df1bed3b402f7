/*
 * Mirrors a server-side centre configuration into the app's preferences as flat boolean, string
 * and int keys that other code reads. loadCentreConfig first resets the stored flags through
 * applyCentreConfig(null), then reads the stored centre id and requests that centre's config,
 * handing the response to a ConfigLoadCallback built with the activity and the caller's callback.
 * applyCentreConfig has two modes: given an entity, it copies each field into its key and turns
 * feature flags on from the entity's feature SKUs; given null, it writes defaults for most keys.
 * isFormBuilderEnabled, isPremium and isPremiumPlus read those stored keys back, so their answers
 * depend on the most recent applyCentreConfig call.
 */
package app.config;

import android.content.SharedPreferences;

import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import prefs.AppPrefs;
import app.network.DataApiClient;

/**
 * The class has no fields and only static members; its state lives in the preferences behind
 * AppPrefs.
 */
public final class CentreConfig {

    /**
     * Passed through to ConfigLoadCallback; loadCentreConfig never calls onComplete itself, so
     * when it fires depends on that callback class.
     */
    public interface CentreCallback {
        void onComplete();
    }

    /**
     * Starts a centre-config refresh and returns without waiting for the response. showLoading
     * only decides whether the activity's loading indicator is shown at the start; what happens
     * when the response arrives is decided by ConfigLoadCallback.
     */
    public static void loadCentreConfig(final BaseActivity baseActivity, boolean showLoading, final CentreCallback centreCallback) {
        // Nothing in this method hides the indicator again.
        if (showLoading) {
            baseActivity.showLoading();
        }

        // Resets the stored flags before the request, so until a response is applied, readers see
        // default values rather than the previous centre's flags. Reading the id after this reset
        // still works because the null branch never writes pref_centre_id.
        applyCentreConfig(null);

        // A new client is created on each call, and nothing here caches the response.
        DataApiClient client = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        // The id is read straight from SharedPreferences, while writes go through
        // AppPrefs.INSTANCE. If AppPrefs.preferences is null, centreId becomes null and the
        // request below sends an empty string instead.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        // A missing id is sent as "". The result goes to a ConfigLoadCallback that holds the
        // activity and centreCallback.
        client.dataApi.getCentreConfig(centreId != null ? centreId : "").enqueue(
                new ConfigLoadCallback(baseActivity, centreCallback)
        );
    }


    /**
     * Writes one centre's settings into preferences, or defaults when given null; loadCentreConfig
     * uses null to wipe the flags before a refresh. Each call overwrites keys in place and returns
     * nothing.
     */
    public static void applyCentreConfig(ConfigEntity configEntity) {
        // All writes go through this shared instance, while the read methods below use the static
        // AppPrefs.preferences field.
        final AppPrefs prefs = AppPrefs.INSTANCE;
        // Non-null branch: scalar fields are copied directly, then the feature flags are forced to
        // false and switched on again from the feature list.
        if (configEntity != null) {
            // Name, alias and location fall back to an empty string when the entity holds null.
            // The id, app version, URL, package, Facebook URL and logo are passed through
            // unchanged, including null.
            prefs.putString("pref_centre_name", configEntity.getName() != null ? configEntity.getName() : "");
            prefs.putString("pref_centre_id", configEntity.getId());
            prefs.putString("pref_centre_alias", configEntity.getAlias() != null ? configEntity.getAlias() : "");
            prefs.putString("pref_centre_location", configEntity.getLocation() != null ? configEntity.getLocation() : "");

            // Each boolean key takes one entity getter, but the key and getter names do not always
            // match; for example PREF_CONFIG_DAILY_DIARY takes isNewsletters. Check the getter
            // when changing a key.
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", configEntity.isTagNqs());
            prefs.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", configEntity.isKbcCurriculum());
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", configEntity.isTagPortfolio());
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", configEntity.isAboriginalWays());
            prefs.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", configEntity.isParentCanTagChildren());
            prefs.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", configEntity.isPrivatePostDefault());
            prefs.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", configEntity.isCurriculumProgramming());
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", configEntity.isTagLearningoutComes());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", configEntity.isShowMilk());
            prefs.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", configEntity.isShowLateSnack());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", configEntity.isShowWater());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", configEntity.isShowLunch2());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", configEntity.isPortions());
            prefs.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", configEntity.isShowNotes());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", configEntity.isShowBreakfast());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", configEntity.isShowMorningTea());
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", configEntity.isShowSunScreen());
            prefs.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", configEntity.isShowBottles());
            prefs.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", configEntity.isBottlesCounter());
            prefs.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", configEntity.isCalvoTorButtons());
            prefs.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", configEntity.isBottlesFeature());
            prefs.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", configEntity.isSunscreenFeature());
            prefs.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", configEntity.isShowAttendances());
            prefs.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", configEntity.isShowCalvoTor());
            prefs.putBoolean("PREF_CONFIG_DAILY_DIARY", configEntity.isNewsletters());
            prefs.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", configEntity.isChangePin());
            prefs.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", configEntity.isSytalioGrouping());
            prefs.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", configEntity.isNonAttendance());
            prefs.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", configEntity.isChildrenFullName());
            prefs.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", configEntity.isFilterRooms());
            prefs.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", configEntity.isDraftPostDefault());
            prefs.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", configEntity.isCasualBookings());
            prefs.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", configEntity.isLoyaltyProgram());
            prefs.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", configEntity.isSytalioChanges());
            prefs.putBoolean("PREF_CONFIG_SEVEN_PILLARS", configEntity.isSevenPillars());
            prefs.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", configEntity.isShowAfternoonTea());
            prefs.putBoolean("PREF_CONFIG_MTOP_OUTCOME", configEntity.isMtopOutcomes());
            prefs.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", configEntity.isQldKindergartenOutcomes());
            // Version and download URL are stored as given; the null branch sets both to empty
            // strings.
            prefs.putString("PREF_CONFIG_APP_VER", configEntity.getAndroidVer());
            prefs.putString("PREF_CONFIG_APP_URL", configEntity.getAndroidAppUrl());
            prefs.putBoolean("PREF_CONFIG_COMMENTING", configEntity.isCommenting());
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", configEntity.isHideChildGoals());
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", configEntity.isHideChildDocs());
            prefs.putBoolean("PREF_CONFIG_SHOW_DINNER", configEntity.isShowDinner());
            prefs.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", configEntity.isHideRosterForParent());
            // isPremium and isPremiumPlus compare against this stored package string. The null
            // branch never overwrites it, so after a reset those checks still see the last value
            // received.
            prefs.putString("PREF_CONFIG_APP_PACKAGE", configEntity.getAppPackage());
            prefs.putBoolean("PREF_CONFIG_RE_ENROLMENT", configEntity.isWelteRex());
            prefs.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", configEntity.isParentTagStaff());
            prefs.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", configEntity.isMyChildrenTimeline());
            prefs.putBoolean("PREF_CONFIG_CC_SS", configEntity.isCcSs());
            prefs.putBoolean("PREF_CONFIG_HIDE_BELVELIX", configEntity.isHideIimmunisation());
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", configEntity.isHideChildrenCount());
            prefs.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", configEntity.isHideParentingNews());
            prefs.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", configEntity.isHideSubsidyCalculator());
            prefs.putBoolean("PREF_CONFIG_HIDE_INVOICES", configEntity.isHideInvoices());
            prefs.putBoolean("PREF_CONFIG_SWAPSHOP", configEntity.isSwapshop());
            prefs.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", configEntity.isDisableAttendanceVerification());
            // AppPrefs.putInt takes the value first and the key second, the reverse of putString
            // and putBoolean; keep this order when adding int keys.
            prefs.putInt(configEntity.getNorroTiaCancellation(), "PREF_CONFIG_CASUAL_BOOKING_CANCELLATION");
            prefs.putBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", configEntity.getDontShowsSleep());
            prefs.putString("PREF_CONFIG_CENTRE_FACEBOOK_URL", configEntity.getFacebookUrl());
            prefs.putBoolean("PREF_CONFIG_WELTEREX_NO_JAN", configEntity.getWelteRexNoJan());
            prefs.putBoolean("PREF_CONFIG_HIDE_INSECT_REPELLENT", configEntity.getHideInsectRepellent());
            prefs.putBoolean("PREF_CONFIG_RP_SIGNIN_CIDENT", configEntity.getRpSigninCident());
            prefs.putBoolean("PREF_CONFIG_HIDE_DAILY_INFO", configEntity.getHideDailyInfo());
            prefs.putBoolean("PREF_CONFIG_HIDE_TEMPERATURE", configEntity.getHideTemperature());
            prefs.putBoolean("PREF_CONFIG_CASUAL_BOOKING_SAME_DAY", configEntity.getNorroTiaSameDayBooking());

            // The logo string has its own key; the separate PREF_CONFIG_FEATURE_MAIN_LOGO flag
            // below is set only by the "logo" SKU. Before the loop, every flag the switch can set
            // is written false, so a feature missing from this response is turned off even if an
            // earlier config enabled it.
            prefs.putString("PREF_CONFIG_FEATURE_LOGO", configEntity.getLogo());
            // features
            prefs.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
            prefs.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
            prefs.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
            prefs.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_BOARD", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false);
            prefs.putBoolean("PREF_CONFIG_PHOENIX_CUP", false);

            // A null or empty feature list leaves all of those flags false.
            if (configEntity.getFeatures() != null) {
                for (ConfigEntity.FeatureEntity featureEntity : configEntity.getFeatures()) {
                    // The SKU picks the flag. A null SKU is skipped, because a switch on a null
                    // String throws NullPointerException.
                    String privateNotes = featureEntity.getSku();
                    if (privateNotes != null) {
                        // Matching is exact and case-sensitive: an unknown SKU matches no case and
                        // changes nothing, and a duplicate SKU just writes true again. Example:
                        // SKUs "mtop" and "boards" leave PREF_CONFIG_FEATURE_MTOP and
                        // PREF_CONFIG_FEATURE_BOARD true and every other reset flag false.
                        switch (privateNotes) {
                            // Several SKUs map to keys whose names differ from the SKU, for
                            // example "customtags" sets PREF_CONFIG_FEATURE_HASH_TAG; search by
                            // key when tracing a feature.
                            case "incidentreport":
                                prefs.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", true);
                                break;
                            case "dalvelix":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", true);
                                break;
                            case "medicationreport":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", true);
                                break;
                            case "draft":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", true);
                                break;
                            case "logo":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", true);
                                break;
                            case "phonenocentrecheckin":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", true);
                                break;
                            case "rostering":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", true);
                                break;
                            case "eventsrsvp":
                                prefs.putBoolean("PREF_CONFIG_EVENTS_RSVP", true);
                                break;
                            case "strictcentrecheckin":
                                prefs.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", true);
                                break;
                            case "staffdocuments":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", true);
                                break;
                            case "devmilestones":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", true);
                                break;
                            case "theorists":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", true);
                                break;
                            case "mtop":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_MTOP", true);
                                break;
                            case "principlespractice":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", true);
                                break;
                            case "kindyoutcomes":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", true);
                                break;
                            case "gallery20":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", true);
                                break;
                            case "customtags":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", true);
                                break;
                            case "stafftimesheets":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", true);
                                break;
                            case "privatenotes":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", true);
                                break;
                            case "excursionforms":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", true);
                                break;
                            case "elterex":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_HAZARD", true);
                                break;
                            case "staffmeetings":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_MEETING", true);
                                break;
                            case "visitorsphoto":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", true);
                                break;
                            case "adsoff":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", true);
                                break;
                            case "formbuilder":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", true);
                                break;
                            case "boards":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_BOARD", true);
                                break;
                            case "casualbookings":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", true);
                                break;
                            case "handover":
                                prefs.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", true);
                                break;
                            case "developmentalsummary":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", true);
                                break;
                            case "devicesigninout":
                                prefs.putBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", true);
                                break;
                            // PREF_CONFIG_PHOENIX_CUP has no FEATURE_ infix, but it is still reset
                            // with the other feature flags before the loop.
                            case "phoenixcups":
                                prefs.putBoolean("PREF_CONFIG_PHOENIX_CUP", true);
                                break;
                        }
                    }
                }
            }

        } else {
            // Null branch: writes false, empty or default values for most keys. It leaves these
            // untouched, so they keep whatever was stored before: the centre name, id, alias and
            // location, the logo, the app package, PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN,
            // and the flags for hidden daily info, hidden temperature and same-day casual booking.
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false);
            prefs.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false);
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false);
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false);
            prefs.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false);
            prefs.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false);
            prefs.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false);
            prefs.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false);
            prefs.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
            prefs.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false);
            prefs.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false);
            prefs.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", false);
            prefs.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
            prefs.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false);
            prefs.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false);
            prefs.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_DIARY", false);
            prefs.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false);
            prefs.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", false);
            prefs.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", false);
            prefs.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false);
            prefs.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", false);
            prefs.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", false);
            prefs.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", false);
            prefs.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
            prefs.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false);
            prefs.putBoolean("PREF_CONFIG_SEVEN_PILLARS", false);
            prefs.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
            prefs.putBoolean("PREF_CONFIG_MTOP_OUTCOME", false);
            prefs.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false);
            // Strings are reset to an empty string rather than null, so readers see "" after a
            // reset.
            prefs.putString("PREF_CONFIG_APP_VER", "");
            prefs.putString("PREF_CONFIG_APP_URL", "");
            prefs.putBoolean("PREF_CONFIG_COMMENTING", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false);
            prefs.putBoolean("PREF_CONFIG_SHOW_DINNER", false);
            prefs.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", false);
            prefs.putBoolean("PREF_CONFIG_CC_SS", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_BELVELIX", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_INVOICES", false);
            prefs.putBoolean("PREF_CONFIG_SWAPSHOP", false);
            prefs.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false);
            // Same value-then-key argument order as in the non-null branch; the default written
            // here is 24.
            prefs.putInt(24, "PREF_CONFIG_CASUAL_BOOKING_CANCELLATION");
            prefs.putBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", false);
            prefs.putString("PREF_CONFIG_CENTRE_FACEBOOK_URL", "");
            prefs.putBoolean("PREF_CONFIG_PHOENIX_CUP", false);
            prefs.putBoolean("PREF_CONFIG_WELTEREX_NO_JAN", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_INSECT_REPELLENT", false);
            prefs.putBoolean("PREF_CONFIG_RP_SIGNIN_CIDENT", false);
            prefs.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
            prefs.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
            prefs.putBoolean("PREF_CONFIG_RE_ENROLMENT", false);
            prefs.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
            prefs.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);
            prefs.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_BOARD", false);
            prefs.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);

            // check-in settings are only cleared when they are not to be kept
            if (!AppPrefs.keepCheckInConfig()) {
                // Only these two check-in flags depend on keepCheckInConfig: when it returns true,
                // they survive a reset. A non-null config always rewrites them from its feature
                // list.
                prefs.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
                prefs.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
            }
        }
    }

    /**
     * Either premium package enables the form builder regardless of the feature flag; otherwise
     * the stored PREF_CONFIG_FEATURE_FORM_BUILDER flag decides. Example: package "Premium" gives
     * true even with the flag false, while any other package without the formbuilder SKU gives
     * false.
     */
    public static boolean isFormBuilderEnabled() {
        if (isPremium() || isPremiumPlus()) {
            return true;
        }

        // A null preferences object yields false rather than throwing, and a missing key reads as
        // false.
        return AppPrefs.preferences != null && AppPrefs.preferences.getBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
    }

    /**
     * Compares the stored package to "Premium" exactly and case-sensitively, so "Premium Plus" and
     * "premium" both return false here. A null preferences object passes null to equals, and a
     * missing key reads as ""; both give false.
     */
    public static boolean isPremium() {
        return "Premium".equals(AppPrefs.preferences != null ? AppPrefs.preferences.getString("PREF_CONFIG_APP_PACKAGE", "") : null);
    }

    /**
     * Uses the same exact match against "Premium Plus". Neither method covers the other, so
     * isFormBuilderEnabled checks both.
     */
    public static boolean isPremiumPlus() {
        return "Premium Plus".equals(AppPrefs.preferences != null ? AppPrefs.preferences.getString("PREF_CONFIG_APP_PACKAGE", "") : null);
    }
}
