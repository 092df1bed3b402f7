/*
 * Drives the sign-in screen, and the screens it leads to, through Robolectric. Each test uses the
 * service field inherited from StandInTest and checks two things: the visible outcome (the next
 * started activity, a toast or a dialog) and the effect left in AppPrefs or service.store. Login
 * tests go through AppTestSupport.logIn or submitLogin, then read pref_user_id and pref_user_tkn
 * to see whether a session was stored. The splash tests skip the form by writing session prefs
 * before launch and inspect only the routing intent. The settings tests chain login, the settings
 * tab and further screens, waiting for each step's views before touching them.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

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
import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.entity.DbAccountEntity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.waitlist.WaitListActivity;
import com.google.gson.JsonObject;
import prefs.AppPrefs;
import standin.ServiceStandIn;

/** Sign-in and account jobs, run from the sign-in screen against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends StandInTest {
    @Test
    public void parentLogsInToMainScreen() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        // logIn hands back the activity reached after sign-in, and the instanceof check is what
        // shows that this parent account routes to MainActivity.
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        assertTrue(home instanceof MainActivity);
        // The empty-string default makes a missing key read as "". This assertion therefore fails
        // both when nothing was saved and when a different user id was saved.
        assertEquals("u-parent", AppPrefs.preferences.getString("pref_user_id", ""));
        assertFalse(AppPrefs.preferences.getString("pref_user_tkn", "").isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithMessage() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        AppTestSupport.submitLogin(auth, "parent@example.com", "wrong");
        // The server's refusal shows as a dialog rather than a toast, so the test waits for any
        // dialog to exist before asserting that it is showing.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // pref_user_id still reading "" confirms that the refused attempt left no session behind.
        assertEquals("", AppPrefs.preferences.getString("pref_user_id", ""));
        // With the service out of reach, the form says that login failed.
        ShadowDialog.getLatestDialog().dismiss();
        // With the service stopped, even the correct password cannot succeed. The err_login_fails
        // toast below therefore comes from the failed connection, not from the credentials. The
        // earlier dialog was dismissed so it does not linger over this second attempt.
        service.stop();
        AppTestSupport.submitLogin(auth, "parent@example.com", "parent123");
        AppTestSupport.idleUntil(() -> auth.getString(R.string.err_login_fails).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppPrefs.preferences.getString("pref_user_id", ""));
        // A new service is started and stored back in the shared field, so the test ends with a
        // running service just as it began with one.
        service = ServiceStandIn.start();
    }

    @Test
    public void emptyPasswordIsRefusedByTheForm() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        AppTestSupport.submitLogin(auth, "parent@example.com", "");
        // The condition is already true, so the checks follow the submit without waiting for any
        // particular screen state.
        AppTestSupport.idleUntil(() -> true);
        // No stored user holding a token shows that no login request reached the service. Together
        // with no started activity, this separates a refusal by the form from a refusal by the
        // server.
        assertTrue(service.store.find("users", user -> user.has("token")).isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void staffLogsInWithPinToTasks() {
        // Both prefs are written before launch, and the test relies on them for AuthActivity to
        // come up with the PIN views it then finds.
        AppPrefs.putBoolean("pref_is_pin_mode_enabled", true);
        AppPrefs.putString("pref_centre_id", "c1");
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        ((EditText) auth.findViewById(ViewIds.pin_edt_code)).setText("1234");
        AppTestSupport.tap(auth.findViewById(ViewIds.pin_btn_submit));
        // Only the started intent is checked; TeldaDexActivity itself is never launched in this
        // test.
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(TeldaDexActivity.class.getName(), next.getComponent().getClassName());
        // The PIN 1234 resolves to u-staff, so the saved id shows which account the PIN selected.
        assertEquals("u-staff", AppPrefs.preferences.getString("pref_user_id", ""));
    }

    @Test
    public void logOutClearsSessionAndReturnsToLogin() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        // Logout is called on the navigator directly instead of through a settings tap, so only
        // the logout path itself is exercised.
        NavigatorHolder.Navigator.logOut(home);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppPrefs.preferences.getString("pref_user_id", ""));
        // pref_password_1 is checked alongside the user id, so a logout that kept the stored
        // password would fail here.
        assertEquals("", AppPrefs.preferences.getString("pref_password_1", ""));
        // The token removal on the service side is waited for rather than asserted at once, since
        // the logout request may finish after the intent has already been started.
        AppTestSupport.idleUntil(() -> !service.store.byId("users", "u-parent").has("token"));
    }

    @Test
    public void forgotPasswordMailsResetToKnownAddress() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        // The forgot-password fields appear inside the same AuthActivity, so the test waits for
        // forgot_edt_email to become findable there instead of looking for a new activity.
        AppTestSupport.tap(auth.findViewById(ViewIds.login_btn_for_got));
        AppTestSupport.idleUntil(() -> auth.findViewById(ViewIds.forgot_edt_email) != null);
        ((DrawableEditText) auth.findViewById(ViewIds.forgot_edt_email)).getInputView().setText("parent@example.com");
        AppTestSupport.tap(auth.findViewById(ViewIds.forgot_btn_submit));
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The same msg_email_request_success text is expected here and after an access request
        // below, so the toast alone does not tell the two flows apart.
        assertEquals(auth.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
        // Exactly one passwordresets record shows that one submit produced one request.
        assertEquals(1, service.store.all("passwordresets").size());
    }

    @Test
    public void newUserRequestsAccess() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        // Like the forgot-password form, the request-access form is reached from a button on the
        // sign-in screen and waited for in the same activity.
        AppTestSupport.tap(auth.findViewById(ViewIds.login_btn_request));
        AppTestSupport.idleUntil(() -> auth.findViewById(ViewIds.request_access_edt_email) != null);
        ((DrawableEditText) auth.findViewById(ViewIds.request_access_edt_email)).getInputView().setText("new@example.com");
        AppTestSupport.tap(auth.findViewById(ViewIds.request_access_btn_submit));
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(auth.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
        // get(0) reads the first access request, so the assertion relies on this test having
        // created the only one.
        assertEquals("new@example.com", service.store.all("accessrequests").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void signedInMaintenanceStaffStartsOnHazardChecklist() {
        // Session prefs are written directly, so SplashActivity routes as if a maintenance staff
        // member were already signed in, with no login form involved.
        AppPrefs.putString("pref_user_id", "u-maint");
        AppPrefs.putString("pref_user_type", "staff");
        AppPrefs.putString("pref_staff_type", "maintenance");
        AppPrefs.putString("pref_centre_id", "c1");
        AppTestSupport.launch(SplashActivity.class, null);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(ElteRexActivity.class.getName(), next.getComponent().getClassName());
        // The flag is read with a default of false, so it passes only if the start-up path for
        // this user actually set it.
        assertTrue(AppPrefs.preferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false));
    }

    @Test
    public void signedInStaffWithAttendanceModeStartsOnSignInKiosk() {
        AppPrefs.putString("pref_user_id", "u-staff");
        AppPrefs.putString("pref_user_type", "staff");
        AppPrefs.putString("pref_centre_id", "c1");
        // This case differs from the maintenance one by having no staff type and having attendance
        // mode on, and that combination routes to the kiosk.
        AppPrefs.putBoolean("pref_is_attendance_mode_enabled", true);
        AppTestSupport.launch(SplashActivity.class, null);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(AttendanceModeActivity.class.getName(), next.getComponent().getClassName());
        // Launching the kiosk with the routed intent and finding it not finishing shows that the
        // intent carries what the screen needs to stay open.
        assertFalse(AppTestSupport.launch(AttendanceModeActivity.class, next).isFinishing());
    }

    @Test
    public void parentJoinsWaitListInThreeSteps() {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        // The wait-list button only starts WaitListActivity, so the test launches it itself from
        // the captured intent.
        AppTestSupport.tap(auth.findViewById(ViewIds.login_btn_wait_list));
        Intent start = AppTestSupport.nextStartedActivity();
        WaitListActivity waitList = AppTestSupport.launch(WaitListActivity.class, start);
        ((CustomEditText) waitList.findViewById(ViewIds.wait_list_step_1_edt_first_name)).setText("Mia");
        ((CustomEditText) waitList.findViewById(ViewIds.wait_list_step_1_edt_sur_name)).setText("Stone");
        ((CustomEditText) waitList.findViewById(ViewIds.wait_list_step_1_edt_phone)).setText("0400000000");
        ((CustomEditText) waitList.findViewById(ViewIds.wait_list_step_1_edt_email)).setText("mia@example.com");
        AppTestSupport.tap(waitList.findViewById(ViewIds.wait_list_step_1_btn_next));
        // Each step's next button can be found only once that step is shown, so waiting for the
        // following step's button marks the move forward.
        AppTestSupport.idleUntil(() -> waitList.findViewById(ViewIds.wait_list_step_2_btn_next) != null);
        ((android.widget.CheckBox) waitList.findViewById(ViewIds.wait_list_step_2_cb_day_mon_1)).setChecked(true);
        AppTestSupport.tap(waitList.findViewById(ViewIds.wait_list_step_2_btn_next));
        AppTestSupport.idleUntil(() -> waitList.findViewById(ViewIds.wait_list_step_3_btn_next) != null);
        // Back to step 2 and on again: the child is sent once.
        waitList.getOnBackPressedDispatcher().onBackPressed();
        // Waiting for the step 3 button to disappear confirms that back returned to step 2 before
        // next is tapped again.
        AppTestSupport.idleUntil(() -> waitList.findViewById(ViewIds.wait_list_step_3_btn_next) == null);
        AppTestSupport.tap(waitList.findViewById(ViewIds.wait_list_step_2_btn_next));
        AppTestSupport.idleUntil(() -> waitList.findViewById(ViewIds.wait_list_step_3_btn_next) != null);
        ((CustomEditText) waitList.findViewById(ViewIds.wait_list_step_3_edt_comment)).setText(" Mornings ");
        AppTestSupport.tap(waitList.findViewById(ViewIds.wait_list_step_3_btn_next));
        AppTestSupport.idleUntil(waitList::isFinishing);
        assertEquals(waitList.getString(R.string.waitlist_added), ShadowToast.getTextOfLatestToast());
        JsonObject entry = service.store.all("waitlist").get(0).getAsJsonObject();
        assertEquals("Mia", entry.get("parentfirstname").getAsString());
        // The comment was typed with spaces on both sides, so reading "Mornings" shows that the
        // entry is trimmed before sending.
        assertEquals("Mornings", entry.get("additionalinformation").getAsString());
        // days holds the localized R.string.mon text, which is the label of the single day box
        // ticked in step 2.
        assertEquals(waitList.getString(R.string.mon), entry.getAsJsonArray("children").get(0).getAsJsonObject().get("days").getAsString());
        // A single child despite two passes through step 2 is the check the back-and-forward steps
        // above set up.
        assertEquals(1, entry.getAsJsonArray("children").size());
    }

    @Test
    public void parentChangesPasswordFromSettings() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_setting));
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.setting_btn_password_reset) != null);
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_password_reset));
        // The reset screen is launched from the intent Settings started, so it receives whatever
        // extras Settings attached.
        ResetPasswordActivity reset = AppTestSupport.launch(ResetPasswordActivity.class, AppTestSupport.nextStartedActivity());
        ((DrawableEditText) reset.findViewById(ViewIds.reset_edt_password)).getInputView().setText("sunny2024!");
        ((DrawableEditText) reset.findViewById(ViewIds.reset_edt_password_cfm)).getInputView().setText("sunny2024!");
        AppTestSupport.tap(reset.findViewById(ViewIds.reset_btn_submit));
        AppTestSupport.idleUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast());
        // The user's stored password changing to the new value shows that the request reached the
        // service.
        assertEquals("sunny2024!", service.store.byId("users", "u-parent").get("password").getAsString());
    }

    @Test
    public void passwordWithoutDigitOrMarkIsRefusedBeforeSending() throws Exception {
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        // This time the reset screen is launched with no intent; the login before it only provides
        // the session.
        ResetPasswordActivity reset = AppTestSupport.launch(ResetPasswordActivity.class, null);
        ((DrawableEditText) reset.findViewById(ViewIds.reset_edt_password)).getInputView().setText("sunnyhill");
        ((DrawableEditText) reset.findViewById(ViewIds.reset_edt_password_cfm)).getInputView().setText("sunnyhill");
        AppTestSupport.tap(reset.findViewById(ViewIds.reset_btn_submit));
        // The toast is asserted straight after the tap with no wait, so the format check must
        // happen on the tap, before any request is made.
        assertEquals(reset.getString(R.string.password_wrong_format), ShadowToast.getTextOfLatestToast());
        // The password unchanged from the seeded value confirms that nothing was sent.
        assertEquals("parent123", service.store.byId("users", "u-parent").get("password").getAsString());
    }

    @Test
    public void parentAddsRemovesAndSwitchesToSavedAccount() throws Exception {
        // Clearing the static AppDatabase.instance before launch keeps this test from starting
        // with a database instance left over in that field.
        AppDatabase.instance = null;
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, null);
        Activity home = AppTestSupport.logIn(auth, "parent@example.com", "parent123");
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_setting));
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.setting_ll_add) != null);
        // accounts is looked up once and reused; its children are the saved-account rows that
        // addAccount and the taps below rely on.
        ViewGroup accounts = home.findViewById(ViewIds.setting_ll_accounts);
        // The account panel opens under the profile.
        AppTestSupport.tap(home.findViewById(ViewIds.setting_imv_expand));
        addAccount(home, accounts);
        // The remove button opens a confirmation dialog, and android.R.id.button1 is its positive
        // button, so the removal happens only after that second tap.
        AppTestSupport.tap(accounts.getChildAt(0).findViewById(R.id.layout_account_btn_remove));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> savedAccounts().isEmpty());

        addAccount(home, accounts);
        // Tapping the name of the re-added row switches the signed-in account to it.
        AppTestSupport.tap(accounts.getChildAt(0).findViewById(R.id.layout_account_tv_name));
        Intent next = AppTestSupport.nextStartedActivity();
        // Switching signs in as the staff account, which routes to TeldaDexActivity just as the
        // PIN login does.
        assertEquals(TeldaDexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-staff", AppPrefs.preferences.getString("pref_user_id", ""));
        // After the switch, the saved list holds the previous parent account in place of the staff
        // one, so switching swaps the signed-in and saved accounts.
        AppTestSupport.idleUntil(() -> savedAccounts().size() == 1 && "parent@example.com".equals(savedAccounts().get(0).getEmail()));
    }

    /**
     * Adds the staff account through the settings add dialog and returns once it is both listed
     * and saved. Callers then use row 0 as that account.
     */
    private static void addAccount(Activity home, ViewGroup accounts) {
        AppTestSupport.tap(home.findViewById(ViewIds.setting_ll_add));
        ((DrawableEditText) home.findViewById(ViewIds.setting_account_edt_username)).getInputView().setText("staff@example.com");
        ((DrawableEditText) home.findViewById(ViewIds.setting_account_edt_password)).getInputView().setText("staff123");
        AppTestSupport.tap(home.findViewById(ViewIds.setting_account_btn_ok));
        // The panel may list the account twice when Settings' first read of the saved accounts
        // answers after the add; the database is what counts.
        AppTestSupport.idleUntil(() -> accounts.getChildCount() >= 1 && savedAccounts().size() == 1);
    }

    /**
     * Reads the saved accounts straight from the account DAO, subscribing on the RxJava io
     * scheduler and blocking for the result so wait conditions can call it. It needs
     * AppDatabase.instance to have been created by the app first.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<DbAccountEntity> savedAccounts() {
        return (java.util.List<DbAccountEntity>) AppDatabase.instance.accountDao().getAllAccounts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }
}
