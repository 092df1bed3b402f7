/*
 * A full-screen menu dialog for the child detail screen; it shows or hides entries from flags in
 * AppPrefs.preferences and wires each entry to a click listener. M3 first branches on the stored
 * user type. Parent-type users lose staff-only entries and keep some features only when they are
 * enabled. Other users lose parent-only entries and keep private notes only for two package values
 * or an enabled flag. Checks common to both groups then run and can hide an entry a branch left
 * visible. Views come from _$_findCachedViewById, whose cache is emptied in P2.
 */
package app.childdetail;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.m_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;

import app.camera.ConfirmClickListener;
import app.camera.DialogActionClickListener;
import app.checklist.ClickListener;
import app.checklist.DispatchClickListener;
import app.config.CentreConfig;
import app.listener.ActionClickListener;
import app.listener.ActionClickListener2;
import app.listener.ClickActionListener;
import app.listener.ClickDispatchListener;
import app.listener.HomeClickListener;
import app.listener.MenuClickListener;
import app.listener.MenuClickListener2;
import app.listener.MultiClickListener;
import app.listener.ViewClickListener;
import prefs.AppPrefs;
import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.SwitchedClickListener;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChildDetailMenuDialog extends m_2 {

    public MenuListener listener;
    /**
     * Maps a view id, boxed as an Integer, to the View found for it, so repeated lookups in M3
     * call findViewById once per id. Only found views are stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public static final int DEFAULT_ARG = 0;

    /**
     * Inflates the menu layout without attaching it to viewGroup (the false argument), leaving
     * attachment to the caller.
     */
    @Override
    public View C2(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_child_detail_menu, viewGroup, false);
    }

    /**
     * Builds the dialog from the superclass, then sets its window animation and sizes the window
     * -1 by -1, which is MATCH_PARENT both ways. Each step is skipped when getWindow() returns
     * null.
     */
    @Override
    public Dialog g4(Bundle savedInstanceState) {
        Dialog dialog = super.g4(savedInstanceState);

        WindowManager.LayoutParams layoutParams;
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogHomeMenuAnimation;
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setLayout(-1, -1);
        }
        return dialog;
    }

    /**
     * Passes the platform translucent theme to i4 right after super.j2 runs.
     */
    @Override
    public void j2(Bundle savedInstanceState) {
        super.j2(savedInstanceState);
        i4(android.R.style.Theme_Translucent);
    }

    /**
     * Every check here only hides entries and none sets one back to VISIBLE. An entry therefore
     * appears only if the layout shows it and no check below hides it. A null preferences object
     * reads as every flag false and every string empty.
     */
    @Override
    public void M3(View view) {
        Intrinsics.checkNotNullParameter((Object) view, "view");

        // Loại user rỗng hoặc "parent" được xem là phụ huynh
        SharedPreferences prefs = AppPrefs.preferences;
        String userType = prefs != null ? prefs.getString("pref_user_type", "") : null;
        if (userType == null) userType = "";
        // With no preferences at all, userType becomes "", so the parent branch is taken.
        boolean isParent = (userType.length() == 0) || cn.i_2.I(userType, "parent", true);

        if (isParent) {
            prefs = AppPrefs.preferences;
            // For parents, this entry and the ongoing medication entry stay only when their
            // feature flag is true. Example: CC_SS true and MEDICATION_REPORT false keeps sign CWA
            // but hides ongoing medication. The later medication check then also hides the create
            // and view medication entries.
            if (prefs == null || !prefs.getBoolean("PREF_CONFIG_CC_SS", false)) {
                ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_sign_cwa)).setVisibility(View.GONE);
            }
            prefs = AppPrefs.preferences;
            if (prefs == null || !prefs.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false)) {
                ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_on_going_medication)).setVisibility(View.GONE);
            }
            prefs = AppPrefs.preferences;
            // This flag works the other way round: the entry stays unless the hide flag is
            // explicitly true.
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_HIDE_BELVELIX", false)) {
                ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_belvelix_record)).setVisibility(View.GONE);
            }
            // Ẩn các menu không dành cho phụ huynh
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_add_note_parent)).setVisibility(View.GONE);
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_create_injury_report)).setVisibility(View.GONE);
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_manage_staff_private_notes)).setVisibility(View.GONE);
        } else {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_sign_cwa)).setVisibility(View.GONE);
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_belvelix_record)).setVisibility(View.GONE);
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_on_going_medication)).setVisibility(View.GONE);

            // Staff keep private notes when the stored package equals either compared value or the
            // private note flag is on. Example: a package of "Premium Plus" fails the first
            // comparison, matches the second, and keeps the entry without the flag being read.
            prefs = AppPrefs.preferences;
            String product = prefs != null ? prefs.getString("PREF_CONFIG_APP_PACKAGE", "") : null;
            if (product == null) product = "";
            boolean privateNote;
            if (Intrinsics.areEqual((Object) product, (Object) "Premium")) {
                privateNote = true;
            } else {
                prefs = AppPrefs.preferences;
                // The package is read from preferences a second time under the same key rather
                // than reusing product, with the same fallback to "".
                String productPlus = prefs != null ? prefs.getString("PREF_CONFIG_APP_PACKAGE", "") : null;
                if (Intrinsics.areEqual((Object) (productPlus != null ? productPlus : ""), (Object) "Premium Plus")) {
                    privateNote = true;
                } else {
                    prefs = AppPrefs.preferences;
                    privateNote = prefs != null && prefs.getBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
                }
            }
            if (!privateNote) {
                ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_manage_staff_private_notes)).setVisibility(View.GONE);
            }
        }

        // Developmental summary
        boolean showDevSummary;
        // CentreConfig settles the package question here. The preference flag is read only when
        // neither call returns true.
        if (CentreConfig.isPremium() || CentreConfig.isPremiumPlus()) {
            showDevSummary = true;
        } else {
            prefs = AppPrefs.preferences;
            showDevSummary = prefs != null && prefs.getBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);
        }
        if (!showDevSummary) {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_developmental_summary)).setVisibility(View.GONE);
        }

        // Incident report
        prefs = AppPrefs.preferences;
        // Applies to all users. For parents it repeats a hide already done above. For staff it
        // removes the injury report entry whenever the incident report flag is off.
        if (prefs == null || !prefs.getBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false)) {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_create_injury_report)).setVisibility(View.GONE);
        }

        // Medication report
        prefs = AppPrefs.preferences;
        // Also applies to all users: without the medication report flag, both the create and the
        // view medication entries are hidden, whichever branch ran.
        if (prefs == null || !prefs.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false)) {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_create_medication_record)).setVisibility(View.GONE);
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_view_medication_record)).setVisibility(View.GONE);
        }

        // Child goal / document
        prefs = AppPrefs.preferences;
        // Goals and documents use hide flags, so they stay visible when the flag is absent, false,
        // or preferences are null.
        if (prefs != null && prefs.getBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false)) {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_child_goal)).setVisibility(View.GONE);
        }
        prefs = AppPrefs.preferences;
        if (prefs != null && prefs.getBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false)) {
            ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_view_document)).setVisibility(View.GONE);
        }

        // Đóng menu
        ((CustomImageButton) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_btn_close))
                .setOnClickListener(new DialogActionClickListener(this, 1));

        // Gán sự kiện click cho các mục menu
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_add_note_parent))
                .setOnClickListener(new HomeClickListener(3, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_developmental_summary))
                .setOnClickListener(new ActionClickListener2(this, 2));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_manage_staff_private_notes))
                .setOnClickListener(new ClickActionListener(4, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_create_injury_report))
                .setOnClickListener(new ClickDispatchListener(3, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_view_incident_report))
                .setOnClickListener(new ViewClickListener(3, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_child_goal))
                .setOnClickListener(new ClickDispatcher(3, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_view_document))
                .setOnClickListener(new SwitchedClickListener(3, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_create_medication_record))
                .setOnClickListener(new ClickListener(1, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_view_medication_record))
                .setOnClickListener(new DispatchClickListener(1, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_on_going_medication))
                .setOnClickListener(new ConfirmClickListener(this, 1));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_belvelix_record))
                .setOnClickListener(new MenuClickListener(1, this));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_attendance_history))
                .setOnClickListener(new MenuClickListener2(this, 1));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_child_view_all_post))
                .setOnClickListener(new ActionClickListener(this, 1));
        ((CustomClickTextView) _$_findCachedViewById(app.resources2.ViewIds.child_detail_menu_sign_cwa))
                .setOnClickListener(new MultiClickListener(4, this));
    }

    /**
     * Emptying the cache after super.P2 means later lookups call findViewById again instead of
     * returning Views held from before.
     */
    @Override
    public void P2() {
        super.P2();
        viewCache.clear();
    }

    /**
     * Returns the cached View for viewId, or finds it under i0 and caches it. It returns null when
     * i0 is null or the id is not found. Misses are not cached, so a later call retries. M3 casts
     * and uses the result directly, so every id it passes must exist in the inflated layout.
     */
    public final View _$_findCachedViewById(int viewId) {
        Object cached = viewCache.get(viewId);
        if (cached == null) {
            final View view = this.i0;
            if (view == null) {
                return null;
            }
            cached = view.findViewById(viewId);
            if (cached == null) {
                return null;
            }
            viewCache.put(viewId, cached);
        }
        return (View) cached;
    }

    /**
     * Fourteen callbacks, each named after a menu destination. The listener field above is typed
     * with this interface.
     */
    public interface MenuListener {
        void showAddNoteDialog();
        void openDevelopmentalSummary();
        void openPrivateNotes();
        void openInjuryReport();
        void openParentIncidentReports();
        void openChildGoals();
        void openChildDocuments();
        void openMedicationForm();
        void openMedicationDetail();
        void openBelvelixRecord();
        void openOngoingMedication();
        void openUpcomingDays();
        void openTimeline();
        void openSignCwa();
    }
}
