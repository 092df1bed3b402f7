/*
 * Covers absence notices, hand-over forms, the weekly attendance report and the staff room roll,
 * driving the screens under Robolectric and checking records in the service's store. Parent tests
 * sign in with parentHome and reach their screens through PostsTest.homeMenu. Staff tests go
 * through tasksRow, which signs in and taps a named row of the Tasks list. A roll record's id
 * joins the child's id and today's ISO date with a hyphen, and a second entry of the day adds
 * "-2". Signatures drawn by sign are uploaded by SignatureUploadService, which is run by hand
 * before the test waits for the screen to close.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

import app.resources2.ViewIds;
import app.teldadex.StaffMenuAdapter;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import standin.Store;

/** Absences, hand-over forms and the staff's attendance roll, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RollTest extends StandInTest {
    @Test
    public void parentTellsCentreChildWillNotAttend() throws Exception {
        QuasaDexActivity absence = openNotAttending();
        // The date row opens a picker dialog. button1 is its positive button, so the preselected
        // date is accepted.
        AppTestSupport.tap(absence.findViewById(ViewIds.not_attendance_ll_date));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // The form is filled only once the room adapter has been set.
        AppTestSupport.idleUntil(() -> absence.getRoomAdapter() != null);
        ((EditText) absence.findViewById(ViewIds.not_attendance_edt_comment)).setText("Ava has a cold.");
        sign(absence.findViewById(ViewIds.signature_pad));
        AppTestSupport.tap(absence.findViewById(ViewIds.toolbar_btn_right));
        // The service runs the signature upload queued by the tap.
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(absence::isFinishing);
        assertEquals(absence.getString(R.string.msg_not_attendance_success), ShadowToast.getTextOfLatestToast());
        // The record id is the child's id plus today's date.
        JsonObject stored = service.store.byId("roll", "ch-ava-" + LocalDate.now());
        assertFalse(stored.get("attending").getAsBoolean());
        assertEquals("Ava has a cold.", Store.text(stored, "comments"));
        // The signature field holds the stored image's address, which contains the centre's
        // folder.
        assertTrue(Store.text(stored, "signature").contains("/image/sunnyhill/"));
    }

    @Test
    public void absenceUnsignedIsRefused() throws Exception {
        QuasaDexActivity absence = openNotAttending();
        AppTestSupport.idleUntil(() -> absence.getRoomAdapter() != null);
        AppTestSupport.tap(absence.findViewById(ViewIds.toolbar_btn_right));
        // An unsigned send is refused with this toast, and no roll record is written.
        AppTestSupport.idleUntil(() -> absence.getString(R.string.must_sign_signature).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, service.store.byId("roll", "ch-ava-" + LocalDate.now()));
        // Signed without opening the date picker, the absence is for the date shown: today. The
        // toolbar's button lets a click through 400 ms after the one before.
        Thread.sleep(500);
        sign(absence.findViewById(ViewIds.signature_pad));
        AppTestSupport.tap(absence.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(absence::isFinishing);
        assertFalse(service.store.byId("roll", "ch-ava-" + LocalDate.now()).get("attending").getAsBoolean());
    }

    @Test
    public void parentSubmitsHandOverForm() throws Exception {
        // The parent reaches the hand-over form through the centre button's menu.
        HandOverActivity handOver = AppTestSupport.launch(HandOverActivity.class, PostsTest.homeMenu(parentHome(), ViewIds.home_menu_hand_over_form));
        Spinner children = handOver.findViewById(ViewIds.report_list_spn_room);
        AppTestSupport.idleUntil(() -> children.getAdapter() != null);
        // The spinner lists two children, and index 1 is Leo, as the stored childid confirms.
        assertEquals(2, children.getAdapter().getCount());
        children.setSelection(1);
        ((EditText) handOver.findViewById(ViewIds.handover_edt_time_woke)).setText("06:30");
        ((EditText) handOver.findViewById(ViewIds.handover_edt_breakfast)).setText("Porridge");
        ((EditText) handOver.findViewById(ViewIds.handover_edt_comment)).setText("Teething.");
        AppTestSupport.tap(handOver.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(handOver::isFinishing);
        assertEquals(handOver.getString(R.string.thank_you_for_submit_detail), ShadowToast.getTextOfLatestToast());
        // The always-true predicate takes the first hand-over record in the store.
        JsonObject stored = service.store.first("handovers", record -> true);
        assertEquals("ch-leo", Store.text(stored, "childid"));
        assertEquals("06:30", Store.text(stored, "woketime"));
        // The stored breakfast has " - " in front of the typed text.
        assertEquals(" - Porridge", Store.text(stored, "breakfast"));
        assertEquals("Teething.", Store.text(stored, "additionalcomments"));
    }

    @Test
    public void staffSeesWeeklyAttendanceByRoom() throws Exception {
        // with(MONDAY) gives the Monday of the current Monday-to-Sunday week; on a Sunday that is
        // six days earlier.
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        // A record marking Leo absent that Monday, in room r2, is put straight into the store.
        service.store.all("roll").add(JsonParser.parseString("{\"_id\": {\"$oid\": \"ch-leo-" + monday + "\"}, \"childid\": \"ch-leo\", "
                + "\"child\": \"Leo Citizen\", \"roomid\": \"r2\", \"attendancedate\": \"" + monday + "\", \"attending\": false}"));
        // The second icon of the attendance row opens the weekly report.
        AttendanceDetailActivity report = AppTestSupport.launch(AttendanceDetailActivity.class, tasksRow(R.string.title_attendance, R.id.item_listing_imv_2));
        ViewGroup names = report.findViewById(ViewIds.view_daily_detail_ll_child);
        ViewGroup days = report.findViewById(ViewIds.view_daily_detail_ll_info);
        AppTestSupport.idleUntil(() -> names.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(names.getChildAt(1)).contains("Leo Citizen"));
        // Row indexes match in both columns: Leo's row (1) shows a cross for Monday, and Ava's row
        // (0) shows green.
        assertEquals(R.drawable.ic_across_service_x, shadowOf(((ImageView) days.getChildAt(1).findViewById(ViewIds.item_view_attendance_imv_mon))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_across_service_green, shadowOf(((ImageView) days.getChildAt(0).findViewById(ViewIds.item_view_attendance_imv_mon))
                .getDrawable()).getCreatedFromResId());
        ((Spinner) report.findViewById(ViewIds.view_daily_detail_spn_room)).setSelection(1, false);
        // Picking the second room narrows the report to one child, Ava.
        AppTestSupport.idleUntil(() -> names.getChildCount() == 1);
        assertTrue(AppTestSupport.texts(names).contains("Ava Citizen"));
    }

    @Test
    public void staffRunsRoomRoll() throws Exception {
        // The roll is today's; DateUtils.isToday reads Robolectric's clock, which starts in 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Tapping the attendance row's body opens the room roll.
        ReportActivity roll = AppTestSupport.launch(ReportActivity.class, tasksRow(R.string.title_attendance, R.id.item_listing_ll));
        RecyclerView rows = (RecyclerView) AppTestSupport.shown(roll, ViewIds.report_list_recycler_view);
        TextView count = (TextView) AppTestSupport.shown(roll, ViewIds.report_list_tv_child_count);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // This suffix completes a roll id such as "ch-ava" + today.
        String today = "-" + LocalDate.now();
        // Tapping Ava's row and then confirming it checks her in.
        rollAction(rows, "Ava Citizen", ViewIds.item_attendance_report_ll, R.string.child_checked_successfully);
        AppTestSupport.idleUntil(() -> count.getText().toString().endsWith("In Centre: #1"));
        rollAction(rows, "Ava Citizen", ViewIds.item_attendance_report_ll, R.string.child_checked_out_successfully);
        // A check-out done by staff records the staff member's id as signoutparentid.
        assertEquals("u-staff", Store.text(service.store.byId("roll", "ch-ava" + today), "signoutparentid"));
        AppTestSupport.idleUntil(() -> count.getText().toString().endsWith("In Centre: #0"));
        rollAction(rows, "Ava Citizen", ViewIds.item_attendance_btn_new_entry, R.string.msg_new_entry);
        // A new entry adds a second record with the "-2" suffix, with no one signed in yet.
        assertEquals(null, Store.text(service.store.byId("roll", "ch-ava" + today + "-2"), "signinparentid"));
        rollAction(rows, "Leo Citizen", ViewIds.item_attendance_btn_not_att, R.string.msg_not_attendance_success);
        assertFalse(service.store.byId("roll", "ch-leo" + today).get("attending").getAsBoolean());
        AppTestSupport.idleUntil(() -> PostsTest.row(rows, "Leo Citizen").findViewById(ViewIds.item_attendance_btn_revert_changes).isShown());
        // Reverting removes Leo's not-attending record altogether.
        rollAction(rows, "Leo Citizen", ViewIds.item_attendance_btn_revert_changes, R.string.msg_revert_change_attendance_success_admin);
        assertEquals(null, service.store.byId("roll", "ch-leo" + today));
        // No toast is awaited here; the tap opens the change-room dialog.
        rollAction(rows, "Ava Citizen", ViewIds.item_attendance_btn_change_room, 0);
        RecyclerView rooms = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_change_room_recycler_view);
        AppTestSupport.idleUntil(() -> rooms.getChildCount() == 2);
        // The second room in the dialog is r2.
        AppTestSupport.tap(rooms.getChildAt(1));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_change_room_btn_update));
        AppTestSupport.idleUntil(() -> roll.getString(R.string.attendance_room_updated).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("r2", Store.text(service.store.byId("roll", "ch-ava" + today), "roomid"));
    }

    /** The parent's own sign-in of a child is on the staff's roll of the day. */
    @Test
    public void parentsSignInShowsOnStaffRoll() throws Exception {
        FragmentActivity home = parentHome();
        MibeNoChildrenInActivity sign = AppTestSupport.launch(MibeNoChildrenInActivity.class, PostsTest.homeMenu(home, ViewIds.home_menu_sign_children));
        RecyclerView children = sign.findViewById(ViewIds.parent_attendance_rl);
        AppTestSupport.idleUntil(() -> children.getChildCount() == 2);
        View button = sign.findViewById(ViewIds.parent_signature_btn_sign_in);
        AttendanceTest.pickAvaPastLeosIncident(sign, children, button);
        AttendanceTest.signIn(sign.findViewById(ViewIds.parent_attendance_signature_view), button);
        AppTestSupport.idleUntil(sign::isFinishing);
        // The parent's session is left behind, with the screens it started; the staff member signs in.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The device clock is set to now so that the roll of the day counts the parent's sign-in.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ReportActivity roll = AppTestSupport.launch(ReportActivity.class, tasksRow(R.string.title_attendance, R.id.item_listing_ll));
        TextView count = (TextView) AppTestSupport.shown(roll, ViewIds.report_list_tv_child_count);
        // One child in the centre is Ava's sign-in by the parent.
        AppTestSupport.idleUntil(() -> count.getText().toString().endsWith("In Centre: #1"));
    }

    /** Clicks that view of the child's roll row (a row's tap is confirmed) and waits for the message, if one is given. */
    private static void rollAction(RecyclerView rows, String child, int view, int message) {
        // The view is tapped in every row whose texts include the child's name.
        for (int row = 0; row < rows.getChildCount(); row++) {
            if (AppTestSupport.texts(rows.getChildAt(row)).contains(child)) {
                AppTestSupport.tap(rows.getChildAt(row).findViewById(view));
            }
        }
        // Only a tap on the row's body asks for confirmation, and button1 gives it.
        if (view == ViewIds.item_attendance_report_ll) {
            AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        }
        // A message of 0 means no toast is awaited.
        if (message != 0) {
            AppTestSupport.idleUntil(() -> rows.getContext().getString(message).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Signs the staff member in and clicks that view of the Tasks row so named; returns the screen it starts. */
    static Intent tasksRow(int name, int view) throws Exception {
        Activity tasks = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        // The Tasks list appears once the centre's answer has come.
        AppTestSupport.idleUntil(() -> tasks.findViewById(R.id.report_listing_recycler_view) != null);
        RecyclerView rows = tasks.findViewById(R.id.report_listing_recycler_view);
        // The one-element array lets the lambda pass the found position back out.
        int[] position = {-1};
        // orElse(null) makes indexOf look for null, which gives -1 when no item has that name, so
        // the wait goes on until the list is loaded.
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && (position[0] = ((StaffMenuAdapter) rows.getAdapter()).items
                .indexOf(((StaffMenuAdapter) rows.getAdapter()).items.stream().filter(row -> tasks.getString(name)
                        .equals(((SettingEntity) row).getName())).findFirst().orElse(null))) >= 0);
        rows.scrollToPosition(position[0]);
        // The row is tapped only after scrolling has laid out its view holder.
        AppTestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(position[0]) != null);
        AppTestSupport.tap(rows.findViewHolderForAdapterPosition(position[0]).itemView.findViewById(view));
        return AppTestSupport.nextStartedActivity();
    }

    private static FragmentActivity parentHome() throws Exception {
        // The parent's login lands on a FragmentActivity, which homeMenu needs.
        return (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
    }

    private static QuasaDexActivity openNotAttending() throws Exception {
        return AppTestSupport.launch(QuasaDexActivity.class, PostsTest.homeMenu(parentHome(), ViewIds.home_menu_not_attending));
    }

    /** Draws a stroke on the signature pad. */
    static void sign(View pad) {
        // One stroke from (10, 10) through (60, 40) to (90, 30), with every event stamped at the
        // same time, is enough to mark the pad as signed.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 30, 0));
    }
}
