package app.teldadex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.config.CentreConfig;
import app.mvp.BaseView;
import prefs.AppPrefs;

/**
 * Handles the user lookup: it always passes the first user, or null, to the view, and when
 * showFull is set it also builds the staff task menu from preferences and the device layout.
 */
public final class StaffMenuCallback extends ApiCallback<List<UserEntity>> {
    public final Context context;
    public final boolean showFull;
    public final StaffMenuPresenter presenter;

    @Override
    public final void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        Object body = response.body;
        UserEntity user;
        // A null or empty body gives a null user, and the menu is then built with an empty status.
        if (body != null && !((Collection) body).isEmpty()) {
            user = (UserEntity) ((List) body).get(0);
        } else {
            user = null;
        }
        StaffMenuView v = (StaffMenuView) this.presenter.view;
        if (v != null) {
            v.showUser(user);
        }

        if (showFull) {
            String status;
            if (user == null) {
                status = "";
            } else {
                status = user.getStatus();
            }

            Context ctx = this.context;
            ArrayList<SettingEntity> tasksMenu = new ArrayList<>();
            SharedPreferences prefs = AppPrefs.preferences;
            // With no preferences loaded, the staff type is treated as empty, so the admin-only
            // time sheet entry is left out.
            String staffType = prefs != null ? prefs.getString("pref_staff_type", "") : null;
            if (staffType == null) {
                staffType = "";
            }

            // Entries are added in display order, so moving an add statement moves the item on
            // screen.
            if (Objects.equals(staffType, "admin")) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_staft_time_sheet,
                        ctx.getString(R.string.staff_time_sheets)));
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_msg, ctx.getString(R.string.staff_message_board)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_diary,
                    ctx.getString(R.string.staff_communication_diary)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_trello_board, ctx.getString(R.string.trello_board)));

            // Only the tablet layout variant contains the layout_tablet view
            boolean isTablet = LayoutInflater.from(ctx).inflate(R.layout.layout_tablet, null)
                    .findViewById(R.id.layout_tablet) != null;
            // On tablets centre check-in appears unless strict centre check-in is on. On phones
            // the feature-phone flag can also hide both check-in entries.
            if (isTablet) {
                prefs = AppPrefs.preferences;
                // Settings that hide something default to showing the entry when preferences are
                // missing, while feature flags default to hiding it.
                if (prefs == null || !prefs.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false)) {
                    tasksMenu.add(new SettingEntity(R.drawable.ic_listing_check_in,
                            ctx.getString(R.string.centre_check_in)));
                }
                // Staff check-in is offered only to a user who is already centre checked-in or
                // signed in, the same statuses that make the worked-time timer visible.
                if (Objects.equals(status, "centre checkin") || Objects.equals(status, "signin")) {
                    tasksMenu.add(new SettingEntity(R.drawable.ic_listing_room, ctx.getString(R.string.staff_check_in)));
                }
            } else {
                prefs = AppPrefs.preferences;
                if (prefs == null || !prefs.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)) {
                    SharedPreferences strictPrefs = AppPrefs.preferences;
                    if (strictPrefs == null || !strictPrefs.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false)) {
                        tasksMenu.add(new SettingEntity(R.drawable.ic_listing_check_in,
                                ctx.getString(R.string.centre_check_in)));
                    }
                    if (Objects.equals(status, "centre checkin") || Objects.equals(status, "signin")) {
                        tasksMenu.add(new SettingEntity(R.drawable.ic_listing_room,
                                ctx.getString(R.string.staff_check_in)));
                    }
                }
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_check_list, ctx.getString(R.string.check_list)));
            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false)) {
                // Report entries use the three-argument SettingEntity, whose second drawable is
                // the report icon; the adapter shows it only when that value is non-zero.
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_attend, R.drawable.ic_listing_report,
                        ctx.getString(R.string.title_attendance)));
            }

            prefs = AppPrefs.preferences;
            if (prefs == null || !prefs.getBoolean("PREF_CONFIG_HIDE_DAILY_INFO", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_info, R.drawable.ic_listing_report,
                        ctx.getString(R.string.daily_info)));
            }

            prefs = AppPrefs.preferences;
            if (prefs == null || !prefs.getBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_sleep, R.drawable.ic_listing_report,
                        ctx.getString(R.string.sleep_check)));
            }

            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false)) {
                // The bottle entry is the only one with a third drawable, so its row can show both
                // a start icon and an end icon.
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_bottle, R.drawable.ic_listing_report,
                        R.drawable.ic_listing_bottle_receipt, ctx.getString(R.string.title_bottle)));
            }

            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_sytalio, R.drawable.ic_listing_report,
                        ctx.getString(R.string.sytalio_changes)));
            }

            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_sunscreen, R.drawable.ic_listing_report,
                        ctx.getString(R.string.sunscreen_application)));
            }

            prefs = AppPrefs.preferences;
            if (prefs == null || !prefs.getBoolean("PREF_CONFIG_HIDE_TEMPERATURE", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_thermometer, R.drawable.ic_listing_report,
                        ctx.getString(R.string.temperature_checks)));
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_dietary, ctx.getString(R.string.title_allergies)));
            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_curriculum,
                        ctx.getString(R.string.curriculum_program)));
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_roster, ctx.getString(R.string.view_centre_roster)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_qip, ctx.getString(R.string.view_centre_qip)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_feedback, ctx.getString(R.string.staff_reflections)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_staff_document, ctx.getString(R.string.staff_document)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_meeting,
                    ctx.getString(R.string.staff_meeting_minutes)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_check_list,
                    ctx.getString(R.string.evacuation_checklist)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_incident, ctx.getString(R.string.injury_reports)));
            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_menu_medication,
                        ctx.getString(R.string.medication_reports)));
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_hazard, ctx.getString(R.string.hazard_maintain)));
            if (CentreConfig.isFormBuilderEnabled()) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_form, ctx.getString(R.string.forms)));
            }

            prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_SWAPSHOP", false)) {
                tasksMenu.add(new SettingEntity(R.drawable.ic_listing_market, ctx.getString(R.string.swap_shop)));
            }

            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_schooling, ctx.getString(R.string.schooling_online)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_listing_library, ctx.getString(R.string.book_library)));
            tasksMenu.add(new SettingEntity(R.drawable.ic_staff_directory, ctx.getString(R.string.staff_directory)));
            StaffMenuView v1 = (StaffMenuView) this.presenter.view;
            if (v1 != null) {
                v1.showItems(tasksMenu);
            }

            // Loading is hidden only on the showFull path; when showFull is false, this callback
            // leaves it to other code.
            BaseView loadingView = (StaffMenuView) this.presenter.view;
            if (loadingView != null) {
                loadingView.hideLoading();
            }
        }
    }

    /** A failed lookup only takes the loading indicator away. */
    @Override
    public final void onFailure(Call<List<UserEntity>> call, Throwable t) {
        BaseView loadingView = (StaffMenuView) this.presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * The activity is held as the context for string lookups and inflation while the response is
     * handled.
     */
    public StaffMenuCallback(StaffMenuPresenter presenter, boolean showFull, BaseActivity activity) {
        super();
        this.presenter = presenter;
        this.showFull = showFull;
        this.context = activity;
    }
}
