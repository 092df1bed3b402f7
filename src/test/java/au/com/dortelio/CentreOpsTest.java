/*
 * Drives centre operations and settings screens end to end under Robolectric, against the service
 * whose store each test seeds and then inspects. Each test signs in or launches a screen through
 * AppTestSupport, taps views, and hands started intents to AppTestSupport.launch to open the next
 * screen. Results of screens started for a result reach their caller only through
 * shadowOf(...).receiveResult. Uploads are finished by running FileUploadService or
 * SignatureUploadService before the store is checked. The helpers at the end share the sign-in,
 * Settings navigation and started-for-result lookup.
 */
package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import app.home.HomeFragment;
import app.network.DataApiClient;
import au.com.dortelio.ui.admob.AdSchemeActivity;
import au.com.dortelio.ui.admob.BannerAdsFragment;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.report.listing.TeldaDexActivity;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;
import prefs.AppPrefs;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import app.checklist.ChecklistFragment;
import app.checklist.ChecklistFragment2;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.alrilia.AlriLiaActivity;
import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;
import au.com.dortelio.ui.hazardlogs.details.ElteRexDetailsActivity;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.ui.viewpdf.ViewPdfUrlActivity;
import standin.Store;

/** Centre operations (hazard logs, checklists, evacuation, QIP, contacts) and settings, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CentreOpsTest extends StandInTest {
    @Test
    public void maintenanceStaffStartsLockedOnHazardLog() throws Exception {
        // Signing in as the maintenance user lands directly on the hazard log, and
        // maintenanceStart asserts that this screen is in its locked mode.
        ElteRexActivity log = maintenanceStart();
        RecyclerView rows = log.findViewById(ViewIds.hazard_log_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(Arrays.asList("Loose fence paling", "Cracked sandpit cover")));
        // In locked mode the log offers its own log-out button. Back press must not close the
        // screen, which the next two lines check.
        assertEquals(View.VISIBLE, log.findViewById(ViewIds.hazard_log_btn_log_out).getVisibility());
        log.onBackPressed();
        assertFalse(log.isFinishing());
        // Its toolbar leads to the checklists, locked as well.
        AppTestSupport.tap(log.findViewById(ViewIds.toolbar_btn_right));
        Intent checklists = AppTestSupport.nextStartedActivity();
        assertEquals(ChecklistActivity.class.getName(), checklists.getComponent().getClassName());
        // The checklist screen opened from the locked log receives this boolean extra as true, so
        // it also runs in the locked mode.
        assertTrue(checklists.getBooleanExtra("intent_check_list_certain_staff", false));
        RecyclerView types = AppTestSupport.launch(ChecklistActivity.class, checklists).findViewById(ViewIds.checklist_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(types).contains("Daily"));
    }

    @Test
    public void hazardStatusAndNotesAreUpdated() throws Exception {
        // Uses the seeded hazard hz1, shown as the loose fence row, which starts open and at high
        // priority.
        ElteRexActivity log = maintenanceStart();
        RecyclerView rows = log.findViewById(ViewIds.hazard_log_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Loose fence paling"));
        AppTestSupport.tap(PostsTest.row(rows, "Loose fence paling"));
        // The row tap starts the details screen for a result. startedForResult skips any other
        // started screens until one of that type appears.
        Intent open = startedForResult(log, ElteRexDetailsActivity.class);
        ElteRexDetailsActivity details = AppTestSupport.launch(ElteRexDetailsActivity.class, open);
        // Priority is shown as the localised string for high, not as a number.
        assertEquals(details.getString(R.string.high), ((android.widget.TextView) details.findViewById(ViewIds.hazard_detail_tv_priority)).getText().toString());
        assertTrue(((android.widget.RadioButton) details.findViewById(ViewIds.hazard_rb_status_open)).isChecked());
        AppTestSupport.tap(details.findViewById(ViewIds.hazard_rb_status_in_progress));
        ((EditText) details.findViewById(ViewIds.hazard_detail_edt_progress_notes)).setText("Paling replaced, paint to dry");
        // Submitting writes status and notes to the store and finishes the screen. The test waits
        // for finishing before reading hz1.
        AppTestSupport.tap(details.findViewById(ViewIds.hazard_btn_submit));
        AppTestSupport.idleUntil(details::isFinishing);
        JsonObject stored = service.store.byId("hazards", "hz1");
        assertEquals("In progress", Store.text(stored, "status"));
        assertEquals("Paling replaced, paint to dry", Store.text(stored, "progressnotes"));
        // The details result is handed back to the log by hand. The log then reloads.
        shadowOf(log).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The seeded rows already include one in progress, so a count of two means the edited row
        // now shows the new status too.
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(AppTestSupport.texts(rows), "In progress") == 2);
    }

    @Test
    public void staffLogsHazardWithPicture() throws Exception {
        // Staff reach the hazard log through the tasks list row. RollTest.tasksRow returns the
        // intent that row starts.
        ElteRexActivity log = AppTestSupport.launch(ElteRexActivity.class, RollTest.tasksRow(R.string.hazard_maintain, R.id.item_listing_ll));
        AppTestSupport.tap(log.findViewById(ViewIds.toolbar_btn_right));
        Intent open = startedForResult(log, ElteRexAddActivity.class);
        ElteRexAddActivity add = AppTestSupport.launch(ElteRexAddActivity.class, open);
        // Without an issue nothing is sent.
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        // The condition is already true. The check below then shows that tapping with an empty
        // issue added nothing to the two seeded hazards.
        AppTestSupport.idleUntil(() -> true);
        assertEquals(2, service.store.all("hazards").size());

        // Picking pictures opens the media editor with the given bytes. Its result must be passed
        // back to the add screen by hand on the next lines.
        EditMediaActivity edit = PostsTest.pickPictures(add, add.findViewById(ViewIds.hazard_log_add_rl_media), new byte[]{5, 6, 7});
        AppTestSupport.tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        shadowOf(add).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ((EditText) add.findViewById(ViewIds.hazard_log_add_edt_issue)).setText("Broken tap");
        ((EditText) add.findViewById(ViewIds.hazard_log_add_edt_location)).setText("Bathroom");
        ((Spinner) add.findViewById(ViewIds.hazard_log_add_spn_priority)).setSelection(4);
        AppTestSupport.tap(add.findViewById(ViewIds.hazard_log_add_edt_date));
        // Tapping the date field opens a date dialog. button1 is its positive button, accepting
        // the preset date so that duedate is filled.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        // The picture is uploaded by FileUploadService, which the test runs itself. The hazard is
        // saved and the screen finishes only after that.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(add::isFinishing);
        JsonObject stored = service.store.first("hazards", record -> "Broken tap".equals(Store.text(record, "issue")));
        assertEquals(5, stored.get("priority").getAsInt());
        assertEquals("Bathroom", Store.text(stored, "location"));
        assertFalse(Store.text(stored, "duedate").isEmpty());
        // mediaurl must point at the uploaded bytes, read back through PostsTest.stored.
        assertArrayEquals(new byte[]{5, 6, 7}, PostsTest.stored(Store.text(stored, "mediaurl")));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's OK result is delivered to the log, which reloads and then lists the new
        // issue.
        shadowOf(log).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView rows = log.findViewById(ViewIds.hazard_log_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Broken tap"));
    }

    @Test
    public void staffTicksSignsAndSignsOffChecklist() throws Exception {
        ChecklistActivity checklists = AppTestSupport.launch(ChecklistActivity.class, RollTest.tasksRow(R.string.check_list, R.id.item_listing_ll));
        RecyclerView types = checklists.findViewById(ViewIds.checklist_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(types).contains("Daily"));
        AppTestSupport.tap(PostsTest.row(types, "Daily"));
        // Tapping the Daily type replaces the list contents with that type's checklists in the
        // same recycler view.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(types).containsAll(Arrays.asList("Opening checklist", "Closing checklist")));
        AppTestSupport.tap(PostsTest.row(types, "Opening checklist").findViewById(ViewIds.item_checklist_ll));
        // The opened checklist replaces the list in the activity container. The test waits until
        // that fragment is attached before querying its view.
        AppTestSupport.idleUntil(() -> checklists.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof ChecklistFragment);
        ChecklistFragment checklist = (ChecklistFragment) checklists.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        RecyclerView items = checklist.requireView().findViewById(ViewIds.checklist_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(items).containsAll(Arrays.asList("Gates locked", "Sandpit covered", "Checked by")));
        View signOff = checklist.requireView().findViewById(ViewIds.checklist_btn_sign_off);
        // Nothing ticked yet: no sign-off.
        assertFalse(signOff.isEnabled());
        AppTestSupport.tap(PostsTest.row(items, "Gates locked").findViewById(ViewIds.item_checklist_sw));
        AppTestSupport.tap(PostsTest.row(items, "Sandpit covered").findViewById(ViewIds.item_checklist_sw));
        // An item unticked again: the checklist can't be signed off until it is ticked.
        AppTestSupport.tap(PostsTest.row(items, "Sandpit covered").findViewById(ViewIds.item_checklist_sw));
        assertFalse(signOff.isEnabled());
        AppTestSupport.tap(PostsTest.row(items, "Sandpit covered").findViewById(ViewIds.item_checklist_sw));
        // The last item is a signature row. Signing its pad together with both ticks is what
        // enables sign-off.
        RollTest.sign(PostsTest.row(items, "Checked by").findViewById(ViewIds.signature_pad));
        assertTrue(signOff.isEnabled());
        AppTestSupport.tap(signOff);
        AppTestSupport.runService(FileUploadService.class);
        // Both upload services are run before waiting for the toast. The stored answers hold the
        // signature's uploaded path, and the test shows sign-off completing only after these runs.
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(() -> checklists.getString(R.string.checklist_signed_off).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = service.store.byId("checklists", "cl1");
        assertEquals("SignedOff", Store.text(stored, "status"));
        // The signoff array's first entry records the signed-in staff member's name.
        assertEquals("Sam Taylor", Store.text(stored.getAsJsonArray("signoff").get(0).getAsJsonObject(), "staffname"));
        com.google.gson.JsonArray answers = stored.getAsJsonArray("checklist");
        // Answers are stored in item order: the two ticked switches as "checked", then the
        // signature as an image path.
        assertEquals("checked", Store.text(answers.get(0).getAsJsonObject(), "value"));
        assertEquals("checked", Store.text(answers.get(1).getAsJsonObject(), "value"));
        assertTrue(Store.text(answers.get(2).getAsJsonObject(), "value").contains("/image/sunnyhill/"));
        // Once signed off the button stays disabled, so the checklist cannot be signed twice.
        assertFalse(signOff.isEnabled());
        // Back on the list the checklist is ticked as signed off by the staff member, and shows who signed it.
        checklists.onBackPressed();
        // Back press swaps the list fragment back in. The rows then show the signer's name, a line
        // break and a bracketed part.
        AppTestSupport.idleUntil(() -> checklists.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof ChecklistFragment2);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(types).stream().anyMatch(text -> text.startsWith("Sam Taylor\n(")));
        View opening = PostsTest.row(types, "Opening checklist");
        assertEquals(View.VISIBLE, opening.findViewById(ViewIds.item_checklist_imv_check).getVisibility());
        // The closing checklist, signed off and without a due time, shows no overdue warning.
        assertEquals(View.GONE, PostsTest.row(types, "Closing checklist").findViewById(ViewIds.item_checklist_imv_warming).getVisibility());
        AppTestSupport.tap(opening.findViewById(ViewIds.item_checklist_ll));
        AppTestSupport.idleUntil(() -> checklists.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof ChecklistFragment);
        TextView signedOff = checklists.getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView().findViewById(ViewIds.checklist_btn_sign_off);
        // Reopening a signed-off checklist shows the signer in the button label, and the button
        // stays disabled.
        AppTestSupport.idleUntil(() -> signedOff.getText().toString().startsWith("Sign Off: Sam Taylor ("));
        assertFalse(signedOff.isEnabled());
    }

    @Test
    public void parentGivesFeedbackOnQip() throws Exception {
        // The parent's drawer menu is a recycler view whose Centre row expands to show the QIP
        // entry.
        RecyclerView menu = ChildrenTest.openDrawer(parentHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Centre"));
        AppTestSupport.tap(PostsTest.row(menu, "Centre"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("View centre QIP"));
        AppTestSupport.tap(PostsTest.row(menu, "View centre QIP"));
        QIPActivity qip = AppTestSupport.launch(QIPActivity.class, AppTestSupport.nextStartedActivity());
        ViewGroup areas = qip.findViewById(ViewIds.qip_ll_root);
        // The QIP areas are inflated as children of a plain view group, not a recycler, so texts
        // are read from the group itself.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(areas).contains("Programs follow children's interests."));
        // Parents see the plan without its media.
        assertEquals(View.GONE, areas.getChildAt(0).findViewById(ViewIds.qip_ll_media).getVisibility());
        // The toolbar's right button on the parent's QIP opens feedback.
        AppTestSupport.tap(qip.findViewById(ViewIds.toolbar_btn_right));
        FeedbackActivity feedback = AppTestSupport.launch(FeedbackActivity.class, AppTestSupport.nextStartedActivity());
        EditText comment = feedback.findViewById(R.id.feedback_edt_comment);
        // A blank feedback isn't sent.
        AppTestSupport.tap(feedback.findViewById(ViewIds.toolbar_btn_right));
        // The main looper is idled once rather than polled, because nothing is expected to happen
        // after a blank send.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertTrue(service.store.all("feedbacks").isEmpty());
        comment.setText("Love the plan to share programs with families.");
        // The send button takes taps closer than 400 ms as one.
        Thread.sleep(500);
        AppTestSupport.tap(feedback.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(feedback::isFinishing);
        // Index 0 is the only feedback, since the blank attempt stored none.
        JsonObject sent = service.store.all("feedbacks").get(0).getAsJsonObject();
        // The about field ties the feedback to the QIP screen. userid is the signed-in parent's
        // id.
        assertEquals("centres/qip/feedback", Store.text(sent, "about"));
        assertEquals("Love the plan to share programs with families.", Store.text(sent, "feedback"));
        assertEquals("u-parent", Store.text(sent, "userid"));
    }

    @Test
    public void parentSeesCentreContactDetails() throws Exception {
        // settingsRow signs the parent in, opens Settings and taps the contact row, returning the
        // intent that row starts.
        ContactActivity contact = AppTestSupport.launch(ContactActivity.class, settingsRow(ViewIds.setting_btn_contact));
        AppTestSupport.idleUntil(() -> "Sunny Hill Early Learning".equals(((TextView) contact.findViewById(ViewIds.contact_tv_centre)).getText().toString()));
        assertEquals("hello@sunnyhill.example", ((TextView) contact.findViewById(ViewIds.contact_tv_mail)).getText().toString());
        // Both phone numbers share one label, with the after-hours number on a second line and
        // marked as such.
        assertEquals("07 3000 0000\n0400 000 999 (After Hours Contact #)", ((TextView) contact.findViewById(ViewIds.contact_tv_phone)).getText().toString());
        assertEquals("1 Hill St, Brisbane", ((TextView) contact.findViewById(ViewIds.contact_tv_address)).getText().toString());
        assertEquals("6:30am - 6:00pm", ((TextView) contact.findViewById(ViewIds.contact_tv_time)).getText().toString());
        assertEquals("https://sunnyhill.example", ((TextView) contact.findViewById(ViewIds.contact_tv_website)).getText().toString());
        // The badge image is shown for the seeded centre.
        assertEquals(View.VISIBLE, contact.findViewById(ViewIds.contact_imv_acecqa).getVisibility());
    }

    @Test
    public void parentOpensHelpfulWebsite() throws Exception {
        AlriLiaActivity websites = AppTestSupport.launch(AlriLiaActivity.class, settingsRow(ViewIds.setting_btn_website));
        RecyclerView rows = websites.findViewById(ViewIds.website_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(Arrays.asList("Raising Children Network", "Sun safety guide")));
        // A PDF link opens the PDF viewer rather than a browser, with the URL under the
        // payslip_view_pdf_url extra.
        AppTestSupport.tap(PostsTest.row(rows, "Sun safety guide").findViewById(ViewIds.item_website_ll));
        Intent pdf = AppTestSupport.nextStartedActivity();
        assertEquals(ViewPdfUrlActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://cancer.example/sun-safety.pdf", pdf.getStringExtra("payslip_view_pdf_url"));
    }

    @Test
    public void staffSignsOffEvacuationDrill() throws Exception {
        EvacuationActivity drill = AppTestSupport.launch(EvacuationActivity.class, RollTest.tasksRow(R.string.evacuation_checklist, R.id.item_listing_ll));
        RecyclerView people = drill.findViewById(ViewIds.evacuation_recycler_view);
        // The people list is grouped: room headers with their children, then staff, then visitors,
        // all in one recycler view.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(people).containsAll(Arrays.asList(
                "Possums", "Ava Citizen", "Koalas", "Leo Citizen", "Staff", "Sam Taylor", "Max Fixit", "Visitors", "Chris Snap", "Dana Check")));
        // Tapping a row marks that person as evacuated. Only marked people are sent, in the order
        // they were tapped.
        AppTestSupport.tap(PostsTest.row(people, "Ava Citizen").findViewById(ViewIds.item_evacuation_ll));
        AppTestSupport.tap(PostsTest.row(people, "Sam Taylor").findViewById(ViewIds.item_evacuation_ll));
        ((EditText) drill.findViewById(ViewIds.evacuation_edt_where_was_incident)).setText(" Kitchen ");
        ((EditText) drill.findViewById(ViewIds.evacuation_edt_time_taken)).setText("3 minutes");
        // Unsigned, the drill isn't sent.
        AppTestSupport.tap(drill.findViewById(ViewIds.evacuation_btn_sign_off));
        // Without a signature the sign-off is refused with a toast and nothing is stored.
        assertEquals(drill.getString(R.string.must_sign_signature), ShadowToast.getTextOfLatestToast());
        RollTest.sign(drill.findViewById(ViewIds.signature_pad));
        AppTestSupport.tap(drill.findViewById(ViewIds.evacuation_btn_sign_off));
        // Only the signature is uploaded, so only SignatureUploadService is run before waiting for
        // the screen to finish.
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(drill::isFinishing);
        assertEquals(drill.getString(R.string.recorded), ShadowToast.getTextOfLatestToast());
        JsonObject report = service.store.all("evacuations").get(0).getAsJsonObject();
        // The location was typed with spaces around it, and it is stored trimmed.
        assertEquals("Kitchen", Store.text(report, "Location"));
        assertEquals("3 minutes", Store.text(report, "TimeTaken"));
        // No drill type was chosen, so the stored report carries "Head Count".
        assertEquals("Head Count", Store.text(report, "DrillType"));
        // The list is compared as exact JSON, so both the tap order and the usertype value for
        // each group are fixed.
        assertEquals("[{\"name\":\"Ava Citizen\",\"usertype\":\"children\"},{\"name\":\"Sam Taylor\",\"usertype\":\"staff\"}]",
                report.get("EvacuationList").toString());
        assertTrue(Store.text(report, "Signature").contains("/image/sunnyhill/"));
    }

    @Test
    public void staffAddsPictureToQualityArea() throws Exception {
        QIPActivity qip = AppTestSupport.launch(QIPActivity.class, RollTest.tasksRow(R.string.view_centre_qip, R.id.item_listing_ll));
        ViewGroup areas = qip.findViewById(ViewIds.qip_ll_root);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(areas).containsAll(Arrays.asList(
                "Programs follow children's interests.", "Plans are not shared with families", "Reflections are irregular",
                "Safe sleep practice is followed.", "Sunscreen records are incomplete")));
        // Staff see the centre's service statement above the areas.
        assertEquals("Every child is known and valued.", ((TextView) qip.findViewById(ViewIds.qip_lb_service_statement)).getText().toString());
        View area = areas.getChildAt(0);
        // Each area's upload button stays hidden until media has been picked for it.
        assertEquals(View.GONE, area.findViewById(ViewIds.qip_btn_upload).getVisibility());
        EditMediaActivity edit = PostsTest.pickPictures(qip, area.findViewById(ViewIds.qip_rl_qa_media), new byte[]{8, 9}, new byte[]{10, 11});
        AppTestSupport.tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        shadowOf(qip).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // After two pictures come back from the editor, the area's media count label reads 2.
        assertEquals("2", ((TextView) area.findViewById(ViewIds.qip_tv_qa_media)).getText().toString());
        AppTestSupport.tap(area.findViewById(ViewIds.qip_btn_upload));
        AppTestSupport.runService(FileUploadService.class);
        JsonObject stored = service.store.byId("qips", "qip1");
        // Each picture is an entry of its own.
        AppTestSupport.idleUntil(() -> stored.has("qa1images") && stored.getAsJsonArray("qa1images").size() == 2);
        assertArrayEquals(new byte[]{8, 9}, PostsTest.stored(Store.text(stored.getAsJsonArray("qa1images").get(0).getAsJsonObject(), "mediaurl")));
        assertArrayEquals(new byte[]{10, 11}, PostsTest.stored(Store.text(stored.getAsJsonArray("qa1images").get(1).getAsJsonObject(), "mediaurl")));
        // The reloaded plan shows the pictures in the first area's grid.
        AppTestSupport.idleUntil(() -> {
            // The grid is looked up on every poll because the reloaded plan may rebuild the area
            // views.
            RecyclerView grid = areas.getChildAt(0).findViewById(ViewIds.qip_rc_media);
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void parentSwitchesLanguageAndAppRestartsInIt() throws Exception {
        // The language switch changes the JVM default locale. The old one is put back in finally
        // so later tests are unaffected.
        Locale before = Locale.getDefault();
        try {
            Activity home = settings(parentHome());
            ((Spinner) home.findViewById(ViewIds.setting_spn_language)).setSelection(1);
            Intent restart = AppTestSupport.nextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals(1, restart.getIntExtra("intent_main_screen", 0));
            assertEquals("vi", AppPrefs.getString("pref_setting_language"));
            assertEquals("vi", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void staffTurnsOnPinModeAndSignsInByPin() throws Exception {
        // Turning on PIN mode saves the preference, finishes the main screen and restarts at the
        // auth screen in PIN form.
        Activity home = settings(PostsTest.staffHome());
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_pin_mode));
        Intent restart = AppTestSupport.nextStartedActivity();
        assertEquals(AuthActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(AppPrefs.preferences.getBoolean("pref_is_pin_mode_enabled", false));
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, restart);
        ((EditText) auth.findViewById(ViewIds.pin_edt_code)).setText("1234");
        // The PIN signs in the seeded staff user, whose id is then saved in prefs, and the app
        // goes on to TeldaDexActivity.
        AppTestSupport.tap(auth.findViewById(ViewIds.pin_btn_submit));
        assertEquals(TeldaDexActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        assertEquals("u-staff", AppPrefs.preferences.getString("pref_user_id", ""));
    }

    @Test
    public void staffTurnsOnPublicModeKiosk() throws Exception {
        Activity home = settings(PostsTest.staffHome());
        // Public mode starts the attendance kiosk and stores which staff user turned it on.
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_public_mode));
        Intent kiosk = AppTestSupport.nextStartedActivity();
        assertEquals(AttendanceModeActivity.class.getName(), kiosk.getComponent().getClassName());
        assertTrue(AppPrefs.preferences.getBoolean("pref_is_attendance_mode_enabled", false));
        assertEquals("u-staff", AppPrefs.getString("pref_attendance_mode_user_id"));
        // The kiosk must stay open after launch, so the saved mode and user must be enough for it
        // to start.
        assertFalse(AppTestSupport.launch(AttendanceModeActivity.class, kiosk).isFinishing());
    }

    @Test
    public void developerTurnsOnDevelopmentMode() throws Exception {
        Activity home = settings(PostsTest.staffHome());
        // The development mode row is visible for the seeded staff user.
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.setting_btn_development_mode).getVisibility());
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_development_mode));
        assertTrue(((androidx.appcompat.widget.SwitchCompat) home.findViewById(ViewIds.setting_sw_development_mode)).isChecked());
        assertTrue(AppPrefs.preferences.getBoolean("pref_is_development_mode_enabled", false));
        // Without the stand-in's address the next client points at the test service (nothing is sent).
        String standIn = System.getProperty("eikoh.service.url");
        // The property is cleared so DataApiClient picks its base URL from development mode alone,
        // then restored in finally for other tests.
        System.clearProperty("eikoh.service.url");
        try {
            assertEquals("https://testservice.childcare.example/Service.svc/", new DataApiClient().retrofit.baseUrl().toString());
        } finally {
            System.setProperty("eikoh.service.url", standIn);
        }
    }

    @Test
    public void parentSwitchesTimelineStyle() throws Exception {
        MainActivity home = (MainActivity) settings(parentHome());
        androidx.appcompat.widget.SwitchCompat style = home.findViewById(ViewIds.setting_sb_timeline_style);
        // The timeline style switch starts checked, and the preference defaults to true when
        // unset.
        assertTrue(style.isChecked());
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_timeline_style));
        assertFalse(AppPrefs.preferences.getBoolean("pref_setting_timeline_type", true));
        // The home timeline is shown again, in the other style.
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof HomeFragment);
    }

    @Test
    public void parentOpensPoliciesCheatSheetAndVideo() throws Exception {
        Activity home = settings(parentHome());
        // View ids are kept as strings so each page can sit in one String array with its expected
        // URL. They are parsed back before each tap.
        String[][] pages = {
                {String.valueOf(ViewIds.setting_btn_policy), "https://www.vendor.example/privacy-policy.html"},
                {String.valueOf(ViewIds.setting_btn_eula), "https://www.childcare.example/eula.html"},
                {String.valueOf(ViewIds.setting_btn_terms), "https://www.childcare.example/terms.html"},
                {String.valueOf(ViewIds.setting_btn_security), "https://www.carehub.example/security-policy.html"}};
        for (String[] page : pages) {
            AppTestSupport.tap(home.findViewById(Integer.parseInt(page[0])));
            Intent web = AppTestSupport.nextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page[1], web.getStringExtra("intent_web_url"));
        }
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_cheat_sheet));
        Intent pdf = AppTestSupport.nextStartedActivity();
        assertEquals(ViewPdfUrlActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://www.app.example/app/cheatsheet.pdf", pdf.getStringExtra("payslip_view_pdf_url"));
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_parent_video));
        Intent video = AppTestSupport.nextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), video.getComponent().getClassName());
        // The parent video row opens the preview screen with the video link under
        // intent_preview_media.
        assertEquals("https://youtu.be/-975vDzwg70", video.getStringExtra("intent_preview_media"));
    }

    @Test
    public void staffWatchesSchoolingOnlineVideo() throws Exception {
        SchoolingOnlineActivity videos = AppTestSupport.launch(SchoolingOnlineActivity.class, RollTest.tasksRow(R.string.schooling_online, R.id.item_listing_ll));
        RecyclerView rows = videos.findViewById(R.id.schooling_online_recycler_view);
        // Two videos are expected. The second row opens its own video link.
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        AppTestSupport.tap(rows.getChildAt(1));
        Intent video = AppTestSupport.nextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=vid-numbers", video.getStringExtra("intent_preview_media"));
    }

    @Test
    public void adsStayOffAndAdLinkReturnsToMain() throws Exception {
        MainActivity home = parentHome();
        BannerAdsFragment banner = new BannerAdsFragment();
        // commitNow attaches the fragment at once, so its view can be queried on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        // The seeded centre has ads turned off: the banner is hidden and asks for nothing.
        assertEquals(View.GONE, banner.requireView().findViewById(ViewIds.adView).getVisibility());
        // The ad link's view intent goes straight to the main screen with
        // FLAG_ACTIVITY_CLEAR_TASK, dropping the existing back stack.
        AppTestSupport.launch(AdSchemeActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("eikoh://open")));
        Intent main = AppTestSupport.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The seeded parent signs in, opens Settings and clicks that row; returns the screen it starts. */
    static Intent settingsRow(int row) throws Exception {
        Activity home = settings(parentHome());
        AppTestSupport.tap(home.findViewById(row));
        return AppTestSupport.nextStartedActivity();
    }

    private static MainActivity parentHome() throws Exception {
        // Signs the seeded parent in from a fresh auth screen. The cast holds because a parent
        // lands on the main screen.
        return (MainActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
    }

    /** Opens the main screen's Settings. */
    private static Activity settings(MainActivity home) {
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_setting));
        // The contact row appears only once the Settings page has been inflated, so the test waits
        // for it.
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.setting_btn_contact) != null);
        return home;
    }

    /** The intent of the next screen of that type started for a result (those started before it are passed over). */
    private static Intent startedForResult(Activity from, Class<? extends Activity> type) {
        // A one-slot array lets the lambda hand out the intent it found. Each call takes the next
        // started-for-result intent off the shadow's queue, so earlier ones of other types are
        // used up.
        Intent[] next = new Intent[1];
        AppTestSupport.idleUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            next[0] = started == null ? null : started.intent;
            return next[0] != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        return next[0];
    }

    /** The maintenance staff member signs in and lands on the locked hazard log. */
    private static ElteRexActivity maintenanceStart() throws Exception {
        Activity start = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "maintenance@example.com", "maint123");
        // The login must land on the hazard log in locked mode. Any other screen fails here
        // through the assertion or the cast.
        assertTrue(((ElteRexActivity) start).isCertainStaff);
        return (ElteRexActivity) start;
    }
}
