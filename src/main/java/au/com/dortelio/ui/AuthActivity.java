/*
 * Entry screen for authentication: it shows the PIN fragment when PIN mode is on in preferences
 * and the login fragment otherwise.
 */
package au.com.dortelio.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

import app.login.LoginFragment;

import login.pin.PinFragment;

public final class AuthActivity extends BaseActivity {
    /**
     * Id-to-view cache filled by findCachedView.
     */
    public final LinkedHashMap viewCache;

    @Override 
    public final void initData(Bundle bundle) {
        // Runs only on a fresh start. After recreation the bundle is non-null and the fragment
        // already shown is kept rather than replaced.
        if (bundle==null) {
            SharedPreferences sharedPreferences=AppPrefs.preferences;
            boolean z=false;
            // With no preferences loaded, z stays false and the login fragment is shown.
            if (sharedPreferences!=null) {
                z=sharedPreferences.getBoolean("pref_is_pin_mode_enabled", false);
            }
            if (z) {
                replaceFragment(new PinFragment(), false);
            } else {
                replaceFragment(new LoginFragment(), false);
            }
        }
    }

    public AuthActivity() {
        viewCache=new LinkedHashMap<>();
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map=this.viewCache;
        View findViewById=(View) map.get(i);
        // Only found views are stored, so a missing id is searched again on each call.
        if (findViewById==null) {
            findViewById=findViewById(i);
            if (findViewById!=null) {
                map.put(i, findViewById);
            } else {
                findViewById=null;
            }
        }
        return findViewById;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_auth;
    }
}
