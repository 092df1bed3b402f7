/*
 * Hosts the staff checklist. initData reads the user type from AppPrefs and sends the user to the
 * main screen when the type is empty or i_2.I matches it against "parent". Otherwise it shows a
 * ChecklistFragment2 whose arguments carry the certain-staff intent flag, and it registers a
 * BackStackListener. Activity results go to the fragment in the activity container. The
 * certain-staff and opened-from-push intent extras change what back and hideKeyboardAndFinish do.
 */
package au.com.dortelio.ui.checklist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.base.BasePresenterFragment;

import app.checklist.BackStackListener;
import app.checklist.ChecklistFragment2;

import cn.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.config.NavigatorHolder;

import prefs.AppPrefs;

public final class ChecklistActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public final LinkedHashMap viewCache26;

    @Override
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache26;
        View view = (View) cache.get(id);
        if(view == null) {
            View found = this.findViewById(id);
            if(found == null) {
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return view;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_checklist;
    }

    @Override
    public final void initData(Bundle bundle) {
        SharedPreferences preferences = AppPrefs.preferences;
        String userType = "";
        String storedType;
        if(preferences != null) {
            storedType = preferences.getString("pref_user_type", "");
        } else {
            storedType = null;
        }

        if(storedType != null) {
            userType = storedType;
        }

        // Users without a type and parents are sent back to the main screen
        boolean openMain;
        checkUserType: {
            // An empty type, which is also what a null store or a null stored value produce, needs
            // no further check and routes to the main screen.
            if(userType.length() == 0) {
                openMain = true;
            } else {
                openMain = false;
            }

            if(!openMain) {
                // i_2.I is called only for a non-empty type; if it returns false, the break leaves
                // openMain false and the checklist is shown.
                openMain = i_2.I(userType, "parent", true);
                if(!openMain) {
                    break checkUserType;
                }
            }

            // Reached both for an empty type and when i_2.I returned true.
            openMain = true;
        }

        if(openMain) {
            NavigatorHolder.Navigator.openMain(this);
        } else {
            // The flag is false when the extra is absent and reaches the fragment under
            // BUNDLE_CERTAIN_STAFF.
            boolean certainStaff = this.getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
            ChecklistFragment2 fragment = new ChecklistFragment2();
            Bundle arguments = new Bundle();
            arguments.putBoolean("BUNDLE_CERTAIN_STAFF", certainStaff);
            fragment.a4(arguments);
            this.replaceFragment(fragment, false);
            // Back stack changes are reported to this activity through the listener.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            BackStackListener listener = new BackStackListener(this);
            fragmentManager.addOnBackStackChangedListener(listener);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment in activity_container receives the result. The cast throws
        // ClassCastException if a fragment of another type sits there, and when the container is
        // empty the forward is skipped.
        o_2 fragment = (BasePresenterFragment) this.getSupportFragmentManager().findFragmentById(au.com.dortelio.eikoh.R.id.activity_container);
        if(fragment != null) {
            fragment.R1(requestCode, resultCode, data);
        }

    }

    @Override
    public final void onBackPressed() {
        // Back does nothing for a certain-staff launch. A launch from a push opens the main
        // screen, and any other launch uses the default back behaviour.
        if(!this.getIntent().getBooleanExtra("intent_check_list_certain_staff", false)) {
            if(this.getIntent().getBooleanExtra("intent_open_from_push", false)) {
                NavigatorHolder.Navigator.openMain(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void hideKeyboardAndFinish() {
        // The activity finishes only when it was not opened from a push; otherwise this call
        // leaves it open.
        if(!this.getIntent().getBooleanExtra("intent_open_from_push", false)) {
            this.finish();
        }
    }

    public ChecklistActivity() {
        this.viewCache26 = new LinkedHashMap();
    }
}
