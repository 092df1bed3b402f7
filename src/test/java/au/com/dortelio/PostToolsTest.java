/*
 * Tests the tools reached from posts. Each test signs in, opens a tool through the home filter,
 * the centre menu, the create-post screen or a thumbnail tap, and checks the outcome in the tool's
 * list, a toast, the content resolver or the service's store. Screens started for a result are
 * launched by hand from the recorded intent, and their result is fed back to the caller with
 * receiveResult under that same intent. The last test stops the shared service and starts a new
 * one into the inherited field.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.childrencollage.ChildCollageActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/** The tools around posts: a child's collage, not-tagged children, tagging staff, a post's PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostToolsTest extends StandInTest {
    @Test
    public void parentOpensChildCollageAndSavesPictures() throws Exception {
        // The parent's home screen hosts the filter popup that leads to the collage.
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        // The collage entry is a row of the home filter popup, found by its string resource.
        NewsfeedTest.pickFilter(home, home.getString(R.string.filter_child_collage));
        // Picking that row starts ChildCollageActivity, which is launched from the recorded
        // intent.
        ChildCollageActivity collage = AppTestSupport.launch(ChildCollageActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView pictures = collage.findViewById(ViewIds.collage_recycler_view);
        // Leo's rabbit post holds two pictures.
        AppTestSupport.idleUntil(() -> pictures.getChildCount() == 2);
        ((CheckBox) pictures.getChildAt(0).findViewById(ViewIds.item_collage_cb)).setChecked(true);
        ((CheckBox) pictures.getChildAt(1).findViewById(ViewIds.item_collage_cb)).setChecked(true);
        // Saves the two checked pictures to the device.
        AppTestSupport.tap(collage.findViewById(ViewIds.child_collage_btn_save));
        // Success is read from the latest toast matching the saved-media string.
        AppTestSupport.idleUntil(() -> collage.getString(R.string.msg_media_is_saved).equals(ShadowToast.getTextOfLatestToast()));
        // The save button is hidden once saving finishes.
        assertEquals(View.GONE, collage.findViewById(ViewIds.child_collage_btn_save).getVisibility());
        // Both pictures came whole from the stand-in's storage: none was removed half-written.
        assertEquals(2, shadowOf(collage.getContentResolver()).getInsertStatements().size());
        // Two inserts and no deletes on the content resolver mean each picture was written once
        // and none was rolled back.
        assertTrue(shadowOf(collage.getContentResolver()).getDeleteStatements().isEmpty());
    }

    @Test
    public void staffSeesChildrenNotTaggedThisWeek() throws Exception {
        // The centre button's dialog holds the not-tagged entry.
        MainActivity main = PostsTest.staffHome();
        AppTestSupport.tap(main.findViewById(ViewIds.main_bottom_btn_center));
        // The menu is a DialogFragment found under the tag HomeMenuDialog. Its dialog is only
        // created after the fragment runs, hence the second wait.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog") != null);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog");
        AppTestSupport.idleUntil(() -> menu.getDialog() != null);
        AppTestSupport.tap(menu.getDialog().findViewById(ViewIds.home_menu_not_tagged));
        // NotTaggedActivity is launched from the intent the menu row started.
        NotTaggedActivity notTagged = AppTestSupport.launch(NotTaggedActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView children = notTagged.findViewById(ViewIds.not_tagged_recycler_view);
        // The seeded posts are older than a week: both children, each under their room.
        AppTestSupport.idleUntil(() -> children.getChildCount() == 4);
        // Rows come as a room header followed by its children, and blank text views are filtered
        // out before the list is compared in order.
        assertEquals(java.util.Arrays.asList("Koalas", "Leo Citizen", "Possums", "Ava Citizen"), AppTestSupport.texts(children).stream()
                .filter(text -> !text.isEmpty()).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void staffTagsStaffOnNewPost() throws Exception {
        MainActivity main = PostsTest.staffHome();
        UploadActivity upload = PostsTest.openCreatePost(main);
        // The staff row on the upload screen starts TagStaffActivity.
        AppTestSupport.tap(upload.findViewById(ViewIds.upload_rl_staff));
        // The intent is kept so the result can be handed back under it below.
        android.content.Intent pick = AppTestSupport.nextStartedActivity();
        TagStaffActivity tagStaff = AppTestSupport.launch(TagStaffActivity.class, pick);
        RecyclerView staff = tagStaff.findViewById(ViewIds.tag_staff_recycler_view);
        // The tag list shows two staff members.
        AppTestSupport.idleUntil(() -> staff.getChildCount() == 2);
        // Taps only the row whose text matches the chosen staff member and leaves the other
        // unselected.
        for (int i = 0; i < staff.getChildCount(); i++) {
            if (AppTestSupport.texts(staff.getChildAt(i)).contains("Max Fixit")) {
                AppTestSupport.tap(staff.getChildAt(i));
            }
        }
        // The toolbar's right button confirms the pick and finishes the screen.
        AppTestSupport.tap(tagStaff.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(tagStaff::isFinishing);
        // Passes TagStaffActivity's result code and intent back to the upload screen under the
        // request intent.
        shadowOf(upload).receiveResult(pick, shadowOf(tagStaff).getResultCode(), shadowOf(tagStaff).getResultIntent());
        ((EditText) upload.findViewById(ViewIds.upload_edt_text)).setText("Staff meeting photos.");
        AppTestSupport.tap(upload.findViewById(ViewIds.toolbar_btn_right));
        // Sending hands the post to FileUploadService, which runs only when the test starts it
        // with runService.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(upload::isFinishing);
        // Finds the new post by its text; its staffid array must hold exactly the one tagged staff
        // id.
        JsonArray tagged = service.store.first("media", record -> "Staff meeting photos.".equals(standin.Store.text(record, "post")))
                .getAsJsonArray("staffid");
        assertEquals(1, tagged.size());
        assertTrue(tagged.contains(new JsonPrimitive("u-maint")));
    }

    @Test
    public void parentOpensPostPdfAndDownloadsIt() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView timeline = home.findViewById(ViewIds.fragment_home_recycler_view);
        // Three children means the header and two post rows are bound, so child 1 is the newest
        // post.
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 3);
        // The thumbnail hears taps through a gesture detector: one tap, then no second.
        View thumb = timeline.getChildAt(1).findViewById(ViewIds.item_thumb_media_view_imv_thumb);
        // Both events share the same down time and point, and the up comes 50 ms later, which
        // makes one short tap.
        long now = SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The tap starts TimelinePdfViewActivity, which is launched from the recorded intent.
        TimelinePdfViewActivity pdf = AppTestSupport.launch(TimelinePdfViewActivity.class, AppTestSupport.nextStartedActivity());
        // The viewer's URL is the service's base URL followed by the storage path of the post's
        // document.
        assertEquals(service.baseUrl() + "storage/app-bucket/documents/mural-plan.pdf", pdf.getWebUrl());
        // The toolbar's right button downloads the PDF, and success is read from the latest toast.
        AppTestSupport.tap(pdf.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> pdf.getString(R.string.msg_media_is_saved).equals(ShadowToast.getTextOfLatestToast()));
        // With the service out of reach, the viewer stops showing that it loads.
        service.stop();
        // A copy of the old intent relaunches the viewer while the service is stopped; the
        // progress dialog must then stop showing.
        AppTestSupport.launch(TimelinePdfViewActivity.class, new Intent(pdf.getIntent()));
        AppTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A new service goes back into the inherited field, so any later use of service finds one
        // running.
        service = standin.ServiceStandIn.start();
    }
}
