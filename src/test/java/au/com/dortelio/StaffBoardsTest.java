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
import au.com.dortelio.ui.camera.CameraActivity;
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
    @Test
    public void staffReadsMeetingMinutes() throws Exception {
        WelreVanActivity meetings = AppTestSupport.launch(WelreVanActivity.class, RollTest.tasksRow(R.string.staff_meeting_minutes, R.id.item_listing_ll));
        RecyclerView rows = meetings.findViewById(ViewIds.staff_meeting_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Term planning")).containsAll(Arrays.asList(
                "Sam Taylor - 2026-12-01 15:30", "Plan the summer term excursions.")));
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Safety review")).contains("Max Fixit - 2026-12-08 16:00"));
    }

    @Test
    public void staffCompletesDiaryTask() throws Exception {
        DalveLixActivity diary = AppTestSupport.launch(DalveLixActivity.class, RollTest.tasksRow(R.string.staff_communication_diary, R.id.item_listing_ll));
        RecyclerView calendar = diaryPage(diary, 0);
        AppTestSupport.idleUntil(() -> calendar.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(calendar, "Centre tour for the Smiths")).contains("Show the Koalas room."));
        PostsTest.row(calendar, "Staff photo day");
        // The tasks page lists the tasks; its badge counts Sam's that are still to do.
        ((ViewPager) diary.findViewById(ViewIds.dalveLixViewPager)).setCurrentItem(1);
        RecyclerView tasks = diaryPage(diary, 1);
        AppTestSupport.idleUntil(() -> tasks.getChildCount() == 2);
        android.widget.TextView badge = ((com.google.android.material.tabs.TabLayout) diary.findViewById(ViewIds.dalveLixTabLayout))
                .getTabAt(1).getCustomView().findViewById(ViewIds.diary_tab_tv_badge);
        AppTestSupport.idleUntil(() -> badge.isShown() && "1".equals(badge.getText().toString()));
        assertTrue(PostsTest.row(tasks, "Call the plumber").findViewById(ViewIds.item_staff_diary_imv_check).isShown());
        PostsTest.row(tasks, "Restock the first aid kit").performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_diary_complete_btn_submit).getRootView();
        ((android.widget.CheckBox) dialog.findViewById(ViewIds.dialog_diary_complete_cb)).setChecked(true);
        ((EditText) dialog.findViewById(ViewIds.dialog_diary_complete_edt_comment)).setText("Two boxes of plasters added.");
        dialog.findViewById(ViewIds.dialog_diary_complete_btn_submit).performClick();
        AppTestSupport.idleUntil(() -> service.store.byId("staffdiary", "sd2").get("taskcompleted").getAsBoolean());
        assertEquals("Two boxes of plasters added.", Store.text(service.store.byId("staffdiary", "sd2"), "comment"));
        AppTestSupport.idleUntil(() -> !badge.isShown());
        assertTrue(PostsTest.row(tasks, "Restock the first aid kit").findViewById(ViewIds.item_staff_diary_imv_check).isShown());
    }

    @Test
    public void staffReadsReflection() throws Exception {
        StaffReflectionsActivity reflections = AppTestSupport.launch(StaffReflectionsActivity.class, RollTest.tasksRow(R.string.staff_reflections, R.id.item_listing_ll));
        RecyclerView rows = reflections.findViewById(ViewIds.staff_reflections_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(PostsTest.row(rows, "Garden beds")).contains("Max Fixit"));
        PostsTest.row(rows, "Outdoor play transitions").performClick();
        AppTestSupport.idleUntil(() -> reflections.findViewById(ViewIds.reflection_detail_tv_reflection) != null);
        View detail = reflections.findViewById(ViewIds.reflection_detail_tv_reflection).getRootView();
        assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("Children settled faster with a song before coming inside.",
                "Great idea, share it at the meeting.", "Try it in the Koalas room too.")));
    }

    @Test
    public void staffSendsApologiesForMeeting() throws Exception {
        WelreVanActivity meetings = AppTestSupport.launch(WelreVanActivity.class, RollTest.tasksRow(R.string.staff_meeting_minutes, R.id.item_listing_ll));
        RecyclerView rows = meetings.findViewById(ViewIds.staff_meeting_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        WelreVanDetailsActivity details = openMeeting(meetings, rows, "Term planning");
        View page = details.findViewById(ViewIds.meeting_detail_tv_title).getRootView();
        assertTrue(AppTestSupport.texts(page).containsAll(Arrays.asList("Term planning", "Beach visit booked for January.", "Bring sign-up sheets.")));
        assertEquals("1", ((android.widget.TextView) details.findViewById(ViewIds.meeting_detail_tv_attendance)).getText().toString());
        assertTrue(((android.widget.RadioButton) details.findViewById(ViewIds.meeting_detail_rb_attending)).isChecked());
        ((android.widget.RadioButton) details.findViewById(ViewIds.meeting_detail_rb_apologies)).setChecked(true);
        details.findViewById(ViewIds.meeting_detail_btn_submit).performClick();
        AppTestSupport.idleUntil(() -> details.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject meeting = service.store.byId("staffmeetings", "sm1");
        assertEquals(0, meeting.getAsJsonArray("attending").size());
        assertEquals("u-staff", Store.text(meeting.getAsJsonArray("apologies").get(0).getAsJsonObject(), "staffid"));
        details.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void staffArrangesBoardLists() throws Exception {
        BoardDetailsActivity details = openBoard("Christmas concert");
        BoardView board = details.findViewById(ViewIds.board_details_board_view);
        AppTestSupport.idleUntil(() -> board.H.size() == 2);
        assertEquals(Arrays.asList("To do", "Done"), Arrays.asList(header(board, 0), header(board, 1)));
        RecyclerView toDo = board.H.get(0);
        AppTestSupport.idleUntil(() -> toDo.getChildCount() == 2);
        assertEquals(Arrays.asList("Sew the costumes", "Print the programmes"), cards(toDo));
        // "Done" is renamed from its menu.
        board.I.get(1).findViewById(ViewIds.item_board_header_imv_more).performClick();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(ViewIds.dialog_board_list_edt)).setText("Finished");
        rename.findViewById(ViewIds.dialog_board_list_btn_ok).performClick();
        AppTestSupport.idleUntil(() -> "Finished".equals(header(board, 1)));
        assertEquals("Finished", Store.text(service.store.byId("boardlists", "bl2"), "name"));
        // A list is added: refused without a name first.
        details.findViewById(ViewIds.toolbar_btn_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(ViewIds.dialog_board_list_btn_ok).performClick();
        assertTrue(((EditText) add.findViewById(ViewIds.dialog_board_list_edt)).getCompoundDrawables()[2] != null);
        ((EditText) add.findViewById(ViewIds.dialog_board_list_edt)).setText("Ideas");
        add.findViewById(ViewIds.dialog_board_list_btn_ok).performClick();
        AppTestSupport.idleUntil(() -> board.H.size() == 3);
        assertEquals("Ideas", header(board, 2));
        assertEquals("b1", Store.text(service.store.first("boardlists", record -> "Ideas".equals(Store.text(record, "name"))), "boardId"));
    }

    /** From the Tasks row, the boards list and that board's page. */
    private static BoardDetailsActivity openBoard(String name) throws Exception {
        ListBoardActivity boards = AppTestSupport.launch(ListBoardActivity.class, RollTest.tasksRow(R.string.trello_board, R.id.item_listing_ll));
        RecyclerView rows = boards.findViewById(ViewIds.list_board_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        PostsTest.row(rows, name).performClick();
        return AppTestSupport.launch(BoardDetailsActivity.class, AppTestSupport.nextStartedActivity());
    }

    private static String header(BoardView board, int column) {
        return ((android.widget.TextView) board.I.get(column).findViewById(ViewIds.item_board_header_tv_title)).getText().toString();
    }

    /** The descriptions of a board list's cards, in order. */
    private static java.util.List<String> cards(RecyclerView list) {
        PostsTest.row(list, null);
        java.util.List<String> found = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            found.add(((android.widget.TextView) list.getChildAt(i).findViewById(ViewIds.item_board_item_tv_des)).getText().toString());
        }
        return found;
    }

    /** In the camera screen the owner started for that intent, picks the device's one picture (that content) from the gallery. */
    private static void pickFromGallery(android.app.Activity owner, Intent cameraIntent, byte[] picture) throws Exception {
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("picture.jpg", picture);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        CameraActivity camera = AppTestSupport.launch(CameraActivity.class, cameraIntent);
        camera.findViewById(ViewIds.camera_btn_gallery).performClick();
        RecyclerView gallery = camera.galleryFragment.requireView().findViewById(ViewIds.gallery_recycler_view);
        AppTestSupport.idleUntil(() -> gallery.getChildCount() == 1);
        gallery.getChildAt(0).findViewById(ViewIds.item_gallery_imv_thumb).performClick();
        camera.galleryFragment.requireView().findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.idleUntil(camera::isFinishing);
        shadowOf(owner).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Pulls the list down to refresh it. */
    private static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The diary's add screen, from its toolbar. */
    private static AddDalveLixActivity openAddDiary(DalveLixActivity diary) {
        diary.findViewById(ViewIds.toolbar_btn_right).performClick();
        return AppTestSupport.launch(AddDalveLixActivity.class, AppTestSupport.nextStartedActivity());
    }

    private static void fillDiary(AddDalveLixActivity add, int type, String title, String start, String end) {
        ((android.widget.Spinner) add.findViewById(ViewIds.staff_diary_add_spn_type)).setSelection(type);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_title)).setText(title);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_start_time)).setText(start);
        ((EditText) add.findViewById(ViewIds.staff_diary_add_tv_end_time)).setText(end);
    }

    /** Picks that staff member in the team member dialog shown and confirms. */
    private static void pickStaff(String name) {
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_rv_reflection_staffs) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView staff = dialog.findViewById(ViewIds.dialog_rv_reflection_staffs);
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        PostsTest.row(staff, name).performClick();
        dialog.findViewById(ViewIds.dialog_reflection_staffs_btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the meeting's details from the list. */
    private static WelreVanDetailsActivity openMeeting(WelreVanActivity meetings, RecyclerView rows, String title) {
        PostsTest.row(rows, title).performClick();
        return AppTestSupport.launch(WelreVanDetailsActivity.class, shadowOf(meetings).getNextStartedActivityForResult().intent);
    }

    /** The list of the diary's page (0 the calendar, 1 the tasks), once the page is made. */
    private static RecyclerView diaryPage(DalveLixActivity diary, int page) {
        AppTestSupport.idleUntil(() -> diary.adapter.fragmentCache.get(page) != null
                && ((Fragment) diary.adapter.fragmentCache.get(page)).getView() != null);
        return ((DalveLixFragment) diary.adapter.fragmentCache.get(page)).requireView().findViewById(ViewIds.staff_diary_rv);
    }
}
