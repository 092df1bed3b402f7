package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.NavigatorHolder;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;
import au.com.dortelio.ui.report.listing.TeldaDexActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import prefs.AppPrefs;
import standin.ServiceStandIn;

/** Sign-in and account jobs, run from the sign-in screen against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private ServiceStandIn service;

    @Before
    public void setUp() {
        service = ServiceStandIn.start();
        AppTestSupport.freshPrefs();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void parentLogsInToMainScreen() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        assertTrue(home instanceof MainActivity);
        assertEquals("u-parent", AppPrefs.preferences.getString("pref_user_id", ""));
        assertFalse(AppPrefs.preferences.getString("pref_user_tkn", "").isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithMessage() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        AppTestSupport.submitLogin(auth, "parent@example.com", "wrong");
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", AppPrefs.preferences.getString("pref_user_id", ""));
    }

    @Test
    public void emptyPasswordIsRefusedByTheForm() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        AppTestSupport.submitLogin(auth, "parent@example.com", "");
        AppTestSupport.idleUntil(() -> true);
        assertTrue(service.store.find("users", user -> user.has("token")).isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void staffLogsInWithPinToTasks() {
        AppPrefs.putBoolean("pref_is_pin_mode_enabled", true);
        AppPrefs.putString("pref_centre_id", "c1");
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        ((EditText) auth.findViewById(ViewIds.pin_edt_code)).setText("1234");
        auth.findViewById(ViewIds.pin_btn_submit).performClick();
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(TeldaDexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-staff", AppPrefs.preferences.getString("pref_user_id", ""));
    }

    @Test
    public void logOutClearsSessionAndReturnsToLogin() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        NavigatorHolder.Navigator.logOut(home);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppPrefs.preferences.getString("pref_user_id", ""));
        AppTestSupport.idleUntil(() -> !service.store.byId("users", "u-parent").has("token"));
    }

    @Test
    public void forgotPasswordMailsResetToKnownAddress() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        auth.findViewById(ViewIds.login_btn_for_got).performClick();
        AppTestSupport.idleUntil(() -> auth.findViewById(ViewIds.forgot_edt_email) != null);
        ((DrawableEditText) auth.findViewById(ViewIds.forgot_edt_email)).getInputView().setText("parent@example.com");
        auth.findViewById(ViewIds.forgot_btn_submit).performClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(auth.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, service.store.all("passwordresets").size());
    }

    @Test
    public void newUserRequestsAccess() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        auth.findViewById(ViewIds.login_btn_request).performClick();
        AppTestSupport.idleUntil(() -> auth.findViewById(ViewIds.request_access_edt_email) != null);
        ((DrawableEditText) auth.findViewById(ViewIds.request_access_edt_email)).getInputView().setText("new@example.com");
        auth.findViewById(ViewIds.request_access_btn_submit).performClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(auth.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
        assertEquals("new@example.com", service.store.all("accessrequests").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void signedInMaintenanceStaffStartsOnHazardChecklist() {
        AppPrefs.putString("pref_user_id", "u-maint");
        AppPrefs.putString("pref_user_type", "staff");
        AppPrefs.putString("pref_staff_type", "maintenance");
        AppPrefs.putString("pref_centre_id", "c1");
        AppTestSupport.launch(SplashActivity.class, null);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(ElteRexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPrefs.preferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false));
    }
}
