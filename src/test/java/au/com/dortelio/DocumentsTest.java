/*
 * Exercises documents, forms, excursion consent, in-app pages, curriculum programs and personal
 * document uploads through real activities under Robolectric. Staff screens are reached through
 * Tasks rows built by RollTest.tasksRow. Parent screens are reached by logging in through
 * AuthActivity and opening a drawer group. Robolectric does not start the next activity, so each
 * one is taken from AppTestSupport.nextStartedActivity and launched by hand, and screens that wait
 * for a result get it back through receiveResult. The private helpers at the end wrap these paths
 * and return only once the screen's list or fields have loaded, so a test can act on them at once.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity;
import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.updateprogram.UpdateProgramActivity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.forms.list.FormListActivity;
import standin.Store;

/** Documents and forms, excursions, in-app pages and curriculum programs, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentsTest extends StandInTest {
    /** The staff's Tasks "Forms" row lists the centre's forms. */
    @Test
    public void staffListsCentreForms() throws Exception {
        // containsAll lets the list hold other forms too, and their order is not checked.
        RecyclerView forms = openForms().findViewById(ViewIds.form_builder_rv);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(forms).containsAll(java.util.Arrays.asList("Sun safety consent", "Room feedback")));
    }

    /** A form is filled in for a child and submitted; the service keeps the answers. */
    @Test
    public void staffFillsInAndSubmitsForm() throws Exception {
        FormDetailsActivity form = openForm("Sun safety consent");
        ((EditText) form.findViewById(ViewIds.form_details_ln).findViewWithTag("Hat colour")).setText("Red");
        RecyclerView children = form.findViewById(ViewIds.form_details_rev_children);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(children).contains("Leo Citizen"));
        // Ticks the child's checkbox in the children list below the fields. The ticked children
        // are sent with the answers.
        AppTestSupport.tap(PostsTest.row(children, "Leo Citizen").findViewById(ViewIds.item_form_details_cbx_select_children));
        // This button sends the form. A success toast and the activity finishing mark the send as
        // done.
        AppTestSupport.tap(form.findViewById(ViewIds.form_details_btn_sign_in));
        AppTestSupport.idleUntil(form::isFinishing);
        assertEquals(form.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = service.store.first("formanswers", record -> true);
        assertEquals("f1", Store.text(stored, "formid"));
        // formdata keeps the fields in order and adds the ticked children's names as a final
        // Children entry, while childrenid holds their ids.
        assertEquals("[{\"Hat colour\":\"Red\"},{\"Sunscreen allowed\":\"No\"},{\"Children\":\"Leo Citizen\"}]", stored.get("formdata").toString());
        assertEquals("[\"ch-leo\"]", stored.get("childrenid").toString());
    }

    /** The parent's drawer opens a form too; a required answer left empty stops it from being sent. */
    @Test
    public void formWithEmptyRequiredFieldIsRefused() throws Exception {
        // Here the form is reached from the parent's Forms drawer group rather than Tasks. Waiting
        // for more than one child view means its fields have been built before sending.
        RecyclerView menu = drawerGroup(parentHome(), "Forms", "Room feedback");
        AppTestSupport.tap(PostsTest.row(menu, "Room feedback"));
        FormDetailsActivity form = AppTestSupport.launch(FormDetailsActivity.class, AppTestSupport.nextStartedActivity());
        LinearLayout fields = form.findViewById(ViewIds.form_details_ln);
        AppTestSupport.idleUntil(() -> fields.getChildCount() > 1);
        AppTestSupport.tap(form.findViewById(ViewIds.form_details_btn_sign_in));
        AppTestSupport.idleUntil(() -> form.getString(R.string.please_fill_all_required_field).equals(ShadowToast.getTextOfLatestToast()));
        // A required field left empty stops the send before the service is called, so no answer
        // record is stored.
        assertEquals(0, service.store.all("formanswers").size());
    }

    /** The staff's Tasks "Staff document" row lists the centre's staff documents by folder. */
    @Test
    public void staffBrowsesStaffDocuments() throws Exception {
        RecyclerView documents = openStaffDocuments().findViewById(R.id.document_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(documents).containsAll(java.util.Arrays.asList("Policies", "Code of conduct", "Child protection")));
        // A notification about a staff document opens it.
        service.store.all("notifications").add(com.google.gson.JsonParser.parseString("{\"_id\": {\"$oid\": \"n9\"}, \"userid\": \"u-staff\", "
                + "\"centreid\": \"c1\", \"title\": \"New document\", \"notification\": \"Please read Child protection.\", \"action\": \"staffdocuments\", "
                + "\"staffdocuments\": \"sd2\", \"createddate\": {\"$date\": 1765700000000}, \"scheduledate\": {\"$date\": 1765700000000}, \"read\": true}"));
        // The notification is added as read after seeding, and tab 1 of the clock screen shows it
        // first. Its action and staffdocuments fields send the tap to document sd2.
        RecyclerView notifications = NotificationsTest.clockTab(PostsTest.staffHome(), 1);
        AppTestSupport.tap(notifications.getChildAt(0).findViewById(ViewIds.item_notification_cv));
        DocumentDetailActivity detail = AppTestSupport.launch(DocumentDetailActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idleUntil(() -> "Child protection".equals(((TextView) detail.findViewById(R.id.toolbar_txt_title)).getText().toString()));
        // It shows its file and is acknowledged from there.
        assertTrue(detail.findViewById(R.id.document_detail_btn_open_browser).isShown());
        // On this page toolbar_btn_filter is the acknowledge button. The document's track array
        // gains one entry under the staff's id.
        AppTestSupport.tap(detail.findViewById(R.id.toolbar_btn_filter));
        AppTestSupport.idleUntil(() -> service.store.byId("staffdocuments", "sd2").getAsJsonArray("track").size() == 1);
        assertEquals("u-staff", Store.text(service.store.byId("staffdocuments", "sd2").getAsJsonArray("track").get(0).getAsJsonObject(), "staffid"));
    }

    /** The parent reads a useful document from the drawer and acknowledges it. */
    @Test
    public void parentReadsAndAcknowledgesUsefulDocument() throws Exception {
        DocumentDetailActivity detail = openUsefulDocument("Sun protection policy");
        assertEquals("Sun protection policy", ((TextView) detail.findViewById(R.id.toolbar_txt_title)).getText().toString());
        AppTestSupport.tap(detail.findViewById(R.id.toolbar_btn_filter));
        AppTestSupport.idleUntil(() -> detail.getString(R.string.document_acknowledged).equals(ShadowToast.getTextOfLatestToast()));
        // The acknowledge button is GONE once the parent has acknowledged. The parent's track
        // entry is keyed by userid, while staff entries use staffid.
        assertEquals(View.GONE, detail.findViewById(R.id.toolbar_btn_filter).getVisibility());
        JsonObject track = service.store.byId("policies", "pol1").getAsJsonArray("track").get(0).getAsJsonObject();
        assertEquals("u-parent", Store.text(track, "userid"));
    }

    /** A staff document's questions are answered; the answers go with the acknowledgement. */
    @Test
    public void staffAnswersDocumentQuestions() throws Exception {
        RecyclerView documents = openStaffDocuments().findViewById(R.id.document_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(documents).contains("Code of conduct"));
        AppTestSupport.tap(PostsTest.row(documents, "Code of conduct").findViewById(R.id.item_document_cl_content));
        DocumentDetailActivity detail = AppTestSupport.launch(DocumentDetailActivity.class, AppTestSupport.nextStartedActivity());
        // For a document with questions, acknowledging opens the questions screen instead of
        // writing at once.
        AppTestSupport.tap(detail.findViewById(R.id.toolbar_btn_filter));
        DocumentQuestionActivity questions = AppTestSupport.launch(DocumentQuestionActivity.class, AppTestSupport.nextStartedActivity());
        LinearLayout rows = questions.findViewById(R.id.document_question_ll_quests);
        // There are two question rows and only the first switch is turned on, so the stored
        // answers read yes then no. The note is added as a final Comments/Feedback answer.
        assertEquals(2, rows.getChildCount());
        ((SwitchCompat) rows.getChildAt(0).findViewById(R.id.item_document_question_ans)).setChecked(true);
        ((EditText) questions.findViewById(R.id.document_question_edt_note)).setText("All clear.");
        AppTestSupport.tap(questions.findViewById(R.id.toolbar_btn_right));
        AppTestSupport.idleUntil(questions::isFinishing);
        JsonObject track = service.store.byId("staffdocuments", "sd1").getAsJsonArray("track").get(0).getAsJsonObject();
        assertEquals("u-staff", Store.text(track, "staffid"));
        assertEquals("[{\"question\":\"I have read the code of conduct\",\"answer\":\"yes\"},{\"question\":\"I know whom to tell about a concern\",\"answer\":\"no\"},"
                + "{\"question\":\"Comments/Feedback\",\"answer\":\"All clear.\"}]", track.get("responses").toString());
    }

    /** Feedback on a useful document is sent from its page; a blank one is refused first. */
    @Test
    public void parentGivesFeedbackOnDocument() throws Exception {
        DocumentDetailActivity detail = openUsefulDocument("Fees policy");
        // The document page's right toolbar button opens the feedback screen for that document.
        AppTestSupport.tap(detail.findViewById(R.id.toolbar_btn_right));
        FeedbackActivity feedback = AppTestSupport.launch(FeedbackActivity.class, AppTestSupport.nextStartedActivity());
        EditText comment = feedback.findViewById(R.id.feedback_edt_comment);
        AppTestSupport.tap(feedback.findViewById(R.id.toolbar_btn_right));
        // The field shows its error icon only.
        AppTestSupport.idleUntil(() -> comment.getCompoundDrawables()[2] != null);
        assertEquals(0, service.store.all("feedbacks").size());
        comment.setText("Could fees be paid fortnightly?");
        // The toolbar's button takes one tap in 400 ms.
        Thread.sleep(450);
        AppTestSupport.tap(feedback.findViewById(R.id.toolbar_btn_right));
        AppTestSupport.idleUntil(feedback::isFinishing);
        JsonObject stored = service.store.first("feedbacks", record -> true);
        // itemid pol2 ties the feedback to the fees document that was opened.
        assertEquals("pol2", Store.text(stored, "itemid"));
        assertEquals("Could fees be paid fortnightly?", Store.text(stored, "feedback"));
    }

    /** The parent opens an excursion from the drawer, picks a child, signs and sends the consent. */
    @Test
    public void parentSignsExcursionConsent() throws Exception {
        RecyclerView menu = drawerGroup(parentHome(), "Forms", "Zoo visit");
        AppTestSupport.tap(PostsTest.row(menu, "Zoo visit"));
        ExcursionActivity excursion = AppTestSupport.launch(ExcursionActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idleUntil(() -> "Zoo visit".equals(((TextView) excursion.findViewById(R.id.excursion_tv_title)).getText().toString()));
        AppTestSupport.tap(excursion.findViewById(R.id.excursion_edt_child_name));
        // The child picker is an AppCompat AlertDialog list. The item's view comes from the
        // adapter so that performItemClick has a view to pass for position 1.
        ListView children = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);
        assertEquals("Leo Citizen", ((EditText) excursion.findViewById(R.id.excursion_edt_child_name)).getText().toString());
        ((EditText) excursion.findViewById(R.id.excursion_edt_parent_phone)).setText("0400 000 001");
        ((EditText) excursion.findViewById(R.id.excursion_edt_emergency_name)).setText("Sue Citizen");
        ((EditText) excursion.findViewById(R.id.excursion_edt_emergency_phone)).setText("0400 000 002");
        ((EditText) excursion.findViewById(R.id.excursion_edt_emergency_rel)).setText("Aunt");
        // RollTest.sign draws on the pad. On submit the signature goes to SignatureUploadService,
        // which the test runs itself, and the stored permission then holds an image path.
        RollTest.sign(excursion.findViewById(R.id.signature_pad));
        AppTestSupport.tap(excursion.findViewById(R.id.excursion_btn_submit));
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(() -> service.store.byId("excursions", "x1").getAsJsonArray("parentpermission").size() == 1);
        JsonObject permission = service.store.byId("excursions", "x1").getAsJsonArray("parentpermission").get(0).getAsJsonObject();
        assertEquals("Leo Citizen", Store.text(permission, "children"));
        assertEquals("Sue Citizen", Store.text(permission, "emergencycontact"));
        assertTrue(Store.text(permission, "signature").contains("/image/sunnyhill/"));
        // The upload confirmation appears in a dialog, so the texts under its window's decor view
        // are searched for the message.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(excursion.getString(R.string.excursion_uploaded_msg)));
    }

    /** A page of the drawer (the subsidy calculator) opens in the app's browser with its address. */
    @Test
    public void parentOpensPageInApp() throws Exception {
        RecyclerView menu = drawerGroup(parentHome(), "Family account", "CCS calculator");
        AppTestSupport.tap(PostsTest.row(menu, "CCS calculator"));
        Intent intent = AppTestSupport.nextStartedActivity();
        // The address travels as the intent_web_url extra, and the WebView loads it unchanged.
        assertEquals("https://www.childcare-portal.example/app/subsidy-calculator.aspx", intent.getStringExtra("intent_web_url"));
        WebViewActivity page = AppTestSupport.launch(WebViewActivity.class, intent);
        assertEquals("https://www.childcare-portal.example/app/subsidy-calculator.aspx",
                shadowOf((WebView) page.findViewById(R.id.web_view_wv)).getLastLoadedUrl());
    }

    /** The staff's Tasks "Curriculum program" row lists the centre's programs. */
    @Test
    public void staffBrowsesCurriculumPrograms() throws Exception {
        RecyclerView programs = openCurriculum().findViewById(R.id.curriculum_program_rv);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(programs).containsAll(java.util.Arrays.asList("Under the sea", "Garden growers", "Holiday club")));
    }

    /** An activity of a program is marked complete and evaluated; the program shows the evaluation. */
    @Test
    public void staffCompletesAndEvaluatesActivity() throws Exception {
        ProgramDetailActivity detail = openProgram();
        RecyclerView activities = detail.findViewById(R.id.program_detail_rv);
        // Tapping the activity's click area marks the first Monday activity of program pr1 as
        // complete.
        AppTestSupport.tap(PostsTest.row(activities, "Paint a coral reef.").findViewById(R.id.item_program_detail_view_click));
        AppTestSupport.idleUntil(() -> detail.getString(R.string.recorded).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject art = service.store.byId("programs", "pr1").getAsJsonArray("monday").get(0).getAsJsonObject();
        assertTrue(art.get("completed").getAsBoolean());
        // The evaluation button opens a dialog, and its OK button saves the typed text to the
        // activity.
        AppTestSupport.tap(PostsTest.row(activities, "Paint a coral reef.").findViewById(R.id.item_curriculum_btn_evaluation));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_program_evaluation_edt)).setText("Loved the colours.");
        AppTestSupport.tap(dialog.findViewById(R.id.dialog_program_evaluation_btn_ok));
        // The row shows the evaluation label, a colon, a space and the saved text.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(activities).contains(detail.getString(R.string.evaluation) + ": Loved the colours."));
        // art was read before the evaluation was saved. This check passes only if the store
        // updates that same object in place rather than replacing it.
        assertEquals("Loved the colours.", Store.text(art, "evaluation"));
    }

    /** The program's evaluation and reflection are updated from its page. */
    @Test
    public void staffUpdatesProgramEvaluation() throws Exception {
        ProgramDetailActivity detail = openProgram();
        // The program page's right toolbar button opens the update screen.
        AppTestSupport.tap(detail.findViewById(R.id.toolbar_btn_right));
        UpdateProgramActivity update = AppTestSupport.launch(UpdateProgramActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) update.findViewById(R.id.btnUpdateProgramEvaluation)).setText("The children knew ten sea creatures.");
        ((EditText) update.findViewById(R.id.btnUpdateProgramReflection)).setText("More water play next week.");
        AppTestSupport.tap(update.findViewById(R.id.toolbar_btn_right));
        AppTestSupport.idleUntil(update::isFinishing);
        assertEquals(update.getString(R.string.program_evaluation_updated), ShadowToast.getTextOfLatestToast());
        JsonObject program = service.store.byId("programs", "pr1");
        assertEquals("The children knew ten sea creatures.", Store.text(program, "programevaluation"));
        // programreflection is an array, and the new reflection is its first entry.
        assertEquals("More water play next week.", Store.text(program.getAsJsonArray("programreflection").get(0).getAsJsonObject(), "reflection"));
    }

    /** The drawer's custom program opens in the app's browser, a portal program in the browser, each with the code's address. */
    @Test
    public void parentOpensCustomAndPortalPrograms() throws Exception {
        FragmentActivity home = parentHome();
        RecyclerView menu = drawerGroup(home, "Curriculum program", "Holiday club");
        AppTestSupport.tap(PostsTest.row(menu, "Holiday club"));
        Intent custom = AppTestSupport.nextStartedActivity();
        // A custom program opens WebViewActivity with an address that carries the program and
        // centre ids.
        assertEquals(WebViewActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("https://www.app.example/custom/programs/custom.aspx?q=pr3&cId=c1&type=parent", custom.getStringExtra("intent_web_url"));
        AppTestSupport.tap(PostsTest.row(menu, "Portal program"));
        Intent portal = AppTestSupport.nextStartedActivity();
        // A portal program goes out as ACTION_VIEW to the outside browser. Its address ends with
        // the parent's token read from the users record.
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals(Uri.parse("https://portal.app.example/parents/program.aspx?programId=pr4&centreId=c1&pId=u-parent&tkn="
                + Store.text(service.store.byId("users", "u-parent"), "token")), portal.getData());
    }

    /** From Tasks' "more" menu, My documents: a personal document is uploaded to storage and joins the list. */
    @Test
    public void staffUploadsPersonalDocument() throws Exception {
        // Staff login lands on Tasks. The more button is awaited before the menu fragment is
        // searched for.
        Activity tasks = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        AppTestSupport.idleUntil(() -> tasks.findViewById(R.id.report_listing_imv_more) != null);
        // Finds the TeldaDexFragment among the activity's fragments so that its optionPopup field
        // can be driven directly. Item 0 opens the personal document list.
        app.teldadex.TeldaDexFragment menu = (app.teldadex.TeldaDexFragment) ((FragmentActivity) tasks).getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof app.teldadex.TeldaDexFragment).findFirst().get();
        AppTestSupport.tap(tasks.findViewById(R.id.report_listing_imv_more));
        AppTestSupport.idleUntil(() -> menu.optionPopup.isShowing());
        menu.optionPopup.performItemClick(0);
        DocumentActivity list = AppTestSupport.launch(DocumentActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView documents = list.findViewById(R.id.document_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(documents).containsAll(java.util.Arrays.asList("First aid certificate", "Working with children check")));
        AppTestSupport.tap(list.findViewById(R.id.toolbar_btn_right));
        Intent addIntent = AppTestSupport.nextStartedActivity();
        au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity add = AppTestSupport.launch(au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.staff_add_document_item_edt_title)).setText("CPR refresher");
        ((EditText) add.findViewById(R.id.staff_add_document_item_edt_des)).setText("Done in December.");
        // install must come before addImage, because install clears the file list. The two bytes
        // written here are later compared with the uploaded copy.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("certificate.jpg", new byte[]{7, 7});
        // Granting these permissions up front lets the media flow go on without permission
        // prompts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppTestSupport.tap(add.findViewById(R.id.staff_add_document_rl_media));
        // The media tap starts an activity for a result, and pickFromGallery answers that request
        // with the image just added.
        Intent cameraIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        AppTestSupport.pickFromGallery(add, cameraIntent);
        AppTestSupport.tap(add.findViewById(R.id.toolbar_btn_right));
        // FileUploadService is run by hand. The add screen finishes only after the upload
        // completes.
        AppTestSupport.runService(au.com.dortelio.services.FileUploadService.class);
        AppTestSupport.idleUntil(add::isFinishing);
        JsonObject stored = service.store.first("personaldocuments", record -> "CPR refresher".equals(Store.text(record, "title")));
        assertEquals("u-staff", Store.text(stored, "userid"));
        // mediaurl names the uploaded file, and PostsTest.stored reads its bytes back so they can
        // be checked against what was put in the media store.
        assertTrue(java.util.Arrays.equals(new byte[]{7, 7}, PostsTest.stored(Store.text(stored, "mediaurl"))));
        // The list is handed RESULT_OK for its add request, after which it shows the new document.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(documents).contains("CPR refresher"));
    }

    private static FragmentActivity parentHome() throws Exception {
        return (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
    }

    /** The home screen's drawer with that group opened, once it shows the item. */
    private static RecyclerView drawerGroup(FragmentActivity home, String group, String item) {
        // Waits for the group header before tapping it, then waits for the item, because a group
        // expands in place within the same list.
        RecyclerView menu = ChildrenTest.openDrawer(home);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(group));
        AppTestSupport.tap(PostsTest.row(menu, group));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(item));
        return menu;
    }

    /** The parent's drawer, Centre, Useful documents, that document: its page. */
    private static DocumentDetailActivity openUsefulDocument(String title) throws Exception {
        FragmentActivity home = parentHome();
        // The group item is matched by the useful_document string resource rather than literal
        // text.
        RecyclerView menu = drawerGroup(home, "Centre", home.getString(R.string.useful_document));
        AppTestSupport.tap(PostsTest.row(menu, home.getString(R.string.useful_document)));
        DocumentActivity list = AppTestSupport.launch(DocumentActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView documents = list.findViewById(R.id.document_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(documents).contains(title));
        AppTestSupport.tap(PostsTest.row(documents, title).findViewById(R.id.item_document_cl_content));
        return AppTestSupport.launch(DocumentDetailActivity.class, AppTestSupport.nextStartedActivity());
    }

    private static DocumentActivity openStaffDocuments() throws Exception {
        return AppTestSupport.launch(DocumentActivity.class, RollTest.tasksRow(R.string.staff_document, R.id.item_listing_ll));
    }

    private static CurriculumActivity openCurriculum() throws Exception {
        return AppTestSupport.launch(CurriculumActivity.class, RollTest.tasksRow(R.string.curriculum_program, R.id.item_listing_ll));
    }

    /** Tasks, Curriculum program, "Under the sea": its page once its activities show. */
    private static ProgramDetailActivity openProgram() throws Exception {
        // Waiting for the program's name ensures the list has loaded before the row is looked up.
        RecyclerView programs = openCurriculum().findViewById(R.id.curriculum_program_rv);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(programs).contains("Under the sea"));
        AppTestSupport.tap(PostsTest.row(programs, "Under the sea").findViewById(R.id.item_curriculum_ll));
        ProgramDetailActivity detail = AppTestSupport.launch(ProgramDetailActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView activities = detail.findViewById(R.id.program_detail_rv);
        // Returns only once the program's first activity shows, so callers can tap activity rows
        // at once.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(activities).contains("Paint a coral reef."));
        return detail;
    }

    private static FormListActivity openForms() throws Exception {
        return AppTestSupport.launch(FormListActivity.class, RollTest.tasksRow(R.string.forms, R.id.item_listing_ll));
    }

    /** Tasks, Forms, the form so named: its screen once its fields are built. */
    private static FormDetailsActivity openForm(String name) throws Exception {
        // The list of forms must show the name before its row is tapped.
        RecyclerView forms = openForms().findViewById(ViewIds.form_builder_rv);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(forms).contains(name));
        AppTestSupport.tap(PostsTest.row(forms, name));
        FormDetailsActivity form = AppTestSupport.launch(FormDetailsActivity.class, AppTestSupport.nextStartedActivity());
        LinearLayout fields = form.findViewById(ViewIds.form_details_ln);
        // More than one child view in the fields layout means the form's fields have been built.
        AppTestSupport.idleUntil(() -> fields.getChildCount() > 1);
        return form;
    }
}
