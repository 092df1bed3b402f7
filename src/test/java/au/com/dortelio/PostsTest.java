/*
 * Tests creating and changing posts as staff and parents, and holds the helpers the other test
 * classes reuse for signing staff in, opening the create-post screen, sending a post, picking
 * device pictures and finding a list row by its text. Each test drives these helpers in order,
 * then finds the new or changed record in the service's store by its post text and checks its
 * fields. Child screens are launched by hand from the intent their caller started, and their
 * results go back through receiveResult under that same intent, so the calling screen sees them as
 * if the child had returned. send waits for the upload screen to finish, which keeps the store
 * reads after it in order.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/** Creating and changing posts, as staff and parents, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostsTest extends StandInTest {
    /**
     * A new staff post reaches the store with the staff author and, after a refresh, tops the
     * staff timeline.
     */
    @Test
    public void staffCreatesPostThatShowsOnTimeline() throws Exception {
        MainActivity main = staffHome();
        UploadActivity upload = openCreatePost(main);
        send(upload, "We planted sunflowers.");
        // first returns the first media record whose post text matches, and its userid must be the
        // signed-in staff member.
        JsonObject post = service.store.first("media", record -> "We planted sunflowers.".equals(standin.Store.text(record, "post")));
        assertEquals("u-staff", standin.Store.text(post, "userid"));
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        // A refresh is triggered so the timeline fetches again after the post was stored.
        pullToRefresh(main);
        // Child 0 holds the newest post because staff have no header row.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline.getChildAt(0)).contains("We planted sunflowers."));
    }

    /**
     * Edits an observation's text while keeping its other fields, then extends it with a linked
     * post.
     */
    @Test
    public void authorEditsPostAndExtendsIt() throws Exception {
        // An observation: a change to its text keeps its title and observation fields.
        JsonObject observation = service.store.byId("media", "m1");
        // The fields are added to the object that byId returned. The later asserts read that same
        // object and see the edited text, so byId hands back the store's own record.
        observation.addProperty("portfolio", "Observation");
        observation.addProperty("obdate", "2026-12-14");
        observation.addProperty("wheretonext", "Paint the shed.");
        MainActivity main = staffHome();
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        // At least two rows must be bound before the menu of the newest post is used.
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 2);
        // postMenuAction picks the row titled "Painting day", which is record m1.
        NewsfeedTest.postMenuAction(timeline, R.id.home_timeline_option_edit);
        UploadActivity edit = AppTestSupport.launch(UploadActivity.class, AppTestSupport.nextStartedActivity());
        EditText text = edit.findViewById(ViewIds.upload_edt_text);
        // The edit screen opens with the stored post text already filled in.
        assertEquals("Ava and Leo painted the garden fence mural today.", text.getText().toString());
        send(edit, "Ava and Leo painted the fence.");
        // This reads the object fetched before sign-in, which now shows the edit because the store
        // changed that record in place.
        assertEquals("Ava and Leo painted the fence.", standin.Store.text(observation, "post"));
        assertEquals("Painting day", standin.Store.text(observation, "title"));
        // The observation fields survive an edit that changed only the text.
        assertEquals("2026-12-14", standin.Store.text(observation, "obdate"));
        assertEquals("Paint the shed.", standin.Store.text(observation, "wheretonext"));
        // The refresh makes the timeline fetch the edited text.
        pullToRefresh(main);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline).contains("Ava and Leo painted the fence."));

        // An extension is a new post linked to the first, with its tagged children.
        NewsfeedTest.postMenuAction(timeline, R.id.home_timeline_option_extend);
        // The extend menu item starts UploadActivity again, this time for a new post.
        UploadActivity extend = AppTestSupport.launch(UploadActivity.class, AppTestSupport.nextStartedActivity());
        send(extend, "The mural is finished.");
        JsonObject extension = service.store.first("media", record -> "The mural is finished.".equals(standin.Store.text(record, "post")));
        // linkto holds the id of the post that was extended.
        assertEquals("m1", standin.Store.text(extension, "linkto"));
        // The extension carries the two children ids that the assert expects.
        assertEquals(2, extension.getAsJsonArray("childrenids").size());
    }

    /**
     * A gallery picture goes through the editor into a post, and storage ends up holding its bytes
     * unchanged.
     */
    @Test
    public void staffPostsPhotoPickedFromGallery() throws Exception {
        UploadActivity upload = openCreatePost(staffHome());
        // The four bytes are the picture's whole content and are compared byte for byte with
        // storage at the end.
        EditMediaActivity edit = pickPictures(upload, new byte[]{1, 2, 3, 4});
        AppTestSupport.tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        // The upload screen started the editor for a result, so the editor's own intent serves as
        // the request intent that is handed back.
        shadowOf(upload).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        send(upload, "The finished fence.");
        // The post names the stored file, which holds the picture's bytes.
        JsonObject post = service.store.first("media", record -> "The finished fence.".equals(standin.Store.text(record, "post")));
        // The post is stored with an image media type.
        assertEquals("image", standin.Store.text(post, "mediatype"));
        String address = standin.Store.text(post, "mediaurl");
        // The address is passed as the assertion message, so a failure shows the actual value.
        assertTrue(address, address.startsWith("image/sunnyhill/"));
        // stored reads the file at that address, which must hold the picked bytes.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, stored(address));
    }

    /**
     * Swapping two pictures in the editor and picking a collage changes both the stored order and
     * the grid field.
     */
    @Test
    public void staffReordersPicturesAndPicksCollage() throws Exception {
        UploadActivity upload = openCreatePost(staffHome());
        // Each picture is a single distinct byte, so each stored file shows which picture it came
        // from.
        EditMediaActivity edit = pickPictures(upload, new byte[]{1}, new byte[]{2});
        // Dragging the second picture onto the first (the drag moves the adapter's item) swaps them;
        // the first two-picture collage is picked.
        RecyclerView media = edit.findViewById(ViewIds.edit_media_recycler_view);
        // Two pictures give three adapter items, so the editor's list holds one item beyond the
        // pictures.
        AppTestSupport.idleUntil(() -> media.getAdapter().getItemCount() == 3);
        // moveItem(1, 0) makes the same adapter change that the drag does, putting byte 2 first.
        edit.mediaAdapter.moveItem(1, 0);
        RecyclerView collages = edit.findViewById(ViewIds.edit_media_recycler_view_collages);
        // Scrolling gets position 1 bound before its holder is looked up, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        collages.scrollToPosition(1);
        AppTestSupport.idleUntil(() -> collages.findViewHolderForAdapterPosition(1) != null);
        // The collage card at position 1 is the first two-picture collage.
        AppTestSupport.tap(collages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_edit_media_collage_card));
        AppTestSupport.tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        // Returns the editor's result to the upload screen under the editor's own intent.
        shadowOf(upload).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        send(upload, "Two views of the fence.");
        JsonObject post = service.store.first("media", record -> "Two views of the fence.".equals(standin.Store.text(record, "post")));
        // grid2a is the value stored for the collage picked at position 1.
        assertEquals("grid2a", standin.Store.text(post, "grid"));
        // mediaurl holds the picture addresses separated by commas.
        String[] addresses = standin.Store.text(post, "mediaurl").split(",");
        // The swap shows in storage: byte 2 is at the first address and byte 1 at the second.
        assertArrayEquals(new byte[]{2}, stored(addresses[0]));
        assertArrayEquals(new byte[]{1}, stored(addresses[1]));
    }

    /**
     * A tap on a post's second thumbnail opens the full-screen preview on that picture.
     */
    @Test
    public void parentOpensPostPictureFullScreen() throws Exception {
        RecyclerView timeline = NewsfeedTest.parentTimeline();
        // row returns the visible row that shows "Pet visit", and thumb_1 is the second picture's
        // thumbnail in that row.
        android.view.View second = row(timeline, "Pet visit").findViewById(ViewIds.item_thumb_media_view_imv_thumb_1);
        // A single tap, once no second tap follows.
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up follows the down by 50 ms at the same point, which makes one short tap.
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The tap starts PreviewActivity, which is launched from the recorded intent.
        PreviewActivity preview = AppTestSupport.launch(PreviewActivity.class, AppTestSupport.nextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(ViewIds.preview_viewpager);
        // The pager holds the post's two pictures and opens on the tapped one, index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * From the upload screen's media row: the editor opens the camera screen, whose gallery lists the
     * device's pictures (one for each content, the first newest), all picked; returns the editor holding them.
     */
    static EditMediaActivity pickPictures(UploadActivity upload, byte[]... pictures) throws Exception {
        // The upload screen's media row is the entry point, and the upload screen is also the
        // activity whose started intent is read.
        return pickPictures(upload, upload.findViewById(ViewIds.upload_ll_media), pictures);
    }

    /**
     * From a screen's media row: the editor opens the camera screen, whose gallery lists the device's
     * pictures, all picked; returns the editor holding them.
     */
    static EditMediaActivity pickPictures(Activity from, View mediaRow, byte[]... pictures) throws Exception {
        // DeviceMediaStore is installed before any picture is added, so the gallery's query finds
        // them.
        DeviceMediaStore.install();
        // Pictures are added in reverse so that pictures[0] is added last and listed first. For
        // two pictures, picture1.jpg goes in first and picture0.jpg last, and gallery child i then
        // holds pictures[i].
        for (int i = pictures.length - 1; i >= 0; i--) {
            DeviceMediaStore.addImage("picture" + i + ".jpg", pictures[i]);
        }
        // Grants camera, audio, storage and media-location permissions to the application before
        // any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppTestSupport.tap(mediaRow);
        // The media row starts EditMediaActivity for a result from the calling activity.
        EditMediaActivity edit = AppTestSupport.launch(EditMediaActivity.class, shadowOf(from).getNextStartedActivityForResult().intent);
        // Once launched, the editor starts the camera screen for a result; that intent is kept so
        // the camera's result can be returned under it.
        Intent cameraIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        CameraActivity camera = AppTestSupport.launch(CameraActivity.class, cameraIntent);
        // The gallery button shows the camera screen's gallery fragment.
        AppTestSupport.tap(camera.findViewById(ViewIds.camera_btn_gallery));
        // The gallery list is inside the fragment held in the camera screen's galleryFragment
        // field.
        RecyclerView gallery = camera.galleryFragment.requireView().findViewById(ViewIds.gallery_recycler_view);
        // Waits until each picture has its own row.
        AppTestSupport.idleUntil(() -> gallery.getChildCount() == pictures.length);
        for (int i = 0; i < pictures.length; i++) {
            // Taps every thumbnail in order, so all pictures are picked in gallery order.
            AppTestSupport.tap(gallery.getChildAt(i).findViewById(ViewIds.item_gallery_imv_thumb));
        }
        // The gallery's own toolbar button confirms the pick and finishes the camera screen.
        AppTestSupport.tap(camera.galleryFragment.requireView().findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(camera::isFinishing);
        // Returns the camera's result to the editor, which then holds the picked pictures.
        shadowOf(edit).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return edit;
    }

    /** What the stand-in storage holds at that address. */
    static byte[] stored(String address) throws java.io.IOException {
        // Resolves the address as a child of the storage instance's root reference and reads the
        // whole file there.
        return java.nio.file.Files.readAllBytes(storage.CloudStorage.getInstance(null, null).getReference().child(address).getFile().toPath());
    }

    /**
     * Staff narrow the tagging list to the focus group and tag the one child in it.
     */
    @Test
    public void staffTagsFocusGroupChild() throws Exception {
        UploadActivity upload = openCreatePost(staffHome());
        AppTestSupport.tap(upload.findViewById(ViewIds.upload_rl_tag));
        // The tag row starts PriviTixActivity for a result, and its intent is kept for the return.
        Intent tagIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        PriviTixActivity tagging = AppTestSupport.launch(PriviTixActivity.class, tagIntent);
        RecyclerView people = tagging.findViewById(ViewIds.tag_people_recycler_view);
        // Both children must be listed before filtering, so the later change comes from the
        // filter.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(people).containsAll(java.util.Arrays.asList("Ava C", "Leo C")));
        // The filter's room chips end with the staff member's focus group, which holds Leo.
        AppTestSupport.idleUntil(() -> tagging.mTags != null);
        // mTags must be loaded first, because the filter popup is built from it.
        AppTestSupport.tap(tagging.findViewById(ViewIds.tag_people_ll_filter));
        android.view.View filter = tagging.mFilterPopup.getContentView();
        android.view.ViewGroup rooms = filter.findViewById(ViewIds.child_filter_chip_group_rooms);
        // The chips are All, the two rooms, then the focus group, which is child 3.
        assertEquals(java.util.Arrays.asList("All", "Koalas", "Possums", "Focus group"), AppTestSupport.texts(rooms));
        AppTestSupport.tap(rooms.getChildAt(3));
        // The OK button applies the chosen chip to the list.
        AppTestSupport.tap(filter.findViewById(ViewIds.child_filter_pop_btn_ok));
        // The filtered list keeps only the focus-group child.
        AppTestSupport.idleUntil(() -> !AppTestSupport.texts(people).contains("Ava C") && AppTestSupport.texts(people).contains("Leo C"));
        // Selects the remaining child through its row's item_people_ll view.
        AppTestSupport.tap(row(people, "Leo C").findViewById(ViewIds.item_people_ll));
        AppTestSupport.tap(tagging.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(tagging::isFinishing);
        // Returns the tagging result to the upload screen under the tag intent.
        shadowOf(upload).receiveResult(tagIntent, shadowOf(tagging).getResultCode(), shadowOf(tagging).getResultIntent());
        send(upload, "Leo built a tower.");
        JsonObject post = service.store.first("media", record -> "Leo built a tower.".equals(standin.Store.text(record, "post")));
        // Only the focus-group child's id is stored on the post.
        assertEquals("[\"ch-leo\"]", post.get("childrenids").toString());
    }

    /**
     * Learning outcomes picked by a header, together with one NQS area, are counted on the upload
     * screen and stored in separate arrays.
     */
    @Test
    public void staffTagsLearningOutcomes() throws Exception {
        UploadActivity upload = openCreatePost(staffHome());
        AppTestSupport.tap(upload.findViewById(ViewIds.upload_rl_tagging));
        // The tagging row starts LearningOutcomeActivity for a result.
        Intent pickIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        LearningOutcomeActivity picker = AppTestSupport.launch(LearningOutcomeActivity.class, pickIntent);
        RecyclerView outcomes = picker.findViewById(ViewIds.learning_outcome_recycler_view);
        // Waits for the outcome list to include the NQS area row.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(outcomes).contains("QA1 Educational program and practice"));
        // The first outcome's header picks the outcomes under it; one NQS area is picked alone.
        AppTestSupport.tap(outcomes.getChildAt(0).findViewById(ViewIds.item_outcome_rl_header));
        // The QA1 row adds one NQS area, so together with the two outcomes the count reads three.
        AppTestSupport.tap(row(outcomes, "QA1 Educational program and practice").findViewById(ViewIds.item_outcome_ll));
        AppTestSupport.tap(picker.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(picker::isFinishing);
        // Returns the picker's result to the upload screen under the pick intent.
        shadowOf(upload).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload screen shows the total number of tags picked.
        assertEquals("Learning tags (3)", ((android.widget.TextView) upload.findViewById(ViewIds.upload_tv_tagging)).getText().toString());
        send(upload, "Ava climbed the frame.");
        JsonObject post = service.store.first("media", record -> "Ava climbed the frame.".equals(standin.Store.text(record, "post")));
        // Outcomes and NQS areas go into separate arrays on the post.
        assertEquals("[\"1.1\",\"1.2\"]", post.get("outcomes").toString());
        assertEquals("[\"QA1\"]", post.get("nqs").toString());
    }

    /** The row of the list that shows that text (a recycled row may keep it hidden); null waits for the layout only. */
    static android.view.View row(RecyclerView list, String text) {
        // Waits until every child row has an adapter position, so no row is still being laid out
        // or removed.
        AppTestSupport.idleUntil(() -> java.util.stream.IntStream.range(0, list.getChildCount())
                .allMatch(row -> list.getChildAdapterPosition(list.getChildAt(row)) != RecyclerView.NO_POSITION));
        // With null text the method only waits, which lets callers settle the layout.
        if (text == null) {
            return null;
        }
        for (int row = 0; row < list.getChildCount(); row++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT gathers views whose text contains the given text, ignoring
            // case.
            list.getChildAt(row).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            // Only the first match's visibility decides, so a row that holds the text only in a
            // hidden view is skipped.
            if (!found.isEmpty() && found.get(0).isShown()) {
                return list.getChildAt(row);
            }
        }
        // The error lists every text in the list, so a failure shows what was actually there.
        throw new AssertionError("No row " + text + " in " + AppTestSupport.texts(list));
    }

    /** Writes the post's text and sends it; the upload service runs and the screen closes. */
    static void send(UploadActivity upload, String text) {
        ((EditText) upload.findViewById(ViewIds.upload_edt_text)).setText(text);
        // The toolbar's right button sends the post.
        AppTestSupport.tap(upload.findViewById(ViewIds.toolbar_btn_right));
        // runService runs FileUploadService, which puts the post into the store.
        AppTestSupport.runService(FileUploadService.class);
        // The screen finishing marks the send as done, so callers can read the store straight
        // after.
        AppTestSupport.idleUntil(upload::isFinishing);
    }

    /** The home timeline's pull to refresh. */
    static void pullToRefresh(FragmentActivity main) {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.activity_container)).onRefresh();
    }

    /**
     * Signs staff in and returns the main screen reached from the Tasks screen.
     */
    static MainActivity staffHome() throws Exception {
        Activity tasks = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        // The Tasks screen's close button leads on to the main screen.
        AppTestSupport.tap(AppTestSupport.shown(tasks, ViewIds.toolbar_btn_right));
        // MainActivity is launched from the intent that the close button started.
        return AppTestSupport.launch(MainActivity.class, AppTestSupport.nextStartedActivity());
    }

    /** The centre button's menu, "create post". */
    static UploadActivity openCreatePost(FragmentActivity main) {
        // Launches UploadActivity from the intent that the create-post row starts.
        return AppTestSupport.launch(UploadActivity.class, homeMenu(main, ViewIds.home_menu_create_post));
    }

    /** The centre button's menu: clicks that row and returns the intent of the screen it starts. */
    static Intent homeMenu(FragmentActivity main, int row) {
        // The centre button opens the home menu dialog.
        AppTestSupport.tap(main.findViewById(ViewIds.main_bottom_btn_center));
        // The fragment is only found under its tag once it has been added, so the wait comes
        // before the cast.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog") != null);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog");
        // The fragment's dialog exists only after the fragment is created, so the row lookup waits
        // for it.
        AppTestSupport.idleUntil(() -> menu.getDialog() != null);
        AppTestSupport.tap(menu.getDialog().findViewById(row));
        // Returns the intent of the screen that the row started, for the caller to launch.
        return AppTestSupport.nextStartedActivity();
    }
}
