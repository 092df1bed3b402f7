/*
 * Opens the report listing screen for staff users. initData first checks the stored user type and
 * sends other users to the main screen. On a fresh start it then loads the centre configuration,
 * and only when that completes does it show a TeldaDexFragment and, outside the tablet layout, a
 * MenuFragment. The selectTaskFromLogin flag read from the launching intent is passed to the
 * fragment and also decides where back navigation goes. The toolbar's menu action opens or closes
 * the drawer, which is found through the same view cache the other activities use.
 */
package au.com.dortelio.ui.report.listing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.teldadex.TeldaDexFragment;
import app.resources2.ViewIds;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.menu.MenuFragment;

import text.KotlinStringReplacer;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

import app.config.CentreConfig;
import app.config.NavigatorHolder;

public final class TeldaDexActivity extends BaseActivity {
    /**
     * Set only when initData runs with a null bundle. After a recreation it keeps its default
     * false, so back press falls through to normal behaviour.
     */
    public boolean selectTaskFromLogin;
    public final LinkedHashMap viewCache;

    @Override
    public final void initData(final Bundle bundle) {
        // A missing preferences object and a missing key both end up as the empty string, so
        // either case counts as "no user type" below.
        final SharedPreferences preferences = AppPrefs.preferences;
        String s;
        if (preferences != null) {
            s = preferences.getString("pref_user_type", "");
        } else {
            s = null;
        }
        if (s == null) {
            s = "";
        }
        final boolean b = s.length() == 0;
        int n = 0;
        // Users without a type or with the parent type are sent back to the main screen.
        final boolean isParent = KotlinStringReplacer.equals(s, "parent", true);
        if (b || isParent) {
            n = 1;
        }
        if (n != 0) {
            NavigatorHolder.Navigator.openMain(this);
            return;
        }
        // A null bundle means a fresh start. On recreation nothing is replaced here, so fragments
        // restored by the fragment manager stay as they are.
        if (bundle == null) {
            this.selectTaskFromLogin = this.getIntent().getBooleanExtra("intent_select_task_from_login", false);
            CentreConfig.loadCentreConfig(this, true, new CentreConfig.CentreCallback() {
                @Override
                public final void onComplete() {
                    // The flag is read when the config callback completes, not when it is
                    // registered. Both reads happen on the same instance, which initData has
                    // already set.
                    final TeldaDexActivity self = TeldaDexActivity.this;
                    final TeldaDexFragment instance = TeldaDexFragment.Factory.newInstance(self.selectTaskFromLogin);
                    self.replaceFragment(instance, false);
                    // The menu is added only when the tablet layout is not in use.
                    if (LayoutInflater.from(self).inflate(au.com.dortelio.eikoh.R.layout.layout_tablet, null)
                            .findViewById(au.com.dortelio.eikoh.R.id.layout_tablet) == null) {
                        final FragmentManager fragmentManager = self.getSupportFragmentManager();
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(au.com.dortelio.eikoh.R.id.menu_container, new MenuFragment(), "");
                        // commitAllowingStateLoss keeps the commit from throwing if the
                        // asynchronous callback completes after the activity's state has been
                        // saved.
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    public final void toggleMenu() {
        final int drawer_layout = ViewIds.drawer_layout;
        final DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(drawer_layout);
        // Both lookups return the same cached DrawerLayout. The same gravity value is used to test
        // whether the drawer is open and to open it, while closing shuts every drawer.
        boolean b = drawerLayout.isDrawerOpen(8388611);
        final DrawerLayout drawerLayout2 = (DrawerLayout) this.findCachedView(drawer_layout);
        if (b) {
            drawerLayout2.closeDrawers();
        } else {
            drawerLayout2.openDrawer(8388611);
        }
    }

    public TeldaDexActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedView(final int id) {
        final LinkedHashMap viewCache = this.viewCache;
        View cached;
        if ((cached = (View) viewCache.get(id)) == null) {
            final View found = this.findViewById(id);
            if (found != null) {
                viewCache.put(id, found);
                cached = found;
            } else {
                cached = null;
            }
        }
        return cached;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_report_listing;
    }

    @Override
    public final void onBackPressed() {
        // When the screen was reached by choosing a task from login, back goes to the main screen
        // instead of the previous activity.
        if (this.selectTaskFromLogin) {
            NavigatorHolder.Navigator.openMain(this);
        } else {
            super.onBackPressed();
        }
    }
}
