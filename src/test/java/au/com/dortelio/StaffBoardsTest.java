/*
 * Robolectric UI tests cover the staff diary, meeting minutes, reflections and board screens. Each
 * test launches activities, taps and types into their views, then checks both the rows shown and
 * the records in the inherited service's store. Child screens are launched by hand from the intent
 * their parent started for a result, and the parent reloads only after the test hands back the
 * child's result with receiveResult. Waiting goes through AppTestSupport.idleUntil, and toolbar
 * buttons go through the local tap helper, which spaces taps apart. The seeded data gives two rows
 * per list, so each add is checked by a count going from 2 to 3; the fixed 360x640 dp screen gives
 * views a definite size for the drag helper.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.dalvelix.DalveLixFragment;
import com.woxthebox.draglistview.BoardView;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.board.addboard.AddBoardActivity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.board.listboard.ListBoardActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.ui.reflections.staffreflections.StaffReflectionsActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;
import standin.Store;

/** The staff's communication diary, meeting minutes, reflections and boards, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StaffBoardsTest extends StandInTest {
    /**
     * Reads the seeded meetings: each row shows a creator-and-time line, and the first row also
     * shows its agenda text.
     */
    @Test
    public void staffReadsMeetingMinutes() throws Exception {
        // RollTest.tasksRow supplies the launch intent for the minutes entry; the later tests open
        // their screens the same way.
        WelreVanActivity meetings = AppTestSupport.launch(WelreVanActivity.class, RollTest.tasksRow(R.string.staff_meeting_minutes, R.id.item_listing_ll));
        RecyclerView rows = meetings.findViewById(ViewIds.staff_meeting_recycler_view);
        // The list loads asynchronously, so the test polls the child count instead of reading rows
        // at once; two is the seeded meeting count.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Term planning")).containsAll(Arrays.asList(
                "Sam Taylor - 2026-12-01 15:30", "Plan the summer term excursions.")));
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Safety review")).contains("Max Fixit - 2026-12-08 16:00"));
    }

    /**
     * Walks both diary pages, checks the open-task badge, and completes one task through its
     * dialog.
     */
    @Test
    public void staffCompletesDiaryTask() throws Exception {
        DalveLixActivity diary = AppTestSupport.launch(DalveLixActivity.class, RollTest.tasksRow(R.string.staff_communication_diary, R.id.item_listing_ll));
        // Page 0 is the calendar; diaryPage waits for that page's fragment and view before
        // returning its list.
        RecyclerView calendar = diaryPage(diary, 0);
        AppTestSupport.idleUntil(() -> calendar.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(calendar, "Centre tour for the Smiths")).contains("Show the Koalas room."));
        PostsTest.row(calendar, "Staff photo day");
        // The tasks page lists the tasks; its badge counts Sam's that are still to do.
        ((ViewPager) diary.findViewById(ViewIds.dalveLixViewPager)).setCurrentItem(1);
        // Page 1 is built only after the pager is moved to it, so diaryPage is called after
        // setCurrentItem.
        RecyclerView tasks = diaryPage(diary, 1);
        AppTestSupport.idleUntil(() -> tasks.getChildCount() == 2);
        // The badge sits in tab 1's custom view, not in the page, so it is looked up through the
        // TabLayout.
        android.widget.TextView badge = ((com.google.android.material.tabs.TabLayout) diary.findViewById(ViewIds.dalveLixTabLayout))
                .getTabAt(1).getCustomView().findViewById(ViewIds.diary_tab_tv_badge);
        // Two tasks are listed and the plumber task already shows its check, so one task is still
        // open and the badge reads 1.
        AppTestSupport.idleUntil(() -> badge.isShown() && "1".equals(badge.getText().toString()));
        assertTrue(PostsTest.row(tasks, "Call the plumber").findViewById(ViewIds.item_staff_diary_imv_check).isShown());
        // Tapping the open task shows the completion dialog rather than starting a new screen.
        AppTestSupport.tap(PostsTest.row(tasks, "Restock the first aid kit"));
        // The dialog's root is reached through its submit button, so the checkbox and comment are
        // looked up in that same dialog.
        View dialog = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_diary_complete_btn_submit).getRootView();
        ((android.widget.CheckBox) dialog.findViewById(ViewIds.dialog_diary_complete_cb)).setChecked(true);
        ((EditText) dialog.findViewById(ViewIds.dialog_diary_complete_edt_comment)).setText("Two boxes of plasters added.");
        AppTestSupport.tap(dialog.findViewById(ViewIds.dialog_diary_complete_btn_submit));
        // sd2 is the restock task's record; waiting on its taskcompleted flag shows the save has
        // reached the store before the comment is checked.
        AppTestSupport.idleUntil(() -> service.store.byId("staffdiary", "sd2").get("taskcompleted").getAsBoolean());
        assertEquals("Two boxes of plasters added.", Store.text(service.store.byId("staffdiary", "sd2"), "comment"));
        // With no open task left, the badge is hidden rather than showing 0.
        AppTestSupport.idleUntil(() -> !badge.isShown());
        assertTrue(PostsTest.row(tasks, "Restock the first aid kit").findViewById(ViewIds.item_staff_diary_imv_check).isShown());
    }

    /**
     * Lists the two seeded reflections and opens one to read its text and comments.
     */
    @Test
    public void staffReadsReflection() throws Exception {
        StaffReflectionsActivity reflections = AppTestSupport.launch(StaffReflectionsActivity.class, RollTest.tasksRow(R.string.staff_reflections, R.id.item_listing_ll));
        RecyclerView rows = reflections.findViewById(ViewIds.staff_reflections_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Garden beds")).contains("Max Fixit"));
        // The detail opens inside the same activity, so the wait below looks up views on the
        // reflections activity itself.
        AppTestSupport.tap(PostsTest.row(rows, "Outdoor play transitions"));
        AppTestSupport.idleUntil(() -> reflections.findViewById(ViewIds.reflection_detail_tv_reflection) != null);
        // Texts are collected from the root view, so the reflection and both comment texts are
        // found in one pass.
        View detail = reflections.findViewById(ViewIds.reflection_detail_tv_reflection).getRootView();
        assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("Children settled faster with a song before coming inside.",
                "Great idea, share it at the meeting.", "Try it in the Koalas room too.")));
    }

    /**
     * Covers a pull to refresh, creating a board with one member after a refused save, and
     * renaming a board.
     */
    @Test
    public void staffCreatesAndRenamesBoard() throws Exception {
        ListBoardActivity boards = AppTestSupport.launch(ListBoardActivity.class, RollTest.tasksRow(R.string.trello_board, R.id.item_listing_ll));
        RecyclerView rows = boards.findViewById(ViewIds.list_board_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // The row's subtitle line ends with a space, a dash and the creator's name; only that
        // suffix is checked.
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Playground upgrade")).stream().anyMatch(text -> text.endsWith(" - Max Fixit")));
        // A pull to refresh, as the gesture runs it once the spinner shows: the spinner and loading stop.
        SwipeRefreshLayout refresh = boards.findViewById(ViewIds.list_board_refresh_layout);
        refresh.setRefreshing(true);
        // The listener sits in SwipeRefreshLayout's private mListener field; reading it by
        // reflection calls onRefresh without a touch gesture, so this breaks if the library
        // renames the field.
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(refresh)).onRefresh();
        // getLatestDialog is dereferenced here, so a dialog must already have been shown by this
        // point.
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing() && !ShadowDialog.getLatestDialog().isShowing());
        // A new board: refused without a title, then made with Max as its member.
        tap(boards.findViewById(ViewIds.toolbar_btn_right));
        // Robolectric records the started intent instead of opening the screen; the test launches
        // AddBoardActivity itself from that intent.
        Intent addIntent = shadowOf(boards).getNextStartedActivityForResult().intent;
        AddBoardActivity add = AppTestSupport.launch(AddBoardActivity.class, addIntent);
        RecyclerView staff = add.findViewById(ViewIds.add_board_recycler_view);
        // The member picker lists the two seeded staff before anything is saved.
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        // The first save has an empty title and must be refused.
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is set once the empty
        // title is refused.
        AppTestSupport.idleUntil(() -> ((EditText) add.findViewById(ViewIds.add_board_tv_title)).getCompoundDrawables()[2] != null);
        ((EditText) add.findViewById(ViewIds.add_board_tv_title)).setText("Sports day");
        AppTestSupport.tap(PostsTest.row(staff, "Max Fixit"));
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        // Finishing the add screen is the sign that the save completed.
        AppTestSupport.idleUntil(add::isFinishing);
        // The new board is found by name; its creatorid is the signed-in user and its only staff
        // entry is u-maint.
        JsonObject made = service.store.first("boards", record -> "Sports day".equals(Store.text(record, "name")));
        assertEquals("u-staff", Store.text(made, "creatorid"));
        assertEquals("u-maint", Store.text(made.getAsJsonArray("staff").get(0).getAsJsonObject(), "staffid"));
        // Handing back the add screen's result code makes the list reload; without it the count
        // would stay at 2.
        shadowOf(boards).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        // Its maker renames the concert board.
        AppTestSupport.tap(PostsTest.row(rows, "Christmas concert").findViewById(ViewIds.item_board_imv_edit));
        Intent editIntent = shadowOf(boards).getNextStartedActivityForResult().intent;
        AddBoardActivity edit = AppTestSupport.launch(AddBoardActivity.class, editIntent);
        // The edit screen loads the same two-member staff list before the title is changed.
        AppTestSupport.idleUntil(() -> ((RecyclerView) edit.findViewById(ViewIds.add_board_recycler_view)).getChildCount() == 2);
        ((EditText) edit.findViewById(ViewIds.add_board_tv_title)).setText("Christmas concert 2026");
        tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        // b1 is the concert board's record, so the rename is checked directly in the store.
        assertEquals("Christmas concert 2026", Store.text(service.store.byId("boards", "b1"), "name"));
        shadowOf(boards).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Christmas concert 2026"));
    }

    /**
     * Adds a diary task for one member and an annual-leave entry with an attachment, then
     * refreshes the calendar.
     */
    @Test
    public void staffAddsDiaryTaskAndLeave() throws Exception {
        DalveLixActivity diary = AppTestSupport.launch(DalveLixActivity.class, RollTest.tasksRow(R.string.staff_communication_diary, R.id.item_listing_ll));
        RecyclerView calendar = diaryPage(diary, 0);
        AppTestSupport.idleUntil(() -> calendar.getChildCount() == 2);
        // A task for Max: refused without its title and times first.
        AddDalveLixActivity add = openAddDiary(diary);
        // Saving at once must be refused; one idle of the main looper is enough for the error
        // marker to appear.
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((EditText) add.findViewById(ViewIds.staff_diary_add_tv_title)).getCompoundDrawables()[2] != null);
        RecyclerView members = add.findViewById(ViewIds.staff_diary_add_rv_staff);
        // The member list starts with one child, which holds the add button tapped next.
        AppTestSupport.idleUntil(() -> members.getChildCount() == 1);
        AppTestSupport.tap(members.getChildAt(0).findViewById(ViewIds.item_imv_reflection_add));
        pickStaff("Max Fixit");
        // Picking a member in the dialog adds a second child to the list.
        AppTestSupport.idleUntil(() -> members.getChildCount() == 2);
        // Type 0 is saved as Task, as the assertions below show.
        fillDiary(add, 0, "Fix the gate latch", "2026-12-17 08:00", "2026-12-17 09:00");
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(add::isFinishing);
        JsonObject task = service.store.first("staffdiary", record -> "Fix the gate latch".equals(Store.text(record, "title")));
        assertEquals("Task", Store.text(task, "type"));
        // arraystaffids holds only u-maint and is compared as its JSON array text.
        assertEquals("[\"u-maint\"]", task.get("arraystaffids").toString());
        // Annual leave with its form attached.
        AddDalveLixActivity leave = openAddDiary(diary);
        ((android.widget.Spinner) leave.findViewById(ViewIds.staff_diary_add_spn_type)).setSelection(1);
        // Idling lets the type change take effect before the media button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.tap(leave.findViewById(ViewIds.staff_diary_add_imv_media));
        // The media tap starts a camera intent, which pickFromGallery uses to select a three-byte
        // picture.
        pickFromGallery(leave, shadowOf(leave).getNextStartedActivityForResult().intent, new byte[] {1, 2, 3});
        assertEquals(1, leave.mediaList.size());
        fillDiary(leave, 1, "Summer holiday", "2026-12-21 00:00", "2026-12-24 00:00");
        tap(leave.findViewById(ViewIds.toolbar_btn_right));
        // The upload service is run explicitly before the test waits for the screen to finish.
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(leave::isFinishing);
        JsonObject stored = service.store.first("staffdiary", record -> "Summer holiday".equals(Store.text(record, "title")));
        assertEquals("Annual leave", Store.text(stored, "type"));
        // The length 3 matches the three picture bytes passed to pickFromGallery.
        assertEquals(3, PostsTest.stored(Store.text(stored, "mediaurl")).length);
        // The diary shows both once refreshed.
        pullToRefresh(((Fragment) diary.adapter.fragmentCache.get(0)).requireView().findViewById(ViewIds.staff_diary_rl));
        // Two records were added but the calendar grows by one, from 2 to 3, and the leave entry
        // is among its texts.
        AppTestSupport.idleUntil(() -> calendar.getChildCount() == 3);
        assertTrue(AppTestSupport.texts(calendar).contains("Summer holiday"));
    }

    /**
     * Creates a meeting with a tagged staff member, then edits another user's meeting and the
     * user's own meeting.
     */
    @Test
    public void staffRecordsMeetingAndAddsAgenda() throws Exception {
        WelreVanActivity meetings = AppTestSupport.launch(WelreVanActivity.class, RollTest.tasksRow(R.string.staff_meeting_minutes, R.id.item_listing_ll));
        RecyclerView rows = meetings.findViewById(ViewIds.staff_meeting_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        tap(meetings.findViewById(ViewIds.toolbar_btn_right));
        Intent addIntent = shadowOf(meetings).getNextStartedActivityForResult().intent;
        AddWelreVanActivity add = AppTestSupport.launch(AddWelreVanActivity.class, addIntent);
        // A save with the fields empty must be refused, shown by the error marker on the date
        // field.
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_date)).getCompoundDrawables()[2] != null);
        ((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_title)).setText("Christmas party");
        ((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_date)).setText("2026-12-19");
        ((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_time)).setText("17:00");
        ((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_agenda)).setText("Menu and secret santa.");
        ((EditText) add.findViewById(ViewIds.staff_meeting_add_tv_note)).setText("Bring a plate.");
        // Tapping the staff row starts TagStaffActivity for a result.
        AppTestSupport.tap(add.findViewById(ViewIds.staff_meeting_rl_staff));
        Intent tagIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        TagStaffActivity tagStaff = AppTestSupport.launch(TagStaffActivity.class, tagIntent);
        RecyclerView staff = tagStaff.findViewById(ViewIds.tag_staff_recycler_view);
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(staff, "Max Fixit"));
        tap(tagStaff.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(tagStaff::isFinishing);
        // The tag screen's result intent is handed back so the add screen receives the chosen
        // staff before saving.
        shadowOf(add).receiveResult(tagIntent, shadowOf(tagStaff).getResultCode(), shadowOf(tagStaff).getResultIntent());
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(add::isFinishing);
        JsonObject made = service.store.first("staffmeetings", record -> "Christmas party".equals(Store.text(record, "title")));
        assertEquals("2026-12-19", Store.text(made, "meetingdate"));
        // staffrequireids holds only u-maint, compared as its JSON array text.
        assertEquals("[\"u-maint\"]", made.get("staffrequireids").toString());
        shadowOf(meetings).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        // Max's meeting: Sam may only add an agenda item of his own.
        WelreVanDetailsActivity details = openMeeting(meetings, rows, "Safety review");
        tap(details.findViewById(ViewIds.toolbar_btn_right));
        Intent editIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        AddWelreVanActivity edit = AppTestSupport.launch(AddWelreVanActivity.class, editIntent);
        // On a meeting made by someone else, the edit screen shows the field for the user's own
        // agenda item.
        assertTrue(edit.findViewById(ViewIds.staff_meeting_add_tv_staff_agenda).isShown());
        ((EditText) edit.findViewById(ViewIds.staff_meeting_add_tv_staff_agenda)).setText("New sandpit cover.");
        tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(edit::isFinishing);
        // sm2 is that meeting's record; the typed item is the first staffagendas entry.
        assertEquals("New sandpit cover.", Store.text(service.store.byId("staffmeetings", "sm2").getAsJsonArray("staffagendas")
                .get(0).getAsJsonObject(), "agenda"));
        // Sam's own meeting: he edits the whole of it.
        WelreVanDetailsActivity own = openMeeting(meetings, rows, "Term planning");
        tap(own.findViewById(ViewIds.toolbar_btn_right));
        AddWelreVanActivity change = AppTestSupport.launch(AddWelreVanActivity.class, shadowOf(own).getNextStartedActivityForResult().intent);
        // On the user's own meeting that field is hidden and the whole meeting can be edited.
        assertFalse(change.findViewById(ViewIds.staff_meeting_add_tv_staff_agenda).isShown());
        ((EditText) change.findViewById(ViewIds.staff_meeting_add_tv_title)).setText("Term planning and budget");
        tap(change.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(change::isFinishing);
        // sm1 is the user's own meeting, so its title reflects the change.
        assertEquals("Term planning and budget", Store.text(service.store.byId("staffmeetings", "sm1"), "title"));
    }

    /**
     * Switches the user's attendance for a meeting to apologies and checks the store and the
     * result code.
     */
    @Test
    public void staffSendsApologiesForMeeting() throws Exception {
        WelreVanActivity meetings = AppTestSupport.launch(WelreVanActivity.class, RollTest.tasksRow(R.string.staff_meeting_minutes, R.id.item_listing_ll));
        RecyclerView rows = meetings.findViewById(ViewIds.staff_meeting_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        WelreVanDetailsActivity details = openMeeting(meetings, rows, "Term planning");
        View page = details.findViewById(ViewIds.meeting_detail_tv_title).getRootView();
        assertTrue(AppTestSupport.texts(page).containsAll(Arrays.asList("Term planning", "Beach visit booked for January.", "Bring sign-up sheets.")));
        // One attendee is counted, and the attending radio button starts checked for this user.
        assertEquals("1", ((android.widget.TextView) details.findViewById(ViewIds.meeting_detail_tv_attendance)).getText().toString());
        assertTrue(((android.widget.RadioButton) details.findViewById(ViewIds.meeting_detail_rb_attending)).isChecked());
        ((android.widget.RadioButton) details.findViewById(ViewIds.meeting_detail_rb_apologies)).setChecked(true);
        AppTestSupport.tap(details.findViewById(ViewIds.meeting_detail_btn_submit));
        // The wait ends on the success toast, whose text comes from the app's resources.
        AppTestSupport.idleUntil(() -> details.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject meeting = service.store.byId("staffmeetings", "sm1");
        // The user's entry leaves attending, which becomes empty, and becomes the first apologies
        // entry.
        assertEquals(0, meeting.getAsJsonArray("attending").size());
        assertEquals("u-staff", Store.text(meeting.getAsJsonArray("apologies").get(0).getAsJsonObject(), "staffid"));
        details.onBackPressed();
        // Going back after the change returns RESULT_OK to the meetings list.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /**
     * Writes a team reflection with one member after a refused save, then edits an existing
     * reflection from its detail page.
     */
    @Test
    public void staffWritesAndEditsReflection() throws Exception {
        StaffReflectionsActivity reflections = AppTestSupport.launch(StaffReflectionsActivity.class, RollTest.tasksRow(R.string.staff_reflections, R.id.item_listing_ll));
        RecyclerView rows = reflections.findViewById(ViewIds.staff_reflections_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // AppTestSupport.shown is used to find the toolbar button that is currently visible.
        tap(AppTestSupport.shown(reflections, ViewIds.toolbar_btn_right));
        Intent writeIntent = shadowOf(reflections).getNextStartedActivityForResult().intent;
        ReflectionActivity write = AppTestSupport.launch(ReflectionActivity.class, writeIntent);
        tap(write.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Saving with an empty title sets the right-hand error drawable on the title field.
        assertTrue(((EditText) write.findViewById(ViewIds.reflectionEdtTitle)).getCompoundDrawables()[2] != null);
        ((EditText) write.findViewById(ViewIds.reflectionEdtTitle)).setText("Quiet corner");
        ((android.widget.Spinner) write.findViewById(ViewIds.reflectionSpnType)).setSelection(1);
        ((EditText) write.findViewById(ViewIds.reflectionEdtReflection)).setText("The quiet corner calmed the afternoon.");
        RecyclerView members = write.findViewById(ViewIds.reflectionRvMembers);
        // The member list starts with one child, which holds the add button.
        AppTestSupport.idleUntil(() -> members.getChildCount() == 1);
        AppTestSupport.tap(members.getChildAt(0).findViewById(ViewIds.item_imv_reflection_add));
        pickStaff("Max Fixit");
        AppTestSupport.idleUntil(() -> members.getChildCount() == 2);
        tap(write.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(write::isFinishing);
        JsonObject written = service.store.first("staffreflections", record -> "Quiet corner".equals(Store.text(record, "title")));
        // Spinner index 1 was selected and is stored as Team.
        assertEquals("Team", Store.text(written, "reflectiontype"));
        assertEquals("[\"u-maint\"]", written.get("teammembers").toString());
        shadowOf(reflections).receiveResult(writeIntent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // The refresh listener is called directly, so the list reloads and grows from 2 to 3.
        pullToRefresh(reflections.findViewById(ViewIds.staff_reflections_refresh));
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        // Sam edits his reflection from its page.
        AppTestSupport.tap(PostsTest.row(rows, "Outdoor play transitions"));
        AppTestSupport.idleUntil(() -> reflections.findViewById(ViewIds.reflection_detail_tv_reflection) != null);
        // The detail is a fragment in activity_container with its own toolbar, so the edit button
        // is looked up in that fragment's view.
        tap(reflections.getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView().findViewById(ViewIds.toolbar_btn_right));
        Intent editIntent = shadowOf(reflections).getNextStartedActivityForResult().intent;
        ReflectionActivity edit = AppTestSupport.launch(ReflectionActivity.class, editIntent);
        ((EditText) edit.findViewById(ViewIds.reflectionEdtTitle)).setText("Songs at transitions");
        ((EditText) edit.findViewById(ViewIds.reflectionEdtReflection)).setText("A song and a countdown worked best.");
        tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        // sr1 is the edited reflection's record; both title and text are checked there.
        JsonObject edited = service.store.byId("staffreflections", "sr1");
        assertEquals("A song and a countdown worked best.", Store.text(edited, "reflection"));
        assertEquals("Songs at transitions", Store.text(edited, "title"));
        shadowOf(reflections).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // After the result is handed back, the detail page shows the new reflection text.
        AppTestSupport.idleUntil(() -> "A song and a countdown worked best.".equals(((android.widget.TextView)
                reflections.findViewById(ViewIds.reflection_detail_tv_reflection)).getText().toString()));
    }

    /**
     * Reorders two cards by dragging, renames a list from its header menu, and adds a list after a
     * refused empty name.
     */
    @Test
    public void staffArrangesBoardLists() throws Exception {
        BoardDetailsActivity details = openBoard("Christmas concert");
        BoardView board = details.findViewById(ViewIds.board_details_board_view);
        // The wait ends when H has two entries; H.get(0) is then used as the first list's card
        // RecyclerView.
        AppTestSupport.idleUntil(() -> board.H.size() == 2);
        assertEquals(Arrays.asList("To do", "Done"), Arrays.asList(header(board, 0), header(board, 1)));
        RecyclerView toDo = board.H.get(0);
        AppTestSupport.idleUntil(() -> toDo.getChildCount() == 2);
        assertEquals(Arrays.asList("Sew the costumes", "Print the programmes"), cards(toDo));
        // The programmes are dragged above the costumes.
        drag(toDo, 1, 0);
        // After the drag, the store renumbers the orders: bc2 becomes 0 and bc1 becomes 1.
        AppTestSupport.idleUntil(() -> service.store.byId("boardcards", "bc2").get("order").getAsInt() == 0);
        assertEquals(1, service.store.byId("boardcards", "bc1").get("order").getAsInt());
        assertEquals(Arrays.asList("Print the programmes", "Sew the costumes"), cards(toDo));
        // "Done" is renamed from its menu.
        AppTestSupport.tap(board.I.get(1).findViewById(ViewIds.item_board_header_imv_more));
        // The header menu tap leaves the rename dialog as the latest dialog.
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(ViewIds.dialog_board_list_edt)).setText("Finished");
        AppTestSupport.tap(rename.findViewById(ViewIds.dialog_board_list_btn_ok));
        AppTestSupport.idleUntil(() -> "Finished".equals(header(board, 1)));
        // bl2 is the second list's record, so the new name is checked there.
        assertEquals("Finished", Store.text(service.store.byId("boardlists", "bl2"), "name"));
        // A list is added: refused without a name first.
        tap(details.findViewById(ViewIds.toolbar_btn_right));
        // Idling lets the add-list dialog be created before it is read as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(add.findViewById(ViewIds.dialog_board_list_btn_ok));
        // The empty name leaves the dialog open with the error drawable set.
        assertTrue(((EditText) add.findViewById(ViewIds.dialog_board_list_edt)).getCompoundDrawables()[2] != null);
        ((EditText) add.findViewById(ViewIds.dialog_board_list_edt)).setText("Ideas");
        AppTestSupport.tap(add.findViewById(ViewIds.dialog_board_list_btn_ok));
        AppTestSupport.idleUntil(() -> board.H.size() == 3);
        assertEquals("Ideas", header(board, 2));
        // The new list's boardId is b1, the board opened by openBoard.
        assertEquals("b1", Store.text(service.store.first("boardlists", record -> "Ideas".equals(Store.text(record, "name"))), "boardId"));
    }

    /**
     * Adds a card to the first list, edits another card's photo and description, then deletes a
     * third card.
     */
    @Test
    public void staffAddsEditsAndDeletesCard() throws Exception {
        BoardDetailsActivity details = openBoard("Christmas concert");
        BoardView board = details.findViewById(ViewIds.board_details_board_view);
        // Both conditions are needed: the two lists must exist, and the first list must show its
        // two cards.
        AppTestSupport.idleUntil(() -> board.H.size() == 2 && board.H.get(0).getChildCount() == 2);
        RecyclerView toDo = board.H.get(0);
        // A card for Max at the end of "To do": refused without a description first.
        AppTestSupport.tap(board.J.get(0));
        Intent addIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        AddBoardCardActivity add = AppTestSupport.launch(AddBoardCardActivity.class, addIntent);
        RecyclerView staff = add.findViewById(ViewIds.add_card_recycler_view);
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Saving without a description sets the right-hand error drawable on the description
        // field.
        assertTrue(((EditText) add.findViewById(ViewIds.add_card_edt_description)).getCompoundDrawables()[2] != null);
        ((EditText) add.findViewById(ViewIds.add_card_edt_description)).setText("Hire the piano");
        ((android.widget.Spinner) add.findViewById(ViewIds.add_card_spn_relevance)).setSelection(2);
        AppTestSupport.tap(PostsTest.row(staff, "Max Fixit"));
        tap(add.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(add::isFinishing);
        JsonObject made = service.store.first("boardcards", record -> "Hire the piano".equals(Store.text(record, "description")));
        assertEquals("bl1", Store.text(made, "listId"));
        // Spinner index 2 was selected and is stored as Moderate.
        assertEquals("Moderate", Store.text(made, "relevance"));
        assertEquals("u-maint", Store.text(made.getAsJsonArray("staff").get(0).getAsJsonObject(), "staffid"));
        shadowOf(details).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        // After the result is handed back, the first list shows three cards.
        AppTestSupport.idleUntil(() -> board.H.size() == 2 && board.H.get(0).getChildCount() == 3);
        // The costumes card gets a photo and a new description.
        AppTestSupport.tap(PostsTest.row(board.H.get(0), "Sew the costumes"));
        Intent editIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        AddBoardCardActivity edit = AppTestSupport.launch(AddBoardCardActivity.class, editIntent);
        // The edit screen first shows the description in a TextView; the toolbar tap comes before
        // any typing into the EditText.
        assertEquals("Sew the costumes", ((android.widget.TextView) edit.findViewById(ViewIds.add_card_tv_description)).getText().toString());
        tap(edit.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.tap(edit.findViewById(ViewIds.add_card_rl_media));
        Intent mediaIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The media row starts EditMediaActivity, which in turn starts the camera intent that
        // pickFromGallery uses.
        EditMediaActivity media = AppTestSupport.launch(EditMediaActivity.class, mediaIntent);
        pickFromGallery(media, shadowOf(media).getNextStartedActivityForResult().intent, new byte[] {7, 7, 7});
        tap(media.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(media::isFinishing);
        // The media screen's result intent carries the picked picture back to the card editor.
        shadowOf(edit).receiveResult(mediaIntent, shadowOf(media).getResultCode(), shadowOf(media).getResultIntent());
        ((EditText) edit.findViewById(ViewIds.add_card_edt_description)).setText("Sew the costumes and hats");
        tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(edit::isFinishing);
        JsonObject costumes = service.store.byId("boardcards", "bc1");
        assertEquals("Sew the costumes and hats", Store.text(costumes, "description"));
        // The stored media length of 3 matches the three bytes of the picked picture.
        assertEquals(3, PostsTest.stored(Store.text(costumes, "mediaurl")).length);
        shadowOf(details).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        AppTestSupport.idleUntil(() -> board.H.size() == 2 && cards(board.H.get(0)).contains("Sew the costumes and hats"));
        // The programmes card is deleted from its page.
        AppTestSupport.tap(PostsTest.row(board.H.get(0), "Print the programmes"));
        Intent deleteIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        AddBoardCardActivity delete = AppTestSupport.launch(AddBoardCardActivity.class, deleteIntent);
        // The delete button on the card's page removes the record, so byId returns null for bc2.
        AppTestSupport.tap(delete.findViewById(ViewIds.add_card_btn_delete));
        AppTestSupport.idleUntil(delete::isFinishing);
        assertEquals(null, service.store.byId("boardcards", "bc2"));
        shadowOf(details).receiveResult(deleteIntent, shadowOf(delete).getResultCode(), null);
        // After the result is handed back, the first list is back to two cards.
        AppTestSupport.idleUntil(() -> board.H.size() == 2 && board.H.get(0).getChildCount() == 2);
    }

    /** From the Tasks row, the boards list and that board's page. */
    private static BoardDetailsActivity openBoard(String name) throws Exception {
        // The board list must show its two seeded boards before the named row is tapped.
        ListBoardActivity boards = AppTestSupport.launch(ListBoardActivity.class, RollTest.tasksRow(R.string.trello_board, R.id.item_listing_ll));
        RecyclerView rows = boards.findViewById(ViewIds.list_board_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(rows, name));
        // The details screen is launched from nextStartedActivity rather than from a for-result
        // intent.
        return AppTestSupport.launch(BoardDetailsActivity.class, AppTestSupport.nextStartedActivity());
    }

    /**
     * Reads the header title text found under I.get(column); the tests read columns in the same
     * order as H.
     */
    private static String header(BoardView board, int column) {
        return ((android.widget.TextView) board.I.get(column).findViewById(ViewIds.item_board_header_tv_title)).getText().toString();
    }

    /** The descriptions of a board list's cards, in order. */
    private static java.util.List<String> cards(RecyclerView list) {
        // The row lookup with a null title runs before any child is read by index.
        PostsTest.row(list, null);
        java.util.List<String> found = new java.util.ArrayList<>();
        // Children are read in layout order, so the list follows the cards' on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            found.add(((android.widget.TextView) list.getChildAt(i).findViewById(ViewIds.item_board_item_tv_des)).getText().toString());
        }
        return found;
    }

    /** Long-presses a card of the list and drags it onto the place of another. */
    private static void drag(RecyclerView list, int from, int to) {
        // The same null-title row lookup runs before child views are read by index.
        PostsTest.row(list, null);
        View card = list.getChildAt(from);
        // The drag starts at the card's centre; for a card with top 100 and height 80, y is 140.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // The target is one pixel below the other card's top; with that top at 0, target is 1.
        float target = list.getChildAt(to).getTop() + 1;
        long now = android.os.SystemClock.uptimeMillis();
        // ACTION_DOWN is sent before the long click so the drag has a known starting point.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        card.performLongClick();
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, cover the distance in equal parts; with y 140 and target 1,
            // step 5 is at 140 + (1 - 140) * 5 / 10 = 70.5.
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, y + (target - y) * step / 10, 0));
            // Measuring and laying out after each move repositions the rows before the next event.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // The release comes at 300 ms, after the last move at 200 ms, and at the target height.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, x, target, 0));
    }

    /** In the camera screen the owner started for that intent, picks the device's one picture (that content) from the gallery. */
    private static void pickFromGallery(android.app.Activity owner, Intent cameraIntent, byte[] picture) throws Exception {
        // The picture must be in the device media store before the picker runs, so it is installed
        // and added first.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("picture.jpg", picture);
        // Camera, audio and storage permissions are granted ahead of time so no permission prompt
        // interrupts the pick.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppTestSupport.pickFromGallery(owner, cameraIntent);
    }

    /** Pulls the list down to refresh it. */
    private static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        // Unlike the board test, this does not call setRefreshing(true) first; it invokes the
        // private mListener field directly.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps the button once any earlier tap has been let pass (taps within 400 ms of another, by the wall clock, are dropped). */
    private static void tap(View button) {
        try {
            // 450 ms clears the 400 ms window with a 50 ms margin, so each call costs almost half
            // a second of real time.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that an interrupt is not lost.
            Thread.currentThread().interrupt();
        }
        // Idling first lets posted work from the previous action finish before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.tap(button);
        // Idling afterwards runs whatever the tap posted, such as validation or starting a screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The diary's add screen, from its toolbar. */
    private static AddDalveLixActivity openAddDiary(DalveLixActivity diary) {
        // The toolbar tap starts the add screen, which is launched from the recorded intent.
        tap(diary.findViewById(ViewIds.toolbar_btn_right));
        return AppTestSupport.launch(AddDalveLixActivity.class, AppTestSupport.nextStartedActivity());
    }

    /**
     * Fills the add form; type 0 is stored as Task and 1 as Annual leave, and times are typed as
     * text in yyyy-MM-dd HH:mm form.
     */
    private static void fillDiary(AddDalveLixActivity add, int type, String title, String start, String end) {
        ((android.widget.Spinner) add.findViewById(ViewIds.staff_diary_add_spn_type)).setSelection(type);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_title)).setText(title);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_start_time)).setText(start);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_end_time)).setText(end);
    }

    /** Picks that staff member in the team member dialog shown and confirms. */
    private static void pickStaff(String name) {
        // The dialog is found through its staff list, so the wait ends only once that list exists
        // in a shown dialog.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_rv_reflection_staffs) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView staff = dialog.findViewById(ViewIds.dialog_rv_reflection_staffs);
        // Two seeded staff must be listed before the named row is tapped.
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(staff, name));
        AppTestSupport.tap(dialog.findViewById(ViewIds.dialog_reflection_staffs_btn_ok));
        // Idling lets the confirmed choice reach the calling screen's member list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the meeting's details from the list. */
    private static WelreVanDetailsActivity openMeeting(WelreVanActivity meetings, RecyclerView rows, String title) {
        // The list starts the details for a result; the recorded intent is used to launch them.
        AppTestSupport.tap(PostsTest.row(rows, title));
        return AppTestSupport.launch(WelreVanDetailsActivity.class, shadowOf(meetings).getNextStartedActivityForResult().intent);
    }

    /** The list of the diary's page (0 the calendar, 1 the tasks), once the page is made. */
    private static RecyclerView diaryPage(DalveLixActivity diary, int page) {
        // The fragment is cached before its view exists, so both conditions are checked.
        AppTestSupport.idleUntil(() -> diary.adapter.fragmentCache.get(page) != null
                && ((Fragment) diary.adapter.fragmentCache.get(page)).getView() != null);
        // The cast to DalveLixFragment and requireView rely on the wait above having succeeded.
        return ((DalveLixFragment) diary.adapter.fragmentCache.get(page)).requireView().findViewById(ViewIds.staff_diary_rv);
    }
}
