/*
 * Each test gets to its screen the way a user would, by logging in and following the intents the
 * app starts, then drives it through AppTestSupport. It checks both what the screen shows (toasts,
 * dialogs, row texts) and the records that reached service.store. Waits go on visible results,
 * such as a toast, a finishing screen or a row's text, rather than on fixed delays. The one
 * exception is the extra looper time given to the attendance history's second load.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.childrenattendances.ChildrenAttendancesActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import standin.Store;

/** Children signed in and out, by their parent or at the kiosk, and their attendances signed for, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttendanceTest extends StandInTest {
    @Test
    public void parentSignsOwnChildInWithMedicationAndOut() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        MibeNoChildrenInActivity sign = AppTestSupport.launch(MibeNoChildrenInActivity.class, PostsTest.homeMenu(main, ViewIds.home_menu_sign_children));
        RecyclerView children = sign.findViewById(ViewIds.parent_attendance_rl);
        // These rows are the parent's two seeded children; the list fills only after a request,
        // hence the wait.
        AppTestSupport.idleUntil(() -> children.getChildCount() == 2);
        View button = sign.findViewById(ViewIds.parent_signature_btn_sign_in);
        pickAvaPastLeosIncident(sign, children, button);
        ((CheckBox) sign.findViewById(ViewIds.parent_attendance_cb_medication)).setChecked(true);
        ((EditText) sign.findViewById(ViewIds.parent_signature_edt_medication_name)).setText("Ventolin");
        signIn(sign.findViewById(ViewIds.parent_attendance_signature_view), button);
        // The parent's screen closes after a sign-in, so its finishing marks the end of the round
        // trip, and the toast is read only after that.
        AppTestSupport.idleUntil(sign::isFinishing);
        assertEquals(sign.getString(R.string.attendance_singed_in), ShadowToast.getTextOfLatestToast());
        // Today's roll record is keyed by the child plus LocalDate.now() in yyyy-MM-dd form, so it
        // is looked up by the date of the test run.
        JsonObject today = service.store.byId("roll", "ch-ava-" + LocalDate.now());
        // The record holds who signed in, the medication typed in and the address of the stored
        // signature.
        assertEquals("u-parent", Store.text(today, "signinparentid"));
        assertEquals("Ventolin", Store.text(today, "medication"));
        assertStored(Store.text(today, "signaturein"));

        // Back on the screen Ava shows signed in by her parent, and is signed out.
        MibeNoChildrenInActivity again = AppTestSupport.launch(MibeNoChildrenInActivity.class, PostsTest.homeMenu(main, ViewIds.home_menu_sign_children));
        RecyclerView rows = again.findViewById(ViewIds.parent_attendance_rl);
        // A fresh screen loads from the service again, so it shows what the first sign-in stored.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // Only the start of that text is checked: the parent's name and an opening parenthesis.
        // What follows inside the brackets is left unchecked.
        assertTrue(AppTestSupport.texts(row(rows, "Ava Citizen")).stream().anyMatch(text -> text.startsWith("Jane Citizen (")));
        AppTestSupport.tap(row(rows, "Ava Citizen").findViewById(ViewIds.item_attendance_ll));
        View signOut = again.findViewById(ViewIds.parent_signature_btn_sign_in);
        // The button turns selected and reads sign_out once the signed-in child is picked;
        // contentEquals compares against the CharSequence that getText returns.
        AppTestSupport.idleUntil(() -> signOut.isSelected() && again.getString(R.string.sign_out).contentEquals(((android.widget.TextView) signOut).getText()));
        signIn(again.findViewById(ViewIds.parent_attendance_signature_view), signOut);
        AppTestSupport.idleUntil(again::isFinishing);
        assertEquals(again.getString(R.string.attendance_singed_out), ShadowToast.getTextOfLatestToast());
        // today is the record read before the sign-out, so these checks hold only if byId hands
        // back the live record that the sign-out updates.
        assertEquals("u-parent", Store.text(today, "signoutparentid"));
        assertStored(Store.text(today, "signatureout"));
    }

    @Test
    public void parentSignsForChildsAbsence() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        ChildrenAttendancesActivity history = AppTestSupport.launch(ChildrenAttendancesActivity.class, PostsTest.homeMenu(main, ViewIds.home_menu_child_attendances));
        RecyclerView days = history.findViewById(ViewIds.children_attendances_recycler_view);
        // Ava's previous days, newest first: 2 December attended and signed, 1 December absent, unsigned.
        AppTestSupport.idleUntil(() -> days.getChildCount() == 2);
        // Row texts are matched whole, so the date must be written exactly as the screen formats
        // it, including the two spaces before the day.
        View absent = row(days, "Tuesday, Dec  01, 2026");
        // The signature prompt shows only on the unsigned absent day; the attended, signed day
        // hides it.
        assertEquals(View.VISIBLE, absent.findViewById(ViewIds.item_upcoming_days_tv_signature).getVisibility());
        assertEquals(View.GONE, row(days, "Wednesday, Dec  02, 2026").findViewById(ViewIds.item_upcoming_days_tv_signature).getVisibility());
        // Tapping the row's front view opens its signing form inside the same screen, which is why
        // the form's views are found through history.
        AppTestSupport.tap(absent.findViewById(ViewIds.item_upcoming_view_front));
        AppTestSupport.idleUntil(() -> history.findViewById(ViewIds.item_upcoming_days_cb_agreement) != null);
        ((CheckBox) history.findViewById(ViewIds.item_upcoming_days_cb_agreement)).setChecked(true);
        signIn(history.findViewById(ViewIds.item_upcoming_days_sv), history.findViewById(ViewIds.item_upcoming_days_btn_submit));
        // The screen's string goes first in equals, so the check is simply false, rather than
        // failing, while no toast has been shown yet.
        AppTestSupport.idleUntil(() -> history.getString(R.string.your_signature_recorded).equals(ShadowToast.getTextOfLatestToast()));
        // The signed absence is roll record a1, and its signaturein must now point at a stored
        // file.
        assertStored(Store.text(service.store.byId("roll", "a1"), "signaturein"));
        // The prompt disappears once the list reloads with the day signed, which can happen after
        // the toast.
        AppTestSupport.idleUntil(() -> row(days, "Tuesday, Dec  01, 2026").findViewById(ViewIds.item_upcoming_days_tv_signature).getVisibility() == View.GONE);
    }

    /** A child's previous days, from the profile menu's attendance history; the parent signs for an absence there. */
    @Test
    public void parentSignsAbsenceInChildsAttendanceHistory() throws Exception {
        // The menu item's started intent is launched as UpcomingDaysActivity, so the history is
        // reached exactly as the profile menu leads to it.
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_attendance_history);
        UpcomingDaysActivity history = AppTestSupport.launch(UpcomingDaysActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView days = history.findViewById(ViewIds.upcoming_days_recycler_view);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = history.findViewById(ViewIds.upcoming_days_refresh_layout);
        // The filter's first pick loads the page again once the screen settles: a day is picked after both answers.
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing() && AppTestSupport.texts(days).contains("Wednesday, Dec  02, 2026"));
        // A further 3 s of looper time lets the second load start, and the next wait lets it
        // finish, so the tap lands on a settled list.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing());
        AppTestSupport.tap(row(days, "Tuesday, Dec  01, 2026").findViewById(ViewIds.item_upcoming_view_front));
        AppTestSupport.idleUntil(() -> history.findViewById(ViewIds.item_upcoming_days_cb_agreement) != null);
        ((CheckBox) history.findViewById(ViewIds.item_upcoming_days_cb_agreement)).setChecked(true);
        // Unsigned, it is not sent.
        AppTestSupport.tap(history.findViewById(ViewIds.item_upcoming_days_btn_submit));
        // No wait is needed here: the refusal toast is already shown when tap returns, before
        // anything is sent.
        assertEquals(history.getString(R.string.must_sign_signature), ShadowToast.getTextOfLatestToast());
        signIn(history.findViewById(ViewIds.item_upcoming_days_sv), history.findViewById(ViewIds.item_upcoming_days_btn_submit));
        AppTestSupport.idleUntil(() -> history.getString(R.string.your_signature_recorded).equals(ShadowToast.getTextOfLatestToast()));
        assertStored(Store.text(service.store.byId("roll", "a1"), "signaturein"));
        AppTestSupport.idleUntil(() -> row(days, "Tuesday, Dec  01, 2026").findViewById(ViewIds.item_upcoming_days_tv_signature).getVisibility() == View.GONE);
    }

    @Test
    public void kioskSignsChildInAndLaterOutByParentsPin() throws Exception {
        AttendanceModeActivity kiosk = kiosk();
        // 1111 is the parent's PIN, and entering it lists that parent's children.
        enterPin(kiosk, "1111");
        RecyclerView children = kiosk.findViewById(ViewIds.attendance_rl);
        AppTestSupport.idleUntil(() -> children.getChildCount() == 2);
        View button = kiosk.findViewById(ViewIds.signature_btn_sign_in);
        pickAvaPastLeosIncident(kiosk, children, button);
        signIn(kiosk.findViewById(ViewIds.attendance_signature_view), button);
        // The kiosk stays open after a sign-in, so the test waits on the toast instead of on the
        // screen finishing.
        AppTestSupport.idleUntil(() -> kiosk.getString(R.string.attendance_singed_in).equals(ShadowToast.getTextOfLatestToast()));
        // This is the same record a parent's own sign-in writes; the kiosk stores the parent the
        // PIN belongs to.
        JsonObject today = service.store.byId("roll", "ch-ava-" + LocalDate.now());
        assertEquals("u-parent", Store.text(today, "signinparentid"));
        assertStored(Store.text(today, "signaturein"));

        // Back on the PIN screen, the parent's PIN later shows Ava signed in, and she is signed out.
        assertEquals(View.VISIBLE, kiosk.findViewById(ViewIds.attendance_rl_pin).getVisibility());
        enterPin(kiosk, "1111");
        // Waiting on the parent's name, not on the row count, makes sure the list shows the fresh
        // state with the child signed in.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(children).stream().anyMatch(text -> text.startsWith("Jane Citizen (")));
        AppTestSupport.tap(row(children, "Ava Citizen").findViewById(ViewIds.item_attendance_ll));
        AppTestSupport.idleUntil(button::isSelected);
        signIn(kiosk.findViewById(ViewIds.attendance_signature_view), button);
        AppTestSupport.idleUntil(() -> kiosk.getString(R.string.attendance_singed_out).equals(ShadowToast.getTextOfLatestToast()));
        // These checks read the record fetched before the sign-out, as in the parent's own test,
        // so they rely on the store handing back the live record.
        assertEquals("u-parent", Store.text(today, "signoutparentid"));
        assertStored(Store.text(today, "signatureout"));
    }

    @Test
    public void kioskRefusesWrongPin() throws Exception {
        AttendanceModeActivity kiosk = kiosk();
        // No seeded parent has this PIN.
        enterPin(kiosk, "9999");
        // The refusal comes as a dialog, and its texts are searched from the dialog's decor view
        // for invalid_pin.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(kiosk.getString(R.string.invalid_pin)));
        assertEquals(View.VISIBLE, kiosk.findViewById(ViewIds.attendance_rl_pin).getVisibility());
    }

    @Test
    public void kioskSignsRegularVisitorInAndOut() throws Exception {
        AttendanceModeActivity kiosk = kiosk();
        RecyclerView home = kiosk.findViewById(ViewIds.attendance_mode_recycler_home);
        AppTestSupport.idleUntil(() -> home.getChildCount() > 0);
        AppTestSupport.tap(row(home, kiosk.getString(R.string.attendance_visitor_sign_in)).findViewById(ViewIds.item_listing_ll));
        // The centre's regular visitors are offered after "--"; picking one fills in the form.
        android.widget.Spinner regulars = kiosk.findViewById(ViewIds.signature_spinner_regular_visitors);
        // Three entries: the blank first choice and the two regular visitors.
        AppTestSupport.idleUntil(() -> regulars.getCount() == 3);
        // Position 1 is the first regular after the blank; choosing it fills in the name and
        // organisation, which the wait below and the store check confirm.
        regulars.setSelection(1);
        AppTestSupport.idleUntil(() -> "Pat Plumber".equals(((EditText) kiosk.findViewById(ViewIds.signature_edt_name)).getText().toString()));
        signIn(kiosk.findViewById(ViewIds.attendance_signature_view), kiosk.findViewById(ViewIds.signature_btn_sign_in));
        AppTestSupport.idleUntil(() -> kiosk.getString(R.string.attendance_visitor_signed_in).equals(ShadowToast.getTextOfLatestToast()));
        // The record is looked up by name, since the test does not know the id of the new record.
        JsonObject visitor = service.store.first("visitors", record -> "Pat Plumber".equals(Store.text(record, "name")));
        assertEquals("Pipes Co", Store.text(visitor, "organisation"));
        assertStored(Store.text(visitor, "signaturein"));

        // Signing out lists the visitors still in, Pat after the two seeded ones.
        AppTestSupport.tap(row(home, kiosk.getString(R.string.attendance_visitor_sign_out)).findViewById(ViewIds.item_listing_ll));
        RecyclerView visitors = kiosk.findViewById(ViewIds.attendance_rl);
        // Three items: the two seeded visitors still in, plus the one just signed in, counted on
        // the adapter once it has been set.
        AppTestSupport.idleUntil(() -> visitors.getAdapter() != null && visitors.getAdapter().getItemCount() == 3);
        AppTestSupport.tap(row(visitors, "Pat Plumber").findViewById(ViewIds.item_attendance_ll));
        signIn(kiosk.findViewById(ViewIds.attendance_signature_view), kiosk.findViewById(ViewIds.signature_btn_sign_in));
        AppTestSupport.idleUntil(() -> kiosk.getString(R.string.attendance_visitor_signed_out).equals(ShadowToast.getTextOfLatestToast()));
        // visitor was read before the sign-out, so this holds only if the store hands back the
        // live record.
        assertStored(Store.text(visitor, "signatureout"));
    }

    @Test
    public void kioskStaffPinChecksInToCentreAndRoomThenOutAndSignsInAsResponsiblePerson() throws Exception {
        AttendanceModeActivity kiosk = kiosk();
        // The PIN screen names the centre's responsible person.
        AppTestSupport.idleUntil(() -> "Max Fixit (Maintenance)".equals(((android.widget.TextView) kiosk.findViewById(ViewIds.attendance_mode_tv_name_new)).getText().toString()));
        RecyclerView home = kiosk.findViewById(ViewIds.attendance_mode_recycler_home);
        AppTestSupport.idleUntil(() -> home.getChildCount() > 0);
        // 1234 is the staff member's PIN; the first use of centre in/out checks in, and the
        // second, further down, checks out.
        confirmPin(staffDialog(kiosk, home, R.string.centre_in_out), "1234");
        AppTestSupport.idleUntil(() -> "Sam Taylor checked in".equals(ShadowToast.getTextOfLatestToast()));
        // Room check-in lists the centre's rooms.
        Dialog rooms = staffDialog(kiosk, home, R.string.room_check_in);
        RecyclerView list = rooms.findViewById(ViewIds.dialog_attendance_recycler_view);
        // The rooms come from a request, so the wait is on a room's name appearing in the list.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(list).contains("Koalas"));
        AppTestSupport.tap(row(list, "Koalas").findViewById(ViewIds.item_room_ll));
        confirmPin(rooms, "1234");
        AppTestSupport.idleUntil(() -> "Sam Taylor checked in to Koalas".equals(ShadowToast.getTextOfLatestToast()));
        // The open attendance is the staff record with no checkout field; its roomid must be the
        // id of the room just picked.
        JsonObject in = service.store.first("staffattendances", record -> "u-staff".equals(Store.text(record, "staffid")) && !record.has("checkout"));
        assertEquals("r2", Store.text(in, "roomid"));
        confirmPin(staffDialog(kiosk, home, R.string.centre_in_out), "1234");
        AppTestSupport.idleUntil(() -> "Sam Taylor checked out".equals(ShadowToast.getTextOfLatestToast()));
        // in was read before checking out, so this relies on the store handing back the live
        // record.
        assertTrue(in.has("checkout"));

        // Signing in as the responsible person takes a signature, the agreement and the PIN.
        Dialog person = staffDialog(kiosk, home, R.string.responsible_person);
        ((CheckBox) person.findViewById(ViewIds.centre_check_in_cb_agreement)).setChecked(true);
        ((EditText) person.findViewById(ViewIds.dialog_attendance_pin_edt)).setText("1234");
        signIn(person.findViewById(ViewIds.centre_check_in_sv), person.findViewById(ViewIds.dialog_attendance_btn_ok));
        AppTestSupport.idleUntil(() -> kiosk.getString(R.string.now_on_duty).equals(ShadowToast.getTextOfLatestToast()));
        // The PIN screen's name line switches from the seeded responsible person to the staff
        // member who just signed.
        AppTestSupport.idleUntil(() -> "Sam Taylor (Room leader)".equals(((android.widget.TextView) kiosk.findViewById(ViewIds.attendance_mode_tv_name_new)).getText().toString()));
        // Excluding rp1 leaves the record made by this sign-in rather than the seeded one.
        JsonObject onDuty = service.store.first("responsiblepersons", record -> "u-staff".equals(Store.text(record, "staffid")) && !"rp1".equals(Store.idOf(record)));
        assertStored(Store.text(onDuty, "signature"));
    }

    /** Opens the PIN dialog of that row of the kiosk's home. */
    static Dialog staffDialog(AttendanceModeActivity kiosk, RecyclerView home, int row) {
        // The wait requires a showing dialog that holds a PIN field, so a dialog left over from an
        // earlier step is not taken.
        AppTestSupport.tap(row(home, kiosk.getString(row)).findViewById(ViewIds.item_listing_ll));
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_attendance_pin_edt) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void confirmPin(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(ViewIds.dialog_attendance_pin_edt)).setText(pin);
        // tap waits for OK to be shown and enabled before pressing it.
        AppTestSupport.tap(dialog.findViewById(ViewIds.dialog_attendance_btn_ok));
    }

    /** The kiosk, as the staff member turns it on from Settings' public-mode row. */
    static AttendanceModeActivity kiosk() throws Exception {
        MainActivity main = PostsTest.staffHome();
        AppTestSupport.tap(main.findViewById(R.id.main_bottom_btn_setting));
        // The public-mode row exists only once the settings tab is built, hence the wait for it to
        // be non-null before checking that it is visible.
        AppTestSupport.idleUntil(() -> main.findViewById(ViewIds.setting_btn_public_mode) != null);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.setting_btn_public_mode).getVisibility());
        AppTestSupport.tap(main.findViewById(ViewIds.setting_btn_public_mode));
        // The kiosk is launched from the intent the public-mode row started, not built directly.
        return AppTestSupport.launch(AttendanceModeActivity.class, AppTestSupport.nextStartedActivity());
    }

    static void enterPin(AttendanceModeActivity kiosk, String pin) {
        ((EditText) kiosk.findViewById(ViewIds.attendance_edt_code)).setText(pin);
        // The PIN is set straight into the field, and tap submits it once the submit button is
        // shown and enabled.
        AppTestSupport.tap(kiosk.findViewById(ViewIds.attendance_btn_submit));
    }

    /**
     * Leo's incident report awaits his parent's signature: picking him shows it and holds the
     * button back, as he isn't signed in before it is signed. Then Ava is picked.
     */
    static void pickAvaPastLeosIncident(android.app.Activity screen, RecyclerView children, View button) {
        AppTestSupport.tap(row(children, "Leo Citizen").findViewById(ViewIds.item_attendance_ll));
        // The button going disabled is the sign that the incident alert came up, so the latest
        // dialog is then that alert.
        AppTestSupport.idleUntil(() -> !button.isEnabled());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(alert.getWindow().getDecorView()).contains(screen.getString(R.string.unsigned_incident_report)));
        alert.dismiss();
        AppTestSupport.tap(row(children, "Ava Citizen").findViewById(ViewIds.item_attendance_ll));
        AppTestSupport.idleUntil(button::isEnabled);
    }

    /** Signs on the signature view's pad, presses the button and runs the signature's upload. */
    static void signIn(View signature, View button) {
        View pad = signature.findViewById(ViewIds.signature_pad);
        // The pad must be laid out first, because the touches land at pixel positions inside it.
        AppTestSupport.idleUntil(() -> pad.getWidth() > 0);
        // A down at (10, 10) and an up at (60, 30) make one stroke with no moves in between; both
        // events use time 0.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 30, 0));
        AppTestSupport.tap(button);
        // The upload queued by the tap runs here, so the store holds the signature before any
        // check reads it.
        AppTestSupport.runService(SignatureUploadService.class);
    }

    /** The address the signature upload handed back names a stored file. */
    static void assertStored(String address) {
        String prefix = "https://files.example/uploads/";
        assertTrue(address, address.startsWith(prefix + "image/sunnyhill/"));
        // The part after the prefix is the path in CloudStorage: for prefix +
        // image/sunnyhill/x.png it is image/sunnyhill/x.png, and that file must exist.
        assertTrue(storage.CloudStorage.getInstance(null, null).getReference().child(address.substring(prefix.length())).getFile().exists());
    }

    /** The list's row that shows that text, scrolled to. */
    static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Scrolling to each position binds its row, since RecyclerView holds views only for
            // rows on screen; the idle then lays them out.
            list.scrollToPosition(position);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The text is matched against every text in the row, as whole strings only, and
                // the first row that contains it wins.
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(text + " is not listed: " + AppTestSupport.texts(list));
    }
}
