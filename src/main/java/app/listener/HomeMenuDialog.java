/*
 * Full-screen menu dialog whose items depend on the stored user type and on feature flags in
 * AppPrefs. M3 shows one set of items for an empty or "parent" user type and a different set
 * otherwise, then attaches a click listener to every item. Each listener is built with kind 0 and
 * this dialog, and items report back through optionListener, which callers set. View lookups go
 * through findCachedView, and its cache is emptied in P2. onCreateDialog sets the window animation
 * and full size, and j2 passes a translucent theme to i4.
 */
package app.listener;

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

import java.util.LinkedHashMap;

import app.resources2.ViewIds;
import prefs.AppPrefs;
import text.KotlinStringReplacer;

public final class HomeMenuDialog extends m_2 {
    public static final int NO_ID = 0;
    /**
     * Receiver of the selected item. The shown item handlers check it for null before use, so it
     * may stay unset.
     */
    public OptionListener optionListener;
    /**
     * Raw map from the Integer view id to the View found for it. Only successful lookups are
     * stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public interface OptionListener {
        void onOptionSelected(int option);
    }

    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        // The int id is autoboxed to Integer, matching the keys stored by put below.
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            View rootView = this.i0;
            // With no view in i0 there is nothing to search, so null is returned and nothing is
            // cached.
            if (rootView == null) {
                return null;
            }
            View foundView = rootView.findViewById(id);
            // A missing id returns null without caching, so the next call searches again.
            if (foundView == null) {
                return null;
            }
            linkedHashMap.put(id, foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public final void P2() {
        super.P2();
        // Cleared after super.P2() so that later lookups search i0 afresh instead of returning
        // Views found earlier.
        this.viewCache.clear();
    }

    /**
     * M3 first sets item visibility and then attaches listeners to every item, hidden ones
     * included. For example, the casual-bookings item reaches HomeClickListener branch 0, the
     * not-tagged item reaches ViewClickListener branch 0, and the close button reaches
     * MenuClickListener branch 0.
     */
    @Override
    public final void M3(View view) {
        boolean isEmpty;
        // A null preferences object or a null stored string both leave the user type as the empty
        // string.
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String str = "";
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("pref_user_type", "");
            if (string != null) {
                str = string;
            }
        }
        if (str.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // An empty type is treated like "parent". For example, "" or "parent" takes this branch,
        // and any other stored value takes the else branch, which hides the five parent items and
        // shows learning document and not tagged.
        if (isEmpty || KotlinStringReplacer.equals(str, "parent", true)) {
            SharedPreferences signInPrefs = AppPrefs.preferences;
            // Each of these four items is set VISIBLE only when its flag is true. When the flag is
            // false or preferences are null, the item keeps whatever visibility it already had.
            if (signInPrefs != null && signInPrefs.getBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false)) {
                ((CustomClickTextView) findCachedView(ViewIds.home_menu_sign_children)).setVisibility(View.VISIBLE);
            }
            SharedPreferences attendancePrefs = AppPrefs.preferences;
            if (attendancePrefs != null && attendancePrefs.getBoolean("PREF_CONFIG_MISS_ATTENDANCE", false)) {
                ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_attending)).setVisibility(View.VISIBLE);
            }
            SharedPreferences bookingPrefs = AppPrefs.preferences;
            if (bookingPrefs != null && bookingPrefs.getBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", false)) {
                ((CustomClickTextView) findCachedView(ViewIds.home_menu_casual_bookings)).setVisibility(View.VISIBLE);
            }
            SharedPreferences handoverPrefs = AppPrefs.preferences;
            if (handoverPrefs != null && handoverPrefs.getBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false)) {
                ((CustomClickTextView) findCachedView(ViewIds.home_menu_hand_over_form)).setVisibility(View.VISIBLE);
            }
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_child_attendances)).setVisibility(View.VISIBLE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_create_learning_document)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_tagged)).setVisibility(View.GONE);
        } else {
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_sign_children)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_attending)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_casual_bookings)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_hand_over_form)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_child_attendances)).setVisibility(View.GONE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_create_learning_document)).setVisibility(View.VISIBLE);
            ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_tagged)).setVisibility(View.VISIBLE);
        }
        ((CustomImageButton) findCachedView(ViewIds.home_menu_btn_close)).setOnClickListener(new MenuClickListener(0, this));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_create_post)).setOnClickListener(new MenuClickListener2(this, 0));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_sign_children)).setOnClickListener(new ActionClickListener(this, 0));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_attending)).setOnClickListener(new MultiClickListener(0, this));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_casual_bookings)).setOnClickListener(new HomeClickListener(0, this));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_hand_over_form)).setOnClickListener(new ActionClickListener2(this, 0));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_child_attendances)).setOnClickListener(new ClickActionListener(0, this));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_create_learning_document)).setOnClickListener(new ClickDispatchListener(0, this));
        ((CustomClickTextView) findCachedView(ViewIds.home_menu_not_tagged)).setOnClickListener(new ViewClickListener(0, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // With attachToRoot false, the inflated view is returned without being added to viewGroup.
        return inflater.inflate(R.layout.dialog_home_menu, viewGroup, false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // getWindow may return null, so both window edits below are guarded separately.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes;
        if (window == null) {
            attributes = null;
        } else {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogHomeMenuAnimation;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // -1 is MATCH_PARENT, which stretches the dialog window to full width and height.
            dialogWindow.setLayout(-1, -1);
        }
        return dialog;
    }

    @Override
    public final void j2(Bundle bundle) {
        super.j2(bundle);
        // Passes the platform Translucent theme to i4 after the superclass step has run.
        i4(android.R.style.Theme_Translucent);
    }
}
