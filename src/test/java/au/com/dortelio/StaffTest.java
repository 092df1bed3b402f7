/*
 * Robolectric tests that log the seeded staff user in and drive her screens: the Tasks list and
 * its "more" menu, centre and room check-in, the roster with shift bids and verification, admin
 * time sheets, her weekly time sheet, the staff directory and her employee details. Each test
 * seeds or edits records in service.store, opens a screen through a Tasks row or a menu intent,
 * waits on idleUntil conditions for the UI to settle, then checks both the shown text and the
 * records written back. The helpers at the bottom find the page, row or dialog each test needs.
 * staffTasks is shared by several tests and by more().
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.roster.RosterFragment;
import app.roster.RosterPagerAdapter;
import app.teldadex.StaffMenuAdapter;
import app.teldadex.TeldaDexFragment;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.myweeklytimesheets.MyWeeklyTimeSheetsActivity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity;
import au.com.dortelio.ui.staffprofile.StaffProfileActivity;
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity;
import standin.Store;

/** The staff's own day: the Tasks screen, checking in and out, the roster, timesheets and profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StaffTest extends StandInTest {
    @Test
    public void tasksShowStatusTheCentresRowsAndOpenTheirScreens() throws Exception {
        // The status line is only checked once it names the room, so the later reads see a loaded
        // screen.
        FragmentActivity tasks = staffTasks();
        TextView status = tasks.findViewById(R.id.report_listing_tv_room);
        AppTestSupport.idleUntil(() -> "Currently in Possums".equals(status.getText().toString()));
        // The time since she came in, ticking.
        TextView worked = tasks.findViewById(R.id.report_listing_tv_worked_time);
        // The pattern wants two or more hour digits, then minutes and seconds, so "00:12:05" and
        // "105:00:00" both pass but "0:12:05" does not.
        AppTestSupport.idleUntil(() -> worked.isShown() && worked.getText().toString().matches("\\d{2,}:\\d{2}:\\d{2}"));
        assertEquals("Sam Taylor", ((TextView) tasks.findViewById(R.id.report_listing_tv_staff)).getText().toString());
        RecyclerView rows = tasks.findViewById(R.id.report_listing_recycler_view);
        StaffMenuAdapter adapter = (StaffMenuAdapter) rows.getAdapter();
        // The adapter's items are cast row by row to SettingEntity, and the list keeps adapter
        // order. The tap loop below depends on that, because a name's index is also its adapter
        // position.
        List<String> names = ((List<?>) adapter.items).stream().map(row -> ((SettingEntity) row).getName()).collect(Collectors.toList());
        // Rows the centre's features turn on; room check-in as she is in a room; time sheets are for admins.
        for (int name : new int[]{R.string.title_attendance, R.string.title_bottle, R.string.sytalio_changes,
                R.string.sunscreen_application, R.string.forms, R.string.swap_shop, R.string.staff_check_in}) {
            assertTrue(tasks.getString(name), names.contains(tasks.getString(name)));
        }
        // This row is absent while the user's stafftype is left as seeded;
        // adminChecksStaffInAndOutOnTimesheets sets it to admin before opening time sheets.
        assertFalse(names.contains(tasks.getString(R.string.staff_time_sheets)));
        // Maps a row title's string resource to the activity that row must start. Rows whose title
        // is not a key are still tapped and their intent consumed, but their target is not
        // compared.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.string.centre_check_in, CentreCheckInActivity.class);
        screens.put(R.string.staff_check_in, StaffCheckInActivity.class);
        screens.put(R.string.view_centre_roster, RosterActivity.class);
        screens.put(R.string.staff_directory, StaffProfileActivity.class);
        for (int position = 0; position < names.size(); position++) {
            // A RecyclerView only binds holders for laid-out positions, so each row is scrolled to
            // and awaited before findViewHolderForAdapterPosition can return it.
            rows.scrollToPosition(position);
            // The loop index is copied into an effectively final local so the lambda can use it.
            int at = position;
            AppTestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(at) != null);
            AppTestSupport.tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_listing_ll));
            Intent started = AppTestSupport.nextStartedActivity();
            for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
                // Titles are matched through getString, so the check holds whatever order the
                // centre's features give the rows.
                if (tasks.getString(screen.getKey()).equals(names.get(position))) {
                    assertEquals(screen.getValue().getName(), started.getComponent().getClassName());
                }
            }
        }
        // The "more" menu's rows.
        TeldaDexFragment fragment = (TeldaDexFragment) tasks.getSupportFragmentManager().getFragments().stream()
                .filter(found -> found instanceof TeldaDexFragment).findFirst().get();
        AppTestSupport.tap(tasks.findViewById(R.id.report_listing_imv_more));
        AppTestSupport.idleUntil(() -> fragment.optionPopup.isShowing());
        // Each index is the popup row position. A null marks the row that opens a web address, not
        // an activity, so for that row the intent's data string is checked instead of its
        // component.
        Class<?>[] more = {DocumentActivity.class, MyWeeklyTimeSheetsActivity.class, null, CalveLixActivity.class, EmployeeDetailsActivity.class};
        for (int row = 0; row < more.length; row++) {
            // show() is called before every performItemClick, so each row is clicked on a showing
            // popup and not only the first.
            fragment.optionPopup.show();
            fragment.optionPopup.performItemClick(row);
            Intent started = AppTestSupport.nextStartedActivity();
            if (more[row] != null) {
                assertEquals(more[row].getName(), started.getComponent().getClassName());
            } else {
                assertEquals("https://portal.example/login.aspx", started.getDataString());
            }
        }
    }

    @Test
    public void staffChecksOutOfCentreWithNotesThenBackIn() throws Exception {
        // The intent comes from tapping the centre check-in row on Tasks. The seeded user starts
        // checked in, so the button first reads as check out.
        CentreCheckInActivity centre = AppTestSupport.launch(CentreCheckInActivity.class, RollTest.tasksRow(R.string.centre_check_in, R.id.item_listing_ll));
        TextView submit = centre.findViewById(R.id.centre_check_in_btn_submit);
        AppTestSupport.idleUntil(() -> centre.getString(R.string.check_out_centre).equals(submit.getText().toString()));
        AppTestSupport.tap(submit);
        AppTestSupport.idleUntil(() -> centre.checkOutDialog != null && centre.checkOutDialog.isShowing());
        // The location's status has already turned to centre checkout once the notes dialog is up,
        // before any note is sent.
        assertEquals("centre checkout", Store.text(location(), "status"));
        Dialog notes = centre.checkOutDialog;
        // A blank note is not sent.
        AppTestSupport.tap(notes.findViewById(R.id.dialog_centre_check_out_btn_submit));
        // Tapping submit with an empty note only raises this toast; the dialog and activity stay
        // open.
        assertEquals(centre.getString(R.string.you_cannot_submit_a_blank_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) notes.findViewById(R.id.dialog_centre_check_out_edt)).setText("Left early for training.");
        AppTestSupport.tap(notes.findViewById(R.id.dialog_centre_check_out_btn_submit));
        // Sending a real note finishes the activity, and that is what this waits for.
        AppTestSupport.idleUntil(centre::isFinishing);
        assertEquals(centre.getString(R.string.check_out_notes_added), ShadowToast.getTextOfLatestToast());
        // The first note record in the store, whatever it matches, must carry the typed comment.
        assertEquals("Left early for training.", Store.text(service.store.first("staffcheckoutnotes", note -> true), "comments"));

        // Launched again without an intent, the screen now offers check in, because the store
        // holds the checkout.
        CentreCheckInActivity again = AppTestSupport.launch(CentreCheckInActivity.class, null);
        TextView checkIn = again.findViewById(R.id.centre_check_in_btn_submit);
        AppTestSupport.idleUntil(() -> again.getString(R.string.check_in_centre).equals(checkIn.getText().toString()));
        AppTestSupport.tap(checkIn);
        AppTestSupport.idleUntil(() -> again.getString(R.string.check_out_centre).equals(checkIn.getText().toString()));
        assertEquals(again.getString(R.string.msg_checked_in_centre), ShadowToast.getTextOfLatestToast());
        assertEquals("centre checkin", Store.text(location(), "status"));
        // A new attendance record for her with no checkout field is the open visit the check-in
        // created.
        assertNotNull(service.store.first("staffattendances", record -> "u-staff".equals(Store.text(record, "staffid")) && !record.has("checkout")));
    }

    @Test
    public void staffChecksInToRoom() throws Exception {
        // Two rooms are listed. The second, Koalas, is picked, and android.R.id.button1 is the
        // dialog's positive button that confirms it.
        StaffCheckInActivity rooms = AppTestSupport.launch(StaffCheckInActivity.class, RollTest.tasksRow(R.string.staff_check_in, R.id.item_listing_ll));
        RecyclerView list = rooms.findViewById(R.id.staff_check_in_recycler_view);
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Koalas", ((TextView) list.getChildAt(1).findViewById(R.id.item_room_tv)).getText().toString());
        AppTestSupport.tap(list.getChildAt(1).findViewById(R.id.item_room_ll));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> rooms.getString(R.string.staff_checked_in_room).equals(ShadowToast.getTextOfLatestToast()));
        // Her location record now points at room r2, and its status is signin.
        assertEquals("r2", Store.text(location(), "roomid"));
        assertEquals("signin", Store.text(location(), "status"));
    }

    @Test
    public void tasksShowResponsiblePersonAndUvAlert() throws Exception {
        FragmentActivity tasks = staffTasks();
        TextView name = tasks.findViewById(R.id.responsive_person_tv_name2);
        // The responsible person's name is awaited before the title is read, so both come from the
        // same load.
        AppTestSupport.idleUntil(() -> "Max Fixit".equals(name.getText().toString()));
        assertEquals("Maintenance", ((TextView) tasks.findViewById(R.id.responsive_person_tv_position_title2)).getText().toString());
        TextView uv = tasks.findViewById(R.id.responsive_person_tv_uv_new);
        // The UV line stays hidden until it has data, so the test waits for it to become visible
        // before reading the exact alert text.
        AppTestSupport.idleUntil(() -> uv.getVisibility() == View.VISIBLE);
        assertEquals("UV Alert: Very High (8)", uv.getText().toString());
    }

    @Test
    public void staffBidsForOpenShiftVerifiesOwnShiftsAndSeesThemAlone() throws Exception {
        // Max is on annual leave today.
        JsonObject leave = new JsonObject();
        JsonObject date = new JsonObject();
        // Today's midnight in UTC as epoch millis under a "$date" key. The same object serves as
        // both start and end of the leave.
        date.addProperty("$date", LocalDate.now().atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        for (String field : new String[] {"startdatetime", "enddatetime"}) {
            leave.add(field, date);
        }
        leave.addProperty("centreid", "c1");
        leave.addProperty("type", "Annual leave");
        leave.addProperty("staffid", "u-maint");
        leave.addProperty("staff", "Max Fixit");
        service.store.add("staffdiary", leave);
        RosterActivity roster = AppTestSupport.launch(RosterActivity.class, RollTest.tasksRow(R.string.view_centre_roster, R.id.item_listing_ll));
        // The full US English weekday, e.g. "Monday", is the form the bid's day field must hold.
        String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        // Without a bid, the helper only waits for the day's shifts to be listed.
        RosterFragment day = rosterDay(roster, false);
        List<String> shown = AppTestSupport.texts(day.getView());
        assertTrue(shown.containsAll(List.of("Sam Taylor", "Max Fixit", "Vacant", "07:00 - 15:00", "Koalas")));
        // The day's responsible persons by session, and who is on leave.
        assertTrue(shown.toString(), shown.containsAll(List.of("Early Session", "Late Session", roster.getString(R.string.leave_staffs))));
        // Tapping the vacant shift asks to bid, and the positive button confirms. Success is read
        // from the message of the last dialog.
        AppTestSupport.tap(rosterName(day, "Vacant"));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> roster.getString(R.string.bid_shift_success_message).equals(latestMessage()));
        // Only one bid can exist here, so the first record is hers. Its day, shift times and room
        // come from the vacant row.
        JsonObject bid = service.store.first("shiftbids", record -> true);
        assertEquals(today, Store.text(bid, "day"));
        assertEquals("08:00-16:00", Store.text(bid, "shift"));
        assertEquals("r2", Store.text(bid, "roomid"));
        // The week comes again with her bid: the same shift is not bid for twice.
        RosterFragment reloaded = rosterDay(roster, true);
        AppTestSupport.tap(rosterName(reloaded, "Vacant"));
        AppTestSupport.idleUntil(() -> roster.getString(R.string.bid_shift_already).equals(latestMessage()));
        assertEquals(1, service.store.all("shiftbids").size());
        // Her own shift shows her week's shifts, which she verifies.
        AppTestSupport.tap(rosterName(reloaded, "Sam Taylor"));
        Dialog mine = ShadowDialog.getLatestDialog();
        // Her own row opens a dialog whose label ends with her week's total. The same 56 hr 0 min
        // shows later in the filter's Total Hours line.
        assertTrue(((TextView) mine.findViewById(R.id.dialog_roster_medication_lb_roster)).getText().toString().endsWith(" - 56 hr 0 min"));
        // Acknowledging writes a roster verification for u-staff, checked below.
        AppTestSupport.tap(mine.findViewById(R.id.dialog_roster_medication_btn_acknowledge));
        AppTestSupport.idleUntil(() -> roster.getString(R.string.verify_shifts_success_message).equals(latestMessage()));
        assertEquals("u-staff", Store.text(service.store.first("rosterverifications", record -> true), "staffid"));
        // My shifts: the filter keeps hers alone.
        AppTestSupport.tap(roster.findViewById(R.id.roster_ll_filter));
        AppTestSupport.idleUntil(() -> roster.popupWindow.isShowing());
        // Popup position 0 is the filter that keeps only her shifts. After it, the total line
        // becomes visible.
        roster.popupWindow.performItemClick(0);
        TextView total = roster.findViewById(R.id.roster_tv_total);
        AppTestSupport.idleUntil(() -> total.getVisibility() == View.VISIBLE);
        assertEquals("Total Hours: 56 hr 0 min", total.getText().toString());
        // The day's page is fetched again after filtering. Her row stays and the vacant one is
        // gone.
        RosterFragment mineOnly = rosterDay(roster, false);
        List<String> filtered = AppTestSupport.texts(mineOnly.getView());
        assertTrue(filtered.contains("Sam Taylor"));
        assertFalse(filtered.contains("Vacant"));
    }

    @Test
    public void adminChecksStaffInAndOutOnTimesheets() throws Exception {
        // The seeded user is made an admin before the screen opens, so time sheets show the
        // centre's staff and not only her own.
        service.store.byId("users", "u-staff").addProperty("stafftype", "admin");
        StaffTimeSheetsActivity sheets = AppTestSupport.launch(StaffTimeSheetsActivity.class, RollTest.tasksRow(R.string.staff_time_sheets, R.id.item_listing_ll));
        ViewPager pager = sheets.findViewById(R.id.staff_time_sheets_viewpager);
        // Rows are only read once the adapter is set and the pager sits on page 370.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 370);
        RecyclerView rows = pageRows(pager, R.id.fm_staff_time_sheets_rv, 2);
        assertEquals(List.of("Sam Taylor", "Max Fixit"), List.of(rowName(rows, 0), rowName(rows, 1)));
        // The clock is formatted to HH:mm before acting, so a row time such as "09:41 - " can be
        // matched against the time the picker offers.
        String now = new java.text.SimpleDateFormat("HH:mm", Locale.US).format(new java.util.Date());
        // The first action checks her in. The wait is for an open attendance, one with no
        // checkout, and then for the row to show its start time.
        timesheetAction(rows, 0);
        AppTestSupport.idleUntil(() -> service.store.first("staffattendances", record -> "u-staff".equals(Store.text(record, "staffid"))
                && !record.has("checkout")) != null);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows.getChildAt(0)).stream().anyMatch(text -> text.startsWith(now + " - ")));
        // The second action on the same row checks her out. Afterwards the row's action icon is
        // gone and her location status is centre checkout.
        timesheetAction(rows, 0);
        AppTestSupport.idleUntil(() -> rows.getChildAt(0).findViewById(R.id.item_time_sheet_imv_select_child).getVisibility() == View.GONE);
        assertEquals("centre checkout", Store.text(location(), "status"));
        assertTrue(AppTestSupport.texts(rows.getChildAt(0)).stream().anyMatch(text -> text.startsWith(now + " - ")));
    }

    @Test
    public void staffSeesHerWeeklyTimesheet() throws Exception {
        JsonObject worked = new JsonObject();
        worked.addProperty("staffid", "u-staff");
        worked.addProperty("centreid", "c1");
        // Check-in and checkout use the system zone, so the sheet shows them as 06:55 and 15:25.
        // 15:25 minus 06:55 gives 8 h 30 min, the "8h 30m" expected below.
        worked.add("checkin", millis(LocalDate.now().atTime(6, 55)));
        worked.add("checkout", millis(LocalDate.now().atTime(15, 25)));
        service.store.add("staffattendances", worked);
        // Menu row 1 is the weekly time sheet, as in the array in the first test.
        MyWeeklyTimeSheetsActivity week = AppTestSupport.launch(MyWeeklyTimeSheetsActivity.class, more(1));
        ViewPager pager = week.findViewById(R.id.staff_time_sheets_viewpager);
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null);
        RecyclerView rows = pageRows(pager, R.id.fm_staff_time_sheets_rv, 0);
        // The week's list holds seven rows, one per day.
        AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 7);
        // getValue runs from Monday = 1 to Sunday = 7, so subtracting 1 gives a row index from 0
        // to 6, e.g. Wednesday → 2. This takes the list to start on Monday.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        rows.scrollToPosition(today);
        AppTestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(today) != null);
        List<String> texts = AppTestSupport.texts(rows.findViewHolderForAdapterPosition(today).itemView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Sam Taylor",
                LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US), "07:00 - 15:00", "06:55 - 15:25", "8h 30m")));
    }

    @Test
    public void staffDirectoryOpensAProfile() throws Exception {
        StaffProfileActivity directory = AppTestSupport.launch(StaffProfileActivity.class, RollTest.tasksRow(R.string.staff_directory, R.id.item_listing_ll));
        RecyclerView list = directory.findViewById(R.id.staff_profile_recycler_view);
        // Two staff are listed. The second is tapped, and its dialog is awaited until it shows
        // that person's description text.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(list.getChildAt(1)).contains("Max Fixit"));
        AppTestSupport.tap(list.getChildAt(1).findViewById(R.id.item_staff_ll));
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Max keeps the centre safe and in good repair."));
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Max Fixit"));
    }

    @Test
    public void staffEditsHerEmployeeDetails() throws Exception {
        // Menu row 4 opens the employee details screen.
        EmployeeDetailsActivity details = AppTestSupport.launch(EmployeeDetailsActivity.class, more(4));
        EditText first = details.findViewById(R.id.employee_details_edt_first_name);
        AppTestSupport.idleUntil(() -> "Sam".equals(first.getText().toString()));
        assertEquals("1990-01-01", ((EditText) details.findViewById(R.id.employee_details_edt_dob)).getText().toString());
        assertEquals("1 Gum Tree Lane", ((EditText) details.findViewById(R.id.employee_details_edt_address)).getText().toString());
        // A blank first name is not sent.
        first.setText("");
        AppTestSupport.tap(details.findViewById(R.id.toolbar_btn_right));
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // error icon a blank first name raises. The stored first name stays unchanged.
        AppTestSupport.idleUntil(() -> first.getCompoundDrawables()[2] != null);
        assertEquals("Sam", Store.text(service.store.byId("users", "u-staff"), "firstname"));
        first.setText("Samantha");
        ((EditText) details.findViewById(R.id.employee_details_edt_address)).setText("2 Wattle Street");
        ((EditText) details.findViewById(R.id.employee_details_edt_emer_contact)).setText("Alex Taylor");
        Thread.sleep(500); // the send button takes no second tap within 400 ms
        AppTestSupport.tap(details.findViewById(R.id.toolbar_btn_right));
        // The toast is awaited before the store is read, so the saved fields reflect the second
        // send.
        AppTestSupport.idleUntil(() -> details.getString(R.string.employee_details_updated).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = service.store.byId("users", "u-staff");
        assertEquals("Samantha", Store.text(saved, "firstname"));
        assertEquals("2 Wattle Street", Store.text(saved, "address"));
        assertEquals("Alex Taylor", Store.text(saved, "emergencycontact"));
    }

    /** The roster's page of the day shown, once it lists the day's shifts (with a bid, when asked). */
    private static RosterFragment rosterDay(RosterActivity roster, boolean withBid) {
        // The pager's current item is the day shown. Its page is read from the adapter's pages at
        // that index.
        ViewPager pager = roster.findViewById(R.id.roster_viewpager);
        // A one-element array lets the lambda hand the fragment it found back out.
        RosterFragment[] day = new RosterFragment[1];
        // The && chain stops at the first false test, so the casts and finds only run once the
        // adapter, page, view and roster exist. The page must also show more than two children,
        // plus a bid when withBid is set.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null
                && (day[0] = (RosterFragment) ((RosterPagerAdapter) pager.getAdapter()).pages.get(pager.getCurrentItem())) != null
                && day[0].getView() != null && day[0].roster != null
                && ((RecyclerView) day[0].getView().findViewById(R.id.fm_roster_recycler_view)).getAdapter() != null
                && ((RecyclerView) day[0].getView().findViewById(R.id.fm_roster_recycler_view)).getChildCount() > 2
                && (!withBid || !day[0].roster.getShiftBidding().isEmpty()));
        return day[0];
    }

    /** The name of the roster row of that staff member. */
    private static View rosterName(RosterFragment day, String name) {
        // Only attached children are scanned, so a row scrolled out of view is not found and ends
        // in the AssertionError below.
        RecyclerView rows = day.getView().findViewById(R.id.fm_roster_recycler_view);
        for (int row = 0; row < rows.getChildCount(); row++) {
            TextView found = rows.getChildAt(row).findViewById(R.id.item_roster_tv_name);
            // contentEquals compares against the CharSequence as shown, without converting it to a
            // String first.
            if (found != null && name.contentEquals(found.getText())) {
                return found;
            }
        }
        throw new AssertionError(name + " is not on the roster");
    }

    /** The message of the dialog shown last. */
    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog or no standard message view, the result is null. Comparing the expected
        // text with equals against it then simply fails, and the wait goes on.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The list of the pager's page shown, once it has that many rows. */
    private static RecyclerView pageRows(ViewPager pager, int list, int count) {
        RecyclerView[] rows = new RecyclerView[1];
        AppTestSupport.idleUntil(() -> {
            // instantiateItem is asked again each round, so the page checked always follows the
            // pager's current item. A page without a view yet counts as not ready.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            rows[0] = page.getView() == null ? null : page.getView().findViewById(list);
            // The count is a minimum, so pages with more rows than asked also pass.
            return rows[0] != null && rows[0].getChildCount() >= count;
        });
        return rows[0];
    }

    private static String rowName(RecyclerView rows, int row) {
        // Reads the name view of an attached child at that index; the index must be laid out
        // already.
        return ((TextView) rows.getChildAt(row).findViewById(R.id.item_time_sheet_tv_name)).getText().toString();
    }

    /** Checks the staff member of that time sheet row in or out at the time the picker offers (now). */
    private static void timesheetAction(RecyclerView rows, int row) {
        AppTestSupport.tap(rows.getChildAt(row).findViewById(R.id.item_time_sheet_imv_select_child));
        // The tap opened a popup menu. Its first item is chosen through the shadow's click
        // listener, not by a tap on screen.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The picker's buttons are wired once it is shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The positive button accepts the time the picker offers.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Opens the Tasks screen's "more" menu row at that position; returns the screen it starts. */
    private static Intent more(int row) throws Exception {
        // Every call logs in afresh and opens a new Tasks screen before picking the menu row.
        FragmentActivity tasks = staffTasks();
        TeldaDexFragment fragment = (TeldaDexFragment) tasks.getSupportFragmentManager().getFragments().stream()
                .filter(found -> found instanceof TeldaDexFragment).findFirst().get();
        AppTestSupport.tap(tasks.findViewById(R.id.report_listing_imv_more));
        AppTestSupport.idleUntil(() -> fragment.optionPopup.isShowing());
        fragment.optionPopup.performItemClick(row);
        // Returns the intent the picked row started, for launch to open.
        return AppTestSupport.nextStartedActivity();
    }

    private static JsonObject millis(java.time.LocalDateTime time) {
        JsonObject date = new JsonObject();
        // Uses the system zone, unlike the UTC midnight in the leave record, so these times read
        // back as the same local clock times.
        date.addProperty("$date", time.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        return date;
    }

    private JsonObject location() {
        // The location record of u-staff is read fresh on every call, so each assertion sees the
        // latest status and room.
        return service.store.first("stafflocations", record -> "u-staff".equals(Store.text(record, "userid")));
    }

    /** The seeded staff member's Tasks screen, once its rows are shown. */
    static FragmentActivity staffTasks() throws Exception {
        // Logs in from the auth screen with the seeded staff credentials. The screen it returns is
        // then awaited until its Tasks list has an adapter.
        Activity tasks = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        AppTestSupport.idleUntil(() -> tasks.findViewById(R.id.report_listing_recycler_view) != null
                && ((RecyclerView) tasks.findViewById(R.id.report_listing_recycler_view)).getAdapter() != null);
        // The cast relies on the Tasks screen being a FragmentActivity, as the fragment lookups in
        // the tests need.
        return (FragmentActivity) tasks;
    }
}
