/*
 * Drives a child's record screens end to end under Robolectric. Each test signs in through shared
 * helpers, opens the child's profile, picks a row from the profile menu and launches the recorded
 * intent itself. It then waits with idleUntil until the screen or the store inherited from
 * StandInTest shows the expected data. Saves go through the toolbar's right button, after which
 * FileUploadService is run explicitly, so stored records and files only exist after that call.
 * pickPicture, loadedPage and openChildAsStaff are shared steps, and ChildrenTest reuses
 * openChildAsStaff.
 */
package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import app.childdocument.ChildDocumentRefreshListener;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.childdocument.ChildDocumentActivity;
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;
import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.developmentalsummary.details.DevelopmentalSummaryDetailActivity;
import au.com.dortelio.ui.developmentalsummary.list.DevelopmentalSummaryActivity;
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;
import standin.Store;

/** A child's records from the child's profile and the Tasks list: the day, summaries, notes, documents, allergies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChildRecordsTest extends StandInTest {
    /** Today's page of the child's profile shows the day's meals, nappy changes and the region's UV alert. */
    @Test
    public void parentSeesChildsDay() throws Exception {
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        // This waits instead of asserting at once because the day's entries load asynchronously.
        // All four strings must be present before the test moves on.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("Ate all the pasta", "Porridge and pear", "Wet", "UV index 11 (extreme) from 8:40 am to 4:10 pm")));
        // The negative check runs only after the wait, so a missing "Not hungry today" means that
        // entry is left out, not that it has not loaded yet.
        assertTrue(!AppTestSupport.texts(detail.getWindow().getDecorView()).contains("Not hungry today"));
    }

    /** The child's developmental summaries, from the profile menu; one opens in full and its reading is kept. */
    @Test
    public void parentReadsDevelopmentalSummary() throws Exception {
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_developmental_summary);
        // The menu tap only records the started intent, so the test launches the summary list
        // itself from that intent.
        DevelopmentalSummaryActivity list = AppTestSupport.launch(DevelopmentalSummaryActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView rows = list.findViewById(ViewIds.dev_summary_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Term 1 2026", "Term 3 2026")));
        // The test taps "Term 3 2026" rather than the first row, so the kept reading checked below
        // belongs to that summary.
        AppTestSupport.tap(PostsTest.row(rows, "Term 3 2026"));
        DevelopmentalSummaryDetailActivity summary = AppTestSupport.launch(DevelopmentalSummaryDetailActivity.class, AppTestSupport.nextStartedActivity());
        assertTrue(AppTestSupport.texts(summary.getWindow().getDecorView()).contains("Builds tall block towers."));
        // Recording the reading is asynchronous, so the test polls. The predicate accepts any
        // record, so this passes only once the first "summaryviews" record carries summaryid
        // "ds2".
        AppTestSupport.idleUntil(() -> "ds2".equals(Store.text(service.store.first("summaryviews", view -> true), "summaryid")));
    }

    /** A staff member's private notes on a child; an empty note is not sent, a written one is listed. */
    @Test
    public void staffAddsPrivateNote() throws Exception {
        ChildDetailActivity detail = openChildAsStaff("Koalas", "Leo Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_manage_staff_private_notes);
        PrivateNoteActivity notes = AppTestSupport.launch(PrivateNoteActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView rows = notes.findViewById(ViewIds.private_note_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList(
                "Dad picks up on Fridays only.", "Speech therapist visits in January.")));
        // The list starts the add screen for a result. Its intent is captured so the result can be
        // handed back to the list later.
        AppTestSupport.tap(notes.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(Looper.getMainLooper()).idle();
        Intent addIntent = shadowOf(notes).getNextStartedActivityForResult().intent;
        AddPrivateNoteActivity add = AppTestSupport.launch(AddPrivateNoteActivity.class, addIntent);
        // This first save has empty text. After idling, the screen must still be open, which shows
        // the empty note was not sent.
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!add.isFinishing());
        // The toolbar's button lets a click through 400 ms after the one before.
        Thread.sleep(500);
        ((EditText) add.findViewById(ViewIds.add_private_note_edt_text)).setText("Leo is nervous about the move to Possums.");
        // This second save comes after the throttle delay and with text entered, so it goes
        // through.
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        // The note is written only when the upload service runs. isFinishing then reports the add
        // screen closing after the send.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(add::isFinishing);
        // The add screen's result is passed to the list by hand, which is what makes the list
        // reload and show the new note.
        shadowOf(notes).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Leo is nervous about the move to Possums."));
        // The count of 3 is the two notes listed at the start plus the new one, all filtered on
        // Leo's childid "ch-leo".
        assertEquals(3, service.store.find("privatenotes", note -> "ch-leo".equals(Store.text(note, "childid"))).size());
    }

    /** The Tasks row "Allergies" lists the children with allergies or medical conditions, by room. */
    @Test
    public void staffSeesAllergiesByRoom() throws Exception {
        // The intent comes from the Tasks row titled Allergies and is launched here as the dietary
        // screen.
        DietaryActivity dietary = AppTestSupport.launch(DietaryActivity.class, RollTest.tasksRow(R.string.title_allergies, R.id.item_listing_ll));
        RecyclerView rows = dietary.findViewById(ViewIds.dietary_recycler_view);
        // Before any room filter is applied, entries from both children show.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Peanuts", "Asthma, inhaler in her bag")));
        ((Spinner) dietary.findViewById(ViewIds.report_list_spn_room)).setSelection(2, false);
        // The room spinner was set to position 2 without animation. After the list reloads, Ava
        // must be gone and Leo must remain.
        AppTestSupport.idleUntil(() -> !AppTestSupport.texts(rows).contains("Ava Citizen") && AppTestSupport.texts(rows).contains("Leo Citizen"));
    }

    /** The profile menu's portal pages (ongoing medication, CWA) open in the app's browser at the child's address. */
    @Test
    public void parentOpensChildPortalPages() throws Exception {
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_on_going_medication);
        // loadedPage consumes the next started intent, so each menu row is checked right after its
        // tap. The exact string comparison also fixes the order of the query parameters, which
        // differs between the two pages.
        assertEquals("https://www.childcare-portal.example/app/ongoing-medication.aspx?cId=c1&q=ch-ava&pId=u-parent", loadedPage());
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_sign_cwa);
        assertEquals("https://www.childcare-portal.example/app/cwa.aspx?q=ch-ava&cId=c1&pId=u-parent", loadedPage());
    }

    /** A child's documents, from the profile menu; one without a file is refused, one with a picture is kept in storage and listed. */
    @Test
    public void parentUploadsChildDocument() throws Exception {
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_view_document);
        ChildDocumentActivity documents = AppTestSupport.launch(ChildDocumentActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView rows = documents.findViewById(ViewIds.child_document_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Asthma action plan", "Birth certificate")));
        // The toolbar's right button on the document list starts the upload screen.
        AppTestSupport.tap(documents.findViewById(ViewIds.toolbar_btn_right));
        UploadChildDocumentActivity upload = AppTestSupport.launch(UploadChildDocumentActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) upload.findViewById(ViewIds.upload_child_document_tv_title)).setText("Immunisation history");
        // This save has a title but no file. The please_attach_file toast shows it was refused.
        AppTestSupport.tap(upload.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> upload.getString(R.string.please_attach_file).equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the media image starts the camera screen for a result, and pickPicture takes
        // that pending intent.
        AppTestSupport.tap(upload.findViewById(ViewIds.upload_child_document_imv_media));
        pickPicture(upload, PICTURE);
        // The test waits out the toolbar's click throttle before saving again.
        Thread.sleep(500);
        AppTestSupport.tap(upload.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(upload::isFinishing);
        // The new document is found in the store by its title.
        JsonObject document = service.store.first("childdocuments", record -> "Immunisation history".equals(Store.text(record, "title")));
        // The file stored at the record's mediaurl must match the picked bytes exactly.
        assertArrayEquals(PICTURE, PostsTest.stored(Store.text(document, "mediaurl")));
        // The list does not reload by itself after the upload screen closes in this test, so its
        // refresh listener is called directly.
        new ChildDocumentRefreshListener(documents).onRefresh();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Immunisation history"));
    }

    /** An immunisation record with its picture, from the profile menu; without a time picked nothing is sent. */
    @Test
    public void parentAddsImmunisationRecord() throws Exception {
        ChildDetailActivity detail = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(detail, ViewIds.child_detail_menu_belvelix_record);
        BelvelixRecordActivity record = AppTestSupport.launch(BelvelixRecordActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView grid = record.findViewById(ViewIds.belvelix_recycler_view);
        // The return value is discarded. The add button is taken from the grid's first child on
        // the next line.
        PostsTest.row(grid, null);
        // This tap starts the camera screen for a result from the first cell, which pickPicture
        // then answers.
        AppTestSupport.tap(grid.getChildAt(0).findViewById(ViewIds.item_edit_media_btn_add));
        pickPicture(record, PICTURE);
        // This save has a picture but no time chosen. The screen must stay open.
        AppTestSupport.tap(record.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!record.isFinishing());
        ((Spinner) record.findViewById(ViewIds.belvelix_spn_time)).setSelection(1, false);
        // Spinner position 1 was just chosen, and this sleep clears the toolbar's click throttle
        // before the next tap.
        Thread.sleep(500);
        AppTestSupport.tap(record.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(record::isFinishing);
        JsonObject kept = service.store.first("belvelixrecords", stored -> "ch-ava".equals(Store.text(stored, "childid")));
        // The text of the selected spinner item, not its position, is what ends up in
        // vaccinationtype.
        assertEquals(((Spinner) record.findViewById(ViewIds.belvelix_spn_time)).getSelectedItem().toString(), Store.text(kept, "vaccinationtype"));
        // The stored file behind mediaurl must hold exactly the picked bytes.
        assertArrayEquals(PICTURE, PostsTest.stored(Store.text(kept, "mediaurl")));
    }

    /**
     * Only these exact bytes matter: the tests compare stored files against them byte for byte.
     */
    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};

    /** The camera screen the caller started for a result: its gallery holds the picture, which is picked and handed back. */
    static void pickPicture(Activity caller, byte[] picture) throws Exception {
        // The device media store is installed and given the picture as "document.jpg" before the
        // camera screen opens its gallery.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("document.jpg", picture);
        // These permissions are granted up front so the camera screen's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        // The caller must already have started the camera screen for a result. Without that prior
        // tap there is no pending intent and this line fails.
        Intent cameraIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        AppTestSupport.pickFromGallery(caller, cameraIntent);
    }

    /** The address the browser screen the app started loads. */
    private static String loadedPage() {
        Intent intent = AppTestSupport.nextStartedActivity();
        // The test checks that the intent targets the browser screen before launching it.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity browser = AppTestSupport.launch(WebViewActivity.class, intent);
        // The WebView shadow records the last URL loaded, and that URL is what is returned.
        return shadowOf((WebView) browser.findViewById(ViewIds.web_view_wv)).getLastLoadedUrl();
    }

    /** The staff drawer, that room, the child: its profile, once it shows the child's name. */
    static ChildDetailActivity openChildAsStaff(String room, String name) throws Exception {
        // openDrawer forces the staff home's drawer open and returns its list.
        RecyclerView menu = ChildrenTest.openDrawer(PostsTest.staffHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(room));
        // Tapping a room row expands it to show that room's children.
        AppTestSupport.tap(PostsTest.row(menu, room));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(name));
        AppTestSupport.tap(PostsTest.row(menu, name));
        // The profile is launched from the intent recorded by the child row tap.
        ChildDetailActivity detail = AppTestSupport.launch(ChildDetailActivity.class, AppTestSupport.nextStartedActivity());
        // This waits for the name because the profile fills asynchronously.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }
}
