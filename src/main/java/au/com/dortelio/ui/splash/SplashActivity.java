/*
 * Runs the splash screen. initData starts a cache-clear task and treats a non-empty stored user id
 * as logged in. It then plays a splash GIF whose listener carries that state, or shows a static
 * image and posts a delayed runnable when the GIF resource is missing or fails to load.
 * navigateNext picks the next screen from the intent extra and stored preferences.
 * clearChildDataAndNavigate empties the stored child ids and name and, for logged-in users, loads
 * the centre configuration before navigating.
 */
package au.com.dortelio.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import app.mvp.BaseView;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;

import java.io.IOException;
import java.util.LinkedHashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableInit;
import pl.droidsonroids.gif.InputSource;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.splash.CacheClearTask;
import app.splash.SplashNavigationListener;
import app.splash.SplashNavigationRunnable;
import app.splash.SplashRequestCallback;

import app.config.ApiCalls;
import app.config.CentreConfig;
import app.config.NavigatorHolder;

public final class SplashActivity extends BaseViewModelActivity<BaseView, SplashRequestCallback> {
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        SplashRequestCallback presenter = getPresenter();
        sl.i_2 observe = new bm.b_2<>(new CacheClearTask(this));
                
        // The cache-clear task runs when initData starts, independent of the navigation path
        // chosen below; its result and any error are ignored.
        observe.a(new yl.e_2<>(xl.a_2.d, xl.a_2.d));
        SharedPreferences sp = AppPrefs.preferences;
        if (sp != null) {
            sp.getString("pref_user_id", "");
        }
        SharedPreferences sp_ = AppPrefs.preferences;
        String user = sp_ != null ? sp_.getString("pref_user_id", "") : null;
        if(user == null)
            user = "";
        // A null store or a missing key gives an empty string, which counts as logged out.
        boolean isLoggedIn = user.length() > 0;

        // getIdentifier returns 0 when no raw resource named splash_gif exists, which leads
        // straight to the static image path.
        int resId = getResources().getIdentifier("splash_gif", "raw", getPackageName());

        if (resId != 0) {
            try {
                GifDrawableInit gifBuilder = new go.c_2();
                Resources resources = getResources();
                gifBuilder.a = new InputSource.ResourcesInputSource(resources, resId);
                GifDrawable gifDrawable = gifBuilder.a();
                gifDrawable.a(1);
                
                // The listener added here receives this activity and the same isLoggedIn value
                // computed above.
                gifDrawable.J.add(new SplashNavigationListener(this, isLoggedIn));
                ((ImageView) findCachedView(ViewIds.login_imv_logo)).setImageDrawable(gifDrawable);
            } catch (IOException unused) {
                // An IOException while building the GIF falls back to the same static-image path
                // as a missing resource.
                scheduleNavigation(isLoggedIn);
            }
        } else {
            scheduleNavigation(isLoggedIn);
        }
    }

    @Override
    public final int getLayoutResId() {
        // Orientation and system UI flags are set as a side effect of supplying the layout id, so
        // they run whenever the id is requested.
        setRequestedOrientation(1);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(6);
        return au.com.dortelio.eikoh.R.layout.activity_splash;
    }

    @Override
    public final Class<SplashRequestCallback> getPresenterClass() {
        return SplashRequestCallback.class;
    }

    public static final int defaultIndex = 0;

    @Override
    public final View findCachedView(int key) {
        // Keys are autoboxed ints; ids with no view are not stored, so they are looked up again on
        // every call.
        View view = (View) this.cache.get(key);
        if (view == null) {
            view = findViewById(key);
            if (view != null) {
                cache.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final LinkedHashMap cache = new LinkedHashMap();

    public final void scheduleNavigation(boolean isLoggedIn) {
        ((ImageView) findCachedView(ViewIds.login_imv_logo))
                .setImageResource(au.com.dortelio.eikoh.R.drawable.imv_splash);
        // Waits 1000 ms on the main looper before running the runnable, which holds this activity
        // and isLoggedIn.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SplashNavigationRunnable(this, isLoggedIn),
                1000L);
    }

    public final void navigateNext(boolean isLoggedIn) {
        boolean isParent = false;
        boolean isAttendanceEnabled = false;
        if (isLoggedIn) {
            // A push-opened launch goes straight to main and finishes, skipping the PIN, staff
            // type and attendance checks.
            if (getIntent().getBooleanExtra("intent_open_from_push", false)) {
                NavigatorHolder.Navigator.openMain(this, true, 0);
                finish();
                return;
            }
            SharedPreferences sp = AppPrefs.preferences;
            if (sp != null ? sp.getBoolean("pref_is_pin_mode_enabled", false) : false) {
                // PIN mode returns before finish(), so this activity stays in the back stack
                // behind AuthActivity.
                startActivity(new Intent(this, AuthActivity.class));
                return;
            }
            SharedPreferences sp_ = AppPrefs.preferences;
            if (sp_ != null) {
                isAttendanceEnabled = sp_.getBoolean("pref_is_attendance_mode_enabled", false);
            }
            SharedPreferences ssp = AppPrefs.preferences;
            String st = ssp != null ? ssp.getString("pref_staff_type", "") : null;
            if(st == null)
                st = "";
            // When cn.i_2.I accepts the staff type against maintenance, ElteRexActivity opens with
            // the certain-staff flag and the user type is never read.
            if ((cn.i_2.I(st, "maintenance", true))) {
                Intent intent = new Intent(this, ElteRexActivity.class);
                intent.putExtra("intent_check_list_certain_staff", true);
                startActivity(intent);
            } else {
                SharedPreferences sp_2 = AppPrefs.preferences;
                String user = sp_2 != null ? sp_2.getString("pref_user_type", "") : null;
                if(user == null)
                    user = "";
                
                // An empty user type counts as parent, so such users always go to main and never
                // to attendance mode.
                if (user.length() == 0) {
                    isParent = true;
                }
                
                // Attendance mode opens only for a non-empty user type that cn.i_2.I does not
                // accept against parent, and only with the attendance preference on; with it off
                // the same user syncs the parent profile and opens main.
                if (!(isParent || cn.i_2.I(user, "parent", true))
                        && isAttendanceEnabled) {
                    startActivity(new Intent(this, AttendanceModeActivity.class));
                } else {
                    ApiCalls.syncParentProfile();
                    NavigatorHolder.Navigator.openMain(this);
                }
            }
        } else {
            startActivity(new Intent(this, AuthActivity.class));
        }
        // Each branch that reaches here finishes the splash; of the two early returns, only the
        // push branch finishes it.
        finish();
    }

    public final void clearChildDataAndNavigate(boolean isLoggedIn) {
        // Child ids and name are cleared whether or not the user is logged in.
        AppPrefs.INSTANCE.putString("pref_child_ids", "");
        AppPrefs.INSTANCE.putString("pref_child_name", "");
        if (isLoggedIn) {
            // For logged-in users, navigation waits for onComplete, and false is passed as the
            // second argument.
            CentreConfig.loadCentreConfig(this, false, new CentreConfig.CentreCallback() {
                @Override
                public void onComplete() {
                    navigateNext(true);
                }
            });
        } else {
            navigateNext(false);
        }
    }
}
