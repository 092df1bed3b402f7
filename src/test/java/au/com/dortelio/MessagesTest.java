/*
 * Drives the notification, calendar, event, message-board, newsletter and news screens through
 * their real views, then checks the intents they start and the records in service.store. Tests
 * that need admin rights call makeStaffAdmin first, because it changes the seeded user record that
 * the screens read. Screens started by a tap are launched by the test from the recorded intents.
 * When the board starts AddMessageActivity for a result, the test runs FileUploadService itself
 * and hands the result back with receiveResult, because nothing else delivers it. Send taps wait
 * past the button's throttle, and popup menu items are chosen through the menu's recorded click
 * listener.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.resources2.ViewIds;
import app.teldadex.TeldaDexFragment;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.newsletter.NewsletterActivity;
import au.com.dortelio.ui.parentnews.ParentNewsActivity;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.ui.viewpdf.ViewPdfUrlActivity;
import standin.Store;

/** Push notifications, events, the staff message board, newsletters and news, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest extends StandInTest {
    /** The centre's admin sends a push notification to all parents from the Clock tab; an empty one is not sent. */
    @Test
    public void adminPushesNotificationToParents() throws Exception {
        // The admin flag must be in the store before staffHome signs in, so the screens see the
        // user as admin.
        makeStaffAdmin();
        MainActivity main = PostsTest.staffHome();
        AppTestSupport.tap(main.findViewById(R.id.main_bottom_btn_clock));
        // The Clock tab's content appears only after the tap, so the test waits for its add
        // button.
        AppTestSupport.idleUntil(() -> main.findViewById(ViewIds.notifications_btn_add) != null);
        AppTestSupport.tap(main.findViewById(ViewIds.notifications_btn_add));
        PushNotificationActivity push = AppTestSupport.launch(PushNotificationActivity.class, AppTestSupport.nextStartedActivity());
        EditText message = push.findViewById(ViewIds.push_edt_msg);
        // The message field is still empty on this send, so the screen must refuse it.
        send(push);
        assertRefused(message);
        message.setText("The centre closes at 3pm today.");
        AppTestSupport.tap(push.findViewById(ViewIds.push_rl_for));
        // The recipient control opens a popup menu, and "all parents" is chosen from it.
        pick(R.id.push_for_all_parents);
        send(push);
        // Sending asks for confirmation, and button1 is the dialog's positive button.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(push::isFinishing);
        JsonObject sent = service.store.first("notifications", record -> "The centre closes at 3pm today.".equals(Store.text(record, "notification")));
        // The notification record is addressed to the seeded parent.
        assertEquals("u-parent", Store.text(sent, "userid"));
        // Only one push record exists, so the refused empty send stored nothing.
        assertEquals(1, service.store.find("notifications", record -> "push".equals(Store.text(record, "action"))).size());
    }

    /** The calendar's PDF button opens the centre's calendar PDF from the service's address. */
    @Test
    public void parentOpensCalendarPdf() throws Exception {
        Activity home = parentCalendar();
        // The PDF button is the toolbar button of the fragment in activity_container, not of the
        // activity, so it is looked up in that fragment's view.
        View pdf = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView()
                .findViewById(ViewIds.toolbar_btn_right);
        // The button becomes visible some time after the calendar opens, so the test waits before
        // tapping it.
        AppTestSupport.idleUntil(() -> pdf.getVisibility() == View.VISIBLE);
        AppTestSupport.tap(pdf);
        Intent viewer = AppTestSupport.nextStartedActivity();
        assertEquals(ViewPdfUrlActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the calendar address under the extra key it reads.
        assertEquals("https://portal.app.example/sunnyhill/events/calendar.pdf", viewer.getStringExtra("payslip_view_pdf_url"));
    }

    /** The parent opens an event from the calendar and answers that three of them are going. */
    @Test
    public void parentAnswersEventFromCalendar() throws Exception {
        JsonObject today = new JsonObject();
        // The event's start and end are set to now, in the {"$date": millis} form the record uses,
        // so the event lies on the current day. This must happen before parentCalendar loads the
        // events.
        today.addProperty("$date", System.currentTimeMillis());
        service.store.byId("events", "e1").add("startdate", today);
        service.store.byId("events", "e1").add("enddate", today);
        Activity home = parentCalendar();
        RecyclerView events = home.findViewById(ViewIds.calendar_recycler_view);
        AppTestSupport.idleUntil(() -> events.getChildCount() > 0);
        AppTestSupport.tap(PostsTest.row(events, "Christmas concert").findViewById(ViewIds.item_event_ll));
        EventDetailActivity event = AppTestSupport.launch(EventDetailActivity.class, AppTestSupport.nextStartedActivity());
        // event is set only once the detail has loaded, so the test waits for it before reading
        // the screen.
        AppTestSupport.idleUntil(() -> event.event != null);
        assertTrue(AppTestSupport.texts(event.getWindow().getDecorView()).contains("Families are welcome to the children's concert in the garden."));
        AppTestSupport.tap(event.findViewById(ViewIds.event_detail_btn_going));
        android.app.Dialog count = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) count.findViewById(ViewIds.dialog_rsvp_spn_people)).setSelection(2);
        // Spinner position 2 gives three people, which the stored numbersattending confirms.
        AppTestSupport.tap(count.findViewById(ViewIds.dialog_rsvp_btn_ok));
        AppTestSupport.idleUntil(() -> event.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject rsvp = service.store.first("rsvps", record -> "e1".equals(Store.text(record, "eventid")));
        assertEquals("u-parent", Store.text(rsvp, "parentid"));
        // The "going" button is stored as the answer "Going".
        assertEquals("Going", Store.text(rsvp, "attending"));
        assertEquals(3, rsvp.get("numbersattending").getAsInt());
    }

    /** The admin reads the message board, filters the unread, searches, marks one read, pins, comments, deletes a comment and a message. */
    @Test
    public void adminUsesMessageBoard() throws Exception {
        makeStaffAdmin();
        MessageListActivity board = openBoard();
        RecyclerView list = board.findViewById(ViewIds.message_list_recycler_view);
        // The test waits for both seeded messages before filtering.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Only Max's message is unread.
        AppTestSupport.tap(board.findViewById(ViewIds.message_list_tv_filter));
        // The unread filter leaves only the message not yet read by this user.
        pick(R.id.item_unread_message);
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        AppTestSupport.tap(PostsTest.row(list, "The back gate latch is fixed.").findViewById(ViewIds.view_message_tv_read));
        // readconfirmation may be absent until the first read, so has() is checked before the
        // array's size.
        AppTestSupport.idleUntil(() -> service.store.byId("staffmessages", "sm2").has("readconfirmation")
                && service.store.byId("staffmessages", "sm2").getAsJsonArray("readconfirmation").size() == 1);
        SearchView search = board.findViewById(ViewIds.message_list_search_view);
        search.getSearchView().setText("staff meeting");
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs on the keyboard action, and one message matches.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 && AppTestSupport.texts(list).contains("The staff meeting moves to Thursday at 4pm."));
        // Pinned, Sam's message is listed first once the board reloads.
        messageMenu(list, "The staff meeting moves to Thursday at 4pm.", R.id.view_message_option_pin);
        // Pinning reloads the board, so the test waits for the pinned icon on the row found again
        // by its text.
        AppTestSupport.idleUntil(() -> PostsTest.row(list, "The staff meeting moves to Thursday at 4pm.").findViewById(ViewIds.view_message_imv_pinned).isShown());
        assertTrue(service.store.byId("staffmessages", "sm1").get("pinned").getAsBoolean());
        // The row is looked up again after the reload so that its comment field and buttons belong
        // to the current view.
        View sam = PostsTest.row(list, "The staff meeting moves to Thursday at 4pm.");
        ((EditText) sam.findViewById(ViewIds.add_comment_edt_message)).setText("See you there.");
        AppTestSupport.tap(sam.findViewById(ViewIds.add_comment_btn_send));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(sam.findViewById(ViewIds.view_message_ll_comments)).contains("See you there."));
        // The comment is the first one on this message in the store.
        assertEquals("See you there.", Store.text(service.store.byId("staffmessages", "sm1").getAsJsonArray("messagecomments").get(0).getAsJsonObject(), "comment"));
        AppTestSupport.tap(sam.findViewById(ViewIds.item_message_comment_btn_delete));
        // Deleting a comment asks for confirmation, and button1 confirms it.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> service.store.byId("staffmessages", "sm1").getAsJsonArray("messagecomments").size() == 0);
        messageMenu(list, "The staff meeting moves to Thursday at 4pm.", R.id.view_message_option_delete);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // After the delete, byId returns null for the message.
        AppTestSupport.idleUntil(() -> service.store.byId("staffmessages", "sm1") == null);
        // Both the adapter and the laid-out children are checked so that no leftover row remains
        // on screen.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
    }

    /** A staff member posts a message to the board and edits it; an empty message is not sent. */
    @Test
    public void staffPostsAndEditsMessage() throws Exception {
        MessageListActivity board = openBoard();
        RecyclerView list = board.findViewById(ViewIds.message_list_recycler_view);
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // On the board, the right toolbar button starts the add screen for a result.
        AppTestSupport.tap(board.findViewById(ViewIds.toolbar_btn_right));
        Intent adding = nextForResult(board);
        AddMessageActivity add = AppTestSupport.launch(AddMessageActivity.class, adding);
        // The message is still empty, so this send is refused and the error icon is checked.
        send(add);
        assertRefused(add.findViewById(ViewIds.add_message_edt_text));
        // postMessage hands the add screen's result back to the board, which then reloads and
        // shows three messages.
        postMessage(board, adding, add, "Please tidy the art room.");
        JsonObject posted = service.store.first("staffmessages", record -> "Please tidy the art room.".equals(Store.text(record, "post")));
        assertEquals("u-staff", Store.text(posted, "userid"));
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The edit option starts the same add screen for a result, filled with the message's
        // current text.
        messageMenu(list, "Please tidy the art room.", R.id.view_message_option_edit);
        Intent editing = nextForResult(board);
        AddMessageActivity edit = AppTestSupport.launch(AddMessageActivity.class, editing);
        assertEquals("Please tidy the art room.", ((EditText) edit.findViewById(ViewIds.add_message_edt_text)).getText().toString());
        postMessage(board, editing, edit, "Please tidy the art room by Friday.");
        // The edit updates the record with the same id, so no new message is created.
        assertEquals("Please tidy the art room by Friday.", Store.text(service.store.byId("staffmessages", Store.idOf(posted)), "post"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(list).contains("Please tidy the art room by Friday."));
    }

    /** Staff open the centre's newsletters from Settings; opening one is tracked and shows its PDF. */
    @Test
    public void staffReadsNewsletter() throws Exception {
        MainActivity main = PostsTest.staffHome();
        AppTestSupport.tap(main.findViewById(R.id.main_bottom_btn_setting));
        // The Settings tab's content appears only after the tap, so the test waits for the
        // newsletter button.
        AppTestSupport.idleUntil(() -> main.findViewById(ViewIds.setting_btn_newsletter) != null);
        AppTestSupport.tap(main.findViewById(ViewIds.setting_btn_newsletter));
        NewsletterActivity newsletters = AppTestSupport.launch(NewsletterActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView list = newsletters.findViewById(ViewIds.newsletter_recycler_view);
        // The test waits until both seeded newsletters are laid out.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(list, "December newsletter"));
        Intent viewer = AppTestSupport.nextStartedActivity();
        assertEquals("https://portal.app.example/sunnyhill/newsletters/december.pdf", viewer.getStringExtra("payslip_view_pdf_url"));
        // The read record is written asynchronously after the viewer starts, so the test polls the
        // store for it.
        AppTestSupport.idleUntil(() -> service.store.first("newsletterreads", record -> "nl2".equals(Store.text(record, "newsletterid"))) != null);
    }

    /** The parent opens the parenting news from the drawer; an article opens through the redirect page. */
    @Test
    public void parentReadsParentingNews() throws Exception {
        FragmentActivity home = (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView menu = ChildrenTest.openDrawer(home);
        // Choosing each drawer heading reveals the entries under it, so the test waits for each
        // entry before tapping it.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("News/Newsletters"));
        AppTestSupport.tap(PostsTest.row(menu, "News/Newsletters"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Parent news"));
        AppTestSupport.tap(PostsTest.row(menu, "Parent news"));
        ParentNewsActivity news = AppTestSupport.launch(ParentNewsActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView articles = news.findViewById(ViewIds.parent_news_recycler_view);
        AppTestSupport.idleUntil(() -> articles.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(articles, "Healthy lunchboxes"));
        Intent page = AppTestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The article opens through a redirect page that gets the article's address, type and
        // centre id in its query.
        assertTrue(page.getStringExtra("intent_web_url").contains("q=https://www.app-host.example/parentingnews/lunchboxes/&type=parentingnews&cId=c1"));
    }

    /** Staff open the early-years news from the Tasks "more" menu. */
    @Test
    public void staffReadsEarlyYearsNews() throws Exception {
        FragmentActivity tasks = (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        // After sign-in, staff land on Tasks, and the more button appears once that screen is
        // built.
        AppTestSupport.idleUntil(() -> tasks.findViewById(ViewIds.report_listing_imv_more) != null);
        AppTestSupport.tap(tasks.findViewById(ViewIds.report_listing_imv_more));
        // The fragment is found by type because it owns optionPopup.
        TeldaDexFragment fragment = (TeldaDexFragment) tasks.getSupportFragmentManager().getFragments().stream()
                .filter(TeldaDexFragment.class::isInstance).findFirst().get();
        AppTestSupport.idleUntil(() -> fragment.optionPopup.isShowing());
        // Position 3 is the entry that opens CalveLixActivity.
        fragment.optionPopup.performItemClick(3);
        CalveLixActivity news = AppTestSupport.launch(CalveLixActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView posts = news.findViewById(ViewIds.staff_news_recycler_view);
        // The test waits until both seeded posts are laid out.
        AppTestSupport.idleUntil(() -> posts.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(posts).contains("Sun safety this summer"));
    }

    /** The seeded staff member is the centre's admin (who may push notifications and pin messages). */
    private void makeStaffAdmin() {
        // This changes the seeded user in place, so it must run before the sign-in that reads it.
        service.store.byId("users", "u-staff").addProperty("stafftype", "admin");
    }

    /** The parent's Calendar tab, once its events have come. */
    private static Activity parentCalendar() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_calendar));
        // The calendar list exists only once the tab's content has loaded.
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.calendar_recycler_view) != null);
        return home;
    }

    /** The staff message board from its Tasks row. */
    private static MessageListActivity openBoard() throws Exception {
        return AppTestSupport.launch(MessageListActivity.class, RollTest.tasksRow(R.string.staff_message_board, R.id.item_listing_ll));
    }

    /** Taps the screen's send button, which takes one tap in 400 ms (real time). */
    private static void send(Activity screen) throws InterruptedException {
        // A 450 ms wait clears the 400 ms gap, and the idle afterwards runs the click's posted
        // work.
        Thread.sleep(450);
        AppTestSupport.tap(screen.findViewById(ViewIds.toolbar_btn_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The field shows its error icon (the code checks it before sending). */
    private static void assertRefused(EditText field) {
        // Index 2 is the end drawable, where the field's error icon is placed.
        assertNotNull(field.getCompoundDrawables()[2]);
    }

    /** The next screen the board started for a result (earlier starts for results are passed over). */
    private static Intent nextForResult(MessageListActivity board) {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        AppTestSupport.idleUntil(() -> {
            // Each poll takes one recorded start off the queue, so starts for other screens are
            // consumed and skipped.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(board).getNextStartedActivityForResult();
            return started != null && (next[0] = started.intent).getComponent().getClassName().equals(AddMessageActivity.class.getName());
        });
        return next[0];
    }

    /** Picks the item of the popup menu shown last. */
    private static void pick(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // This calls the menu's click listener with the item found by id, which is what a tap on
        // that item would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Opens the options of the message that shows the text and picks the item. */
    private static void messageMenu(RecyclerView list, String text, int item) {
        AppTestSupport.tap(PostsTest.row(list, text).findViewById(ViewIds.view_message_imv_options));
        pick(item);
    }

    /** Writes the message, sends it through the upload service and hands the result back to the board. */
    private static void postMessage(MessageListActivity board, Intent request, AddMessageActivity add, String text) throws InterruptedException {
        ((EditText) add.findViewById(ViewIds.add_message_edt_text)).setText(text);
        send(add);
        // The upload service does not run by itself here, and the add screen finishes only after
        // it has run.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(add::isFinishing);
        // The add screen's result code and intent are handed to the board with the original
        // request, because the board would not receive them otherwise.
        shadowOf(board).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }
}
