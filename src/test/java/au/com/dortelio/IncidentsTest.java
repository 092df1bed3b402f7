/*
 * Drives the app's incident-report and medication screens end to end under Robolectric, checking
 * each result both on screen and in the inherited service's store. Each test launches a screen
 * from an intent produced by another helper, waits with idleUntil for asynchronous loads, then
 * taps, fills and signs views by id. Screens started for a result are pulled from the caller's
 * shadow, launched by the test, and their result is handed back to the caller by hand. Uploads of
 * drawn signatures and pictures only happen when the test runs the upload services itself, so each
 * send is followed by one service run per file. The private helpers at the end are shared by all
 * tests: filling fields, reading text, drawing on signature pads, picking popup entries and
 * finding started-for-result intents.
 */
package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.medication.detail.MedicationPagerAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.injurylist.IncidentListActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.medicationlist.MedicationListActivity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import standin.Store;

/** Incident reports and medication records, written, listed, viewed and signed, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IncidentsTest extends StandInTest {
    /** The centre's unsigned reports, then its signed ones, and one opened. */
    @Test
    public void staffSeesCentreIncidentReportsByStatus() throws Exception {
        // The Tasks row for injury reports yields the intent that opens the centre's list; the
        // list starts on its default filter.
        IncidentListActivity list = AppTestSupport.launch(IncidentListActivity.class, RollTest.tasksRow(R.string.injury_reports, R.id.item_listing_ll));
        RecyclerView rows = list.findViewById(ViewIds.incident_list_rv);
        // Two rows are the unsigned reports; waiting on the count is needed because rows are bound
        // after the list loads.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(rows).contains(list.getString(R.string.unsigned)));
        // The signed report's child must not appear while the unsigned filter is active.
        assertFalse(AppTestSupport.texts(rows).contains("Ava Citizen"));
        AppTestSupport.tap(list.findViewById(ViewIds.incident_list_ll_filter));
        // Entry 1 of the filter popup switches to signed reports, so the row count moves from 2 to
        // 3 and the unsigned label disappears.
        pick(list, 1);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3 && AppTestSupport.texts(rows).contains("Ava Citizen"));
        assertFalse(AppTestSupport.texts(rows).contains(list.getString(R.string.unsigned)));
        // The newest, Ava's report of 1 December, which her parent viewed, opens from its row.
        PostsTest.row(rows, null);
        // After that call the report under test is taken as the first laid-out row.
        View bumped = rows.getChildAt(0);
        // The viewed marker is only visible on rows whose report the parent has opened.
        assertEquals(View.VISIBLE, bumped.findViewById(ViewIds.item_incident_list_ll_viewed).getVisibility());
        AppTestSupport.tap(bumped.findViewById(ViewIds.item_injury_view_front_click));
        InjuryDetailActivity detail = AppTestSupport.launch(InjuryDetailActivity.class, AppTestSupport.nextStartedActivity());
        // Opening the detail loads asynchronously, so the test waits for the report's text before
        // checking other fields.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("Bumped head"));
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("Garden"));
    }

    /** A report written from the Tasks list, for a tagged child with the parent notified, a picture and signatures, and then edited. */
    @Test
    public void staffWritesIncidentReportAndEditsIt() throws Exception {
        IncidentListActivity list = AppTestSupport.launch(IncidentListActivity.class, RollTest.tasksRow(R.string.injury_reports, R.id.item_listing_ll));
        RecyclerView rows = list.findViewById(ViewIds.incident_list_rv);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // The toolbar's right button on this list starts a new report for a result, which is why
        // nextForResult is used rather than nextStartedActivity.
        AppTestSupport.tap(list.findViewById(ViewIds.toolbar_btn_right));
        Intent write = nextForResult(list, InjuryReportActivity.class);
        InjuryReportActivity report = AppTestSupport.launch(InjuryReportActivity.class, write);

        // Leo is tagged; his parent is then offered as the parent notified.
        AppTestSupport.tap(report.findViewById(ViewIds.injury_report_rl_tag));
        Intent tag = nextForResult(report, PriviTixActivity.class);
        PriviTixActivity tagging = AppTestSupport.launch(PriviTixActivity.class, tag);
        RecyclerView people = tagging.findViewById(ViewIds.tag_people_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(people).contains("Leo C"));
        AppTestSupport.tap(PostsTest.row(people, "Leo C").findViewById(ViewIds.item_people_ll));
        AppTestSupport.tap(tagging.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(tagging::isFinishing);
        // Activities launched separately by the test are not linked, so the tagging screen's
        // result code and intent are delivered to the report explicitly.
        shadowOf(report).receiveResult(tag, shadowOf(tagging).getResultCode(), shadowOf(tagging).getResultIntent());
        View parents = report.findViewById(ViewIds.injury_report_imv_parent_drop_down);
        // The parent drop-down only becomes visible once a child is tagged, since the offered
        // parents depend on the tagged child.
        AppTestSupport.idleUntil(() -> parents.getVisibility() == View.VISIBLE);
        AppTestSupport.tap(parents);
        pick(report, 0);
        // Picking entry 0 of the popup copies that parent's name into the notified-parent field.
        assertEquals("Jane Citizen", text(report, ViewIds.injury_report_edt_noti_parent));

        fill(report, ViewIds.injury_report_edt_incident_date, "2026-12-14");
        fill(report, ViewIds.injury_report_edt_incident_loc, "Water tray");
        fill(report, ViewIds.injury_report_edt_incident_activity, "Water play");
        fill(report, ViewIds.injury_report_edt_incident_cause, "Slipped on the wet floor");
        fill(report, ViewIds.injury_report_edt_incident_surrounding, "Floor was wet");
        fill(report, ViewIds.injury_report_edt_incident_missing, "None");
        fill(report, ViewIds.injury_report_edt_incident_removed, "None");
        fill(report, ViewIds.injury_report_edt_action_detail, "Cold pack on the knee");
        fill(report, ViewIds.injury_report_edt_action_medical_step, "Watched for swelling");
        fill(report, ViewIds.injury_report_edt_noti_director, "Dee Director");
        fill(report, ViewIds.injury_report_edt_noti_director_date, "2026-12-14 11:00");
        fill(report, ViewIds.injury_report_edt_witness_name, "Max Fixit");
        // The affected body part is ticked by its label; the stored record later shows it as a
        // one-element JSON array.
        check(report, "Leg");
        attachPicture(report, new byte[]{5, 6, 7});
        // Sending signs both pads and runs the uploads, so the stored record can hold signature
        // and picture references.
        send(report);
        AppTestSupport.idleUntil(report::isFinishing);
        assertEquals(report.getString(R.string.injury_report_success), ShadowToast.getTextOfLatestToast());
        // The new record is found by its location, the one value unique to this test.
        JsonObject written = service.store.first("injuries", record -> "Water tray".equals(Store.text(record, "location")));
        assertEquals("ch-leo", Store.text(written, "childid"));
        assertEquals("Jane Citizen", Store.text(written, "parentnotified"));
        assertEquals("[\"Leg\"]", written.get("affected").toString());
        // Both signature fields must point at stored files, which only happens after the signature
        // upload service has run twice.
        AttendanceTest.assertStored(Store.text(written, "personcompletingsignature"));
        AttendanceTest.assertStored(Store.text(written, "witnesssignature"));
        // The picture bytes added to the device gallery come back unchanged from the stored media.
        assertArrayEquals(new byte[]{5, 6, 7}, PostsTest.stored(Store.text(written, "mediaurl")));

        // Back on the list the report shows first; its edit button opens it, and a note is added.
        shadowOf(list).receiveResult(write, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        // Three rows means the new report joined the two unsigned ones.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        PostsTest.row(rows, null);
        AppTestSupport.tap(rows.getChildAt(0).findViewById(ViewIds.item_injury_btn_edit));
        Intent edit = nextForResult(list, InjuryReportActivity.class);
        // The edit intent carries the stored record's id under "intent_injury_edit"; the form
        // loads from that id.
        assertEquals(Store.idOf(written), edit.getStringExtra("intent_injury_edit"));
        InjuryReportActivity editing = AppTestSupport.launch(InjuryReportActivity.class, edit);
        // Waiting for the stored location to appear shows the form has loaded the record before
        // the note is added.
        AppTestSupport.idleUntil(() -> "Water tray".equals(text(editing, ViewIds.injury_report_edt_incident_loc)));
        fill(editing, ViewIds.injury_report_edt_additional_note, "Parent told at pick-up.");
        send(editing);
        AppTestSupport.idleUntil(editing::isFinishing);
        assertEquals(editing.getString(R.string.incident_report_updated), ShadowToast.getTextOfLatestToast());
        // The record now holds the added note and still holds the cause written earlier, so
        // editing keeps fields that were not changed.
        assertEquals("Parent told at pick-up.", Store.text(written, "additionalnotes"));
        assertEquals("Slipped on the wet floor", Store.text(written, "injurytrauma"));
    }

    /** The staff member's form from a child's profile, sent without the incident's date, is refused. */
    @Test
    public void incidentReportWithoutDateIsRefused() throws Exception {
        // Reaches the child through the staff home's drawer: the room row expands to list its
        // children.
        RecyclerView menu = ChildrenTest.openDrawer(PostsTest.staffHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Koalas"));
        AppTestSupport.tap(PostsTest.row(menu, "Koalas"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Leo Citizen"));
        AppTestSupport.tap(PostsTest.row(menu, "Leo Citizen"));
        ChildDetailActivity child = AppTestSupport.launch(ChildDetailActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(child.getWindow().getDecorView()).contains("Leo Citizen"));
        ChildrenTest.childMenu(child, ViewIds.child_detail_menu_create_injury_report);
        // The report form opened from a child's profile arrives with that child already tagged.
        InjuryReportActivity report = AppTestSupport.launch(InjuryReportActivity.class, AppTestSupport.nextStartedActivity());
        // Stripping every non-digit leaves only the tag count, whatever label surrounds it, so one
        // tagged child reads as "1".
        assertEquals("1", text(report, ViewIds.injury_report_tv_tag).replaceAll("\\D", ""));
        fill(report, ViewIds.injury_report_edt_incident_loc, "Sandpit");
        // On this form the toolbar's filter button is the send action, as in send below.
        AppTestSupport.tap(report.findViewById(ViewIds.toolbar_btn_filter));
        // The form marks the empty field with the error icon (it shows no error text).
        AppTestSupport.idleUntil(() -> ((EditText) report.findViewById(ViewIds.injury_report_edt_incident_date)).getCompoundDrawables()[2] != null);
        // The filled location field carries no icon, showing the mark is set per empty field.
        assertEquals(null, ((EditText) report.findViewById(ViewIds.injury_report_edt_incident_loc)).getCompoundDrawables()[2]);
        // A refused send leaves the form open rather than finishing it.
        assertFalse(report.isFinishing());
        // The injuries collection stays at the expected five records, which holds only if the
        // refused send wrote nothing.
        assertEquals(5, service.store.all("injuries").size());
    }

    /** The parent opens Leo's unsigned report from his profile, which marks it viewed, and signs it. */
    @Test
    public void parentAcknowledgesAndSignsIncidentReport() throws Exception {
        ChildDetailActivity child = ChildrenTest.openChildAsParent("Leo Citizen");
        ChildrenTest.childMenu(child, ViewIds.child_detail_menu_view_incident_report);
        ParentIncidentReportsActivity reports = AppTestSupport.launch(ParentIncidentReportsActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView rows = reports.findViewById(ViewIds.parent_incident_reports_rv);
        // The parent sees three reports for the child, signed and unsigned together.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        AppTestSupport.tap(PostsTest.row(rows, "Climbing frame").findViewById(ViewIds.item_parent_incident_reports_item));
        InjuryDetailActivity detail = AppTestSupport.launch(InjuryDetailActivity.class, AppTestSupport.nextStartedActivity());
        View page = detail.findViewById(R.id.injury_detail_container);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(page).contains("Pinched finger"));
        // Merely opening the report sets its viewed field in the store; the test waits for that
        // write before signing.
        AppTestSupport.idleUntil(() -> service.store.byId("injuries", "i3").has("viewed"));
        ((Spinner) page.findViewById(ViewIds.injury_detail_selector_parent_ack)).setSelection(1);
        // The typed name reappears in the acknowledgement sentence checked at the end.
        fill(detail, ViewIds.injury_detail_edt_parent, "Jane Citizen");
        fill(detail, ViewIds.injury_detail_parental_note, "He is fine now.");
        // signIn draws on the parental pad and then taps the toolbar's right button to send.
        AttendanceTest.signIn(page.findViewById(ViewIds.injury_detail_parental_sign), detail.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> detail.getString(R.string.incident_report_updated).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject signed = service.store.byId("injuries", "i3");
        AttendanceTest.assertStored(Store.text(signed, "parentsignature"));
        // The incident type is stored alongside the signature; it is the value that ends the
        // acknowledgement sentence.
        assertEquals("Injury", Store.text(signed, "incidenttype"));
        assertEquals("He is fine now.", Store.text(signed, "parentcomments"));
        // The acknowledgement text is only shown once the report is signed, hence the wait on its
        // visibility.
        AppTestSupport.idleUntil(() -> page.findViewById(ViewIds.injury_detail_tv_parent_text).getVisibility() == View.VISIBLE);
        // The sentence is built from the typed name, the resource string and the incident type, in
        // that order.
        assertEquals("I Jane Citizen " + detail.getString(R.string.have_been_notified_of_my_child) + " Injury",
                text(detail, ViewIds.injury_detail_tv_parent_text));
    }

    /** Signing Leo in, his unsigned report is pointed out; its link lists his reports, filtered to the unsigned. */
    @Test
    public void parentSeesChildsIncidentReportsFromSignInAlert() throws Exception {
        // Logs in through the auth screen as a parent, which lands on the main screen.
        MainActivity main = (MainActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        MibeNoChildrenInActivity sign = AppTestSupport.launch(MibeNoChildrenInActivity.class, PostsTest.homeMenu(main, ViewIds.home_menu_sign_children));
        RecyclerView children = sign.findViewById(ViewIds.parent_attendance_rl);
        // Two rows are the parent's two children.
        AppTestSupport.idleUntil(() -> children.getChildCount() == 2);
        AppTestSupport.tap(AttendanceTest.row(children, "Leo Citizen").findViewById(ViewIds.item_attendance_ll));
        // Tapping a child with an unsigned report raises a dialog; the test waits until the latest
        // dialog shows the unsigned-report text.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(sign.getString(R.string.unsigned_incident_report)));
        Dialog alert = ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the dialog's positive button, which follows the link to the
        // reports.
        AppTestSupport.tap(alert.findViewById(android.R.id.button1));
        Intent open = AppTestSupport.nextStartedActivity();
        // The started intent names the child whose reports are listed, under
        // "intent_injury_child".
        assertEquals("ch-leo", open.getStringExtra("intent_injury_child"));
        ParentIncidentReportsActivity reports = AppTestSupport.launch(ParentIncidentReportsActivity.class, open);
        RecyclerView rows = reports.findViewById(ViewIds.parent_incident_reports_rv);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        assertTrue(AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Sandpit", "Climbing frame", "Koalas room")));
        ((Spinner) reports.findViewById(ViewIds.parent_incident_reports_status_spn)).setSelection(2);
        AppTestSupport.idleUntil(() -> !AppTestSupport.texts(rows).contains("Koalas room") && rows.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Sandpit", "Climbing frame")));
    }

    /** The centre's incomplete medication records, then its completed ones. */
    @Test
    public void staffSeesCentreMedicationRecords() throws Exception {
        // medicationList returns only after its two incomplete records are shown.
        MedicationListActivity list = medicationList();
        RecyclerView rows = list.findViewById(ViewIds.medication_list_rv);
        // Each row shows both the medicine and the child, so both names appear in the row texts.
        assertTrue(AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Ventolin", "Leo Citizen", "Paracetamol", "Ava Citizen")));
        AppTestSupport.tap(list.findViewById(ViewIds.medication_list_ll_filter));
        // Entry 1 of the filter popup switches to completed records, which replace the incomplete
        // ones.
        pick(list, 1);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Antihistamine", "Eye drops"))
                && !AppTestSupport.texts(rows).contains("Ventolin"));
    }

    /** Leo's Ventolin, opened from the list, is given and signed for by the staff member and a witness. */
    @Test
    public void staffSignsMedicationDoseGiven() throws Exception {
        MedicationListActivity list = medicationList();
        RecyclerView rows = list.findViewById(ViewIds.medication_list_rv);
        // The row's parent view is the tap target that opens the record's detail.
        AppTestSupport.tap(PostsTest.row(rows, "Ventolin").findViewById(ViewIds.item_medication_list_parent));
        MedicationDetailActivity detail = AppTestSupport.launch(MedicationDetailActivity.class, AppTestSupport.nextStartedActivity());
        ViewPager pager = detail.findViewById(ViewIds.medication_detail_viewpager);
        // The pager's adapter is set after loading; its two pages are waited for before any page
        // is read.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The fields live in the current page's fragment, so the view is taken from the adapter's
        // fragment list rather than the activity.
        View page = ((MedicationPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem()).requireView();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(page).contains("Ventolin"));
        fill(page, ViewIds.medication_details_edt_tobe_administered, "2026-12-14 10:05");
        fill(page, ViewIds.medication_details_edt_dosage_administered, "2 puffs");
        fill(page, ViewIds.medication_details_edt_method, "Inhaler");
        fill(page, ViewIds.medication_details_edt_witness_name, "Max Fixit");
        ((CheckBox) page.findViewById(ViewIds.medication_details_cbx_five_rights)).setChecked(true);
        draw(page.findViewById(ViewIds.medication_details_sv_staff));
        draw(page.findViewById(ViewIds.medication_details_sv_witness));
        AppTestSupport.tap(detail.findViewById(ViewIds.toolbar_btn_right));
        // One service run per drawn signature: the staff pad and the witness pad.
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.medication_updated), ShadowToast.getTextOfLatestToast());
        JsonObject ventolin = service.store.byId("medications", "m1");
        // The given dose is stored as the first entry of the record's medicationadministered
        // array.
        JsonObject dose = ventolin.getAsJsonArray("medicationadministered").get(0).getAsJsonObject();
        assertEquals("2 puffs", Store.text(dose, "dosage"));
        assertEquals("Max Fixit", Store.text(dose, "witness"));
        AttendanceTest.assertStored(Store.text(dose, "staffsignature"));
        AttendanceTest.assertStored(Store.text(dose, "witnesssignature"));

        // Given its one dose, the record is now among the completed.
        AppTestSupport.tap(list.findViewById(ViewIds.medication_list_ll_filter));
        // With its dose given the record counts as complete, so the completed filter now lists it
        // with the other completed records.
        pick(list, 1);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains("Ventolin") && AppTestSupport.texts(rows).contains("Eye drops"));
    }

    /** The parent fills in and signs Ava's medication form from her profile; her records then show it. */
    @Test
    public void parentSendsSignedMedicationForm() throws Exception {
        ChildDetailActivity child = ChildrenTest.openChildAsParent("Ava Citizen");
        ChildrenTest.childMenu(child, ViewIds.child_detail_menu_create_medication_record);
        MedicationFormActivity form = AppTestSupport.launch(MedicationFormActivity.class, AppTestSupport.nextStartedActivity());
        Spinner parents = form.findViewById(ViewIds.medication_spn_parent);
        // The parent spinner is filled asynchronously; one entry is expected for this child.
        AppTestSupport.idleUntil(() -> parents.getAdapter() != null && parents.getAdapter().getCount() == 1);
        fill(form, ViewIds.medication_edt_name, "Amoxicillin");
        fill(form, ViewIds.medication_edt_reason, "Ear infection");
        fill(form, ViewIds.medication_edt_last_administered, "2026-12-14");
        fill(form, ViewIds.medication_edt_expiry, "2026-12-24");
        // The first child of the administration list holds the fields of the first planned dose.
        View dose = ((ViewGroup) form.findViewById(ViewIds.medication_ll_admin)).getChildAt(0);
        ((EditText) dose.findViewById(ViewIds.medication_edt_dosage_administered)).setText("5 ml");
        ((EditText) dose.findViewById(ViewIds.medication_edt_method)).setText("Oral");
        ((EditText) dose.findViewById(ViewIds.medication_edt_tobe_administered)).setText("1:00 PM");
        // Signing the parent's pad and tapping send; the signature file is then uploaded by the
        // single file-upload run.
        AttendanceTest.signIn(form.findViewById(ViewIds.medication_sv_parent), form.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(form::isFinishing);
        assertEquals(form.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The new record is found by its medicine name, unique to this test.
        JsonObject sent = service.store.first("medications", record -> "Amoxicillin".equals(Store.text(record, "medicationname")));
        assertEquals("ch-ava", Store.text(sent, "childid"));
        assertEquals("Ear infection", Store.text(sent, "comments"));
        // The planned dose is stored as the first entry of tobeadministered, with the dosage typed
        // into the form.
        assertEquals("5 ml", Store.text(sent.getAsJsonArray("tobeadministered").get(0).getAsJsonObject(), "dosage"));
        AttendanceTest.assertStored(Store.text(sent, "parentsignature"));

        // The same profile screen is reused to open the child's records, which is where the new
        // form must show up.
        ChildrenTest.childMenu(child, ViewIds.child_detail_menu_view_medication_record);
        MedicationDetailActivity records = AppTestSupport.launch(MedicationDetailActivity.class, AppTestSupport.nextStartedActivity());
        ViewPager pager = records.findViewById(ViewIds.medication_detail_viewpager);
        // Three pages are waited for before the current page is checked for the new medicine.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(((MedicationPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem())
                .requireView()).contains("Amoxicillin"));
    }

    /** Tasks, "Medication reports": the list, once it shows its two incomplete records. */
    private static MedicationListActivity medicationList() throws Exception {
        // The Tasks row for medication reports yields the intent that opens the centre's
        // medication list.
        MedicationListActivity list = AppTestSupport.launch(MedicationListActivity.class, RollTest.tasksRow(R.string.medication_reports, R.id.item_listing_ll));
        RecyclerView rows = list.findViewById(ViewIds.medication_list_rv);
        // The two rows are the incomplete records shown by the list's default filter.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        return list;
    }

    /**
     * From the report's media row: the media editor opens the camera screen, whose gallery lists the
     * device's picture, picked; the editor hands it back to the report.
     */
    private static void attachPicture(InjuryReportActivity report, byte[] picture) throws Exception {
        // The device media store is installed before the picture is added, so the gallery can list
        // it.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("injury.jpg", picture);
        // Granting these permissions up front means the camera screen asks for none during the
        // test.
        shadowOf(report.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppTestSupport.tap(report.findViewById(ViewIds.injury_report_rl_media));
        // The media row starts the editor for a result; the editor in turn starts the camera
        // screen for a result.
        Intent editIntent = nextForResult(report, EditMediaActivity.class);
        EditMediaActivity edit = AppTestSupport.launch(EditMediaActivity.class, editIntent);
        Intent cameraIntent = nextForResult(edit, CameraActivity.class);
        // pickFromGallery picks the added picture from the camera screen's gallery on the editor's
        // behalf.
        AppTestSupport.pickFromGallery(edit, cameraIntent);
        AppTestSupport.tap(edit.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(edit::isFinishing);
        // The editor's result is handed to the report explicitly, since launched activities are
        // not linked.
        shadowOf(report).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Exactly one attached item proves the picked picture reached the report.
        assertEquals(1, report.getMediaList().size());
    }

    /** Signs the report's staff and witness pads, sends it (with its picture, no question is asked) and runs the uploads. */
    private static void send(InjuryReportActivity report) {
        // Both pads must be laid out and signed before sending, or the send would have nothing to
        // upload for them.
        draw(report.findViewById(ViewIds.injury_report_staff_sign));
        draw(report.findViewById(ViewIds.injury_report_witness_sign));
        AppTestSupport.tap(report.findViewById(ViewIds.toolbar_btn_filter));
        // Two signature runs cover the staff and witness pads; the file-upload run carries the
        // attached picture.
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.runService(FileUploadService.class);
    }

    /** Draws a stroke on the pad of that signature view, once it is laid out. */
    private static void draw(View signature) {
        View pad = signature.findViewById(ViewIds.signature_pad);
        // The pad is only drawn on once it has a non-zero width, that is, once layout has run.
        AppTestSupport.idleUntil(() -> pad.getWidth() > 0);
        RollTest.sign(pad);
    }

    /** Ticks the report's checklist box so named. */
    private static void check(InjuryReportActivity report, String name) {
        ViewGroup boxes = report.findViewById(ViewIds.injury_report_check_list_ll);
        // Every box whose label matches is ticked; a name that matches none ticks nothing and
        // raises no failure.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = boxes.getChildAt(i).findViewById(R.id.injury_check_box);
            // contentEquals compares the label's characters directly with the box's CharSequence
            // text.
            if (name.contentEquals(box.getText())) {
                box.setChecked(true);
            }
        }
    }

    private static void fill(Activity screen, int field, String value) {
        // Goes through the window's decor view, so one View-based version serves both activities
        // and fragment pages.
        fill(screen.getWindow().getDecorView(), field, value);
    }

    private static void fill(View screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    private static String text(Activity screen, int view) {
        // Casting to TextView also covers EditText fields, since EditText extends TextView.
        return ((android.widget.TextView) screen.findViewById(view)).getText().toString();
    }

    /** The next screen of that type started for a result (the record also holds screens started without one). */
    private static Intent nextForResult(Activity caller, Class<? extends Activity> type) {
        // A one-element array holds the found intent because the lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        AppTestSupport.idleUntil(() -> {
            // Each poll takes the next started-for-result entry off the shadow's record, so
            // entries for other classes are passed over and consumed.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
            next[0] = started == null ? null : started.intent;
            // Polling continues until an entry whose component is the wanted class turns up; that
            // intent is then returned.
            return next[0] != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        return next[0];
    }

    /** Picks that entry of the list or menu the screen last popped up. */
    private static void pick(Activity screen, int position) {
        // Waits for a popup window to exist, since the screen shows it after the tap that opened
        // it.
        AppTestSupport.idleUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
    }
}
