/*
 * Robolectric tests of the app's first screens. signInScreen builds the splash activity, takes the
 * intent it started, checks that the intent targets AuthActivity, then builds that activity from
 * the intent and returns the fragment held in its container. Each test resets preferences first,
 * so the PIN-mode flag is true only where a test sets it.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginFragment;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import login.pin.PinFragment;
import prefs.AppPrefs;

/** The start: a signed-out user goes from the splash screen to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppTestSupport.freshPrefs();
    }

    private Fragment signInScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the activity's window; without it the isShown() checks on the form
        // fields below could not pass.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().visible().get();
        return auth.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    @Test
    public void signedOutUserGetsEmailAndPasswordForm() {
        Fragment shown = signInScreen();
        assertTrue(shown instanceof LoginFragment);
        assertTrue(shown.requireView().findViewById(ViewIds.login_edt_username).isShown());
        assertTrue(shown.requireView().findViewById(ViewIds.login_edt_password).isShown());
    }

    @Test
    public void pinModeGetsPinForm() {
        // Set before the splash activity is built, so the sign-in screen is chosen with the flag
        // already on; without it the email and password form is shown, as in the other test.
        AppPrefs.putBoolean("pref_is_pin_mode_enabled", true);
        Fragment shown = signInScreen();
        assertTrue(shown instanceof PinFragment);
        assertTrue(shown.requireView().findViewById(ViewIds.pin_edt_code).isShown());
    }
}
