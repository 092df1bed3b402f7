/*
 * Exercises the room report screens (daily info, sleep checks, bottle feeds and bottle receipts),
 * each launched from an intent built by RollTest.tasksRow for a task title and the part of its row
 * tapped. Recording tests pick values in a ReportActivity list, submit with the toolbar's right
 * button, then read the new record from service.store. Detail tests list existing records and
 * delete one through a confirmation dialog. Expected counts, such as 4 sleep checks or 3 bottles,
 * are the service's existing records plus the one a test adds. The fixed screen qualifiers pin the
 * screen size on which row counts are measured.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.belviren.BelviRenActivity;
import au.com.dortelio.ui.bottlesdetail.LanreZaActivity;
import au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.sleepcheckdetails.CalvoTorDetailsActivity;
import standin.Store;

/** The room reports (daily info, sleep checks, bottles), against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyReportsTest extends StandInTest {
    @Test
    public void staffRecordsLunch() throws Exception {
        // item_listing_ll opens the recording list for a task. The other tests pass
        // item_listing_imv_2 for the detail screens and item_listing_imv_3 for the bottle receipt.
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.daily_info, R.id.item_listing_ll));
        RecyclerView rows = (RecyclerView) AppTestSupport.shown(report, ViewIds.report_list_recycler_view);
        // getChildCount counts laid-out row views, so this waits until both children's rows are on
        // screen.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        Spinner filter = report.findViewById(ViewIds.report_list_spn_filter);
        // The lunch entry is found by its localized label rather than a fixed index. If no item
        // matches, the filter keeps its current selection; if several match, the last one wins.
        for (int item = 0; item < filter.getCount(); item++) {
            if (report.getString(R.string.lunch).equals(filter.getItemAtPosition(item))) {
                filter.setSelection(item);
            }
        }
        // PostsTest.row locates the row showing the given text, and tapping it marks that child
        // for the lunch entry.
        AppTestSupport.tap(PostsTest.row(rows, "Ava Citizen"));
        AppTestSupport.tap(report.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> report.getString(R.string.msg_daily_info_recorded).equals(ShadowToast.getTextOfLatestToast()));
        // Roll record ids join the child id and today's date, so this reads today's record, and
        // lunch1 holding "yes" is the recorded lunch.
        assertEquals("yes", Store.text(service.store.byId("roll", "ch-ava-" + LocalDate.now()), "lunch1"));
    }

    @Test
    public void staffSeesDailyInfoByRoom() throws Exception {
        // A roll record for today with a Water value of 5 is added before launch, giving the
        // detail screen an attending child with a water count to show.
        service.store.all("roll").add(JsonParser.parseString("{\"_id\": {\"$oid\": \"ch-ava-" + LocalDate.now() + "\"}, \"childid\": \"ch-ava\", "
                + "\"child\": \"Ava Citizen\", \"centreid\": \"c1\", \"roomid\": \"r1\", \"attendancedate\": \"" + LocalDate.now() + "\", \"attending\": true, \"Water\": 5}"));
        DailyInfoDetailActivity detail = AppTestSupport.launch(DailyInfoDetailActivity.class, RollTest.tasksRow(R.string.daily_info, R.id.item_listing_imv_2));
        ViewGroup names = detail.findViewById(ViewIds.view_daily_detail_ll_child);
        ViewGroup days = detail.findViewById(ViewIds.view_daily_detail_ll_info);
        // Two name rows are expected; the assertions read row 0 as the seeded child and the
        // matching row 0 of the info column as that child's day.
        AppTestSupport.idleUntil(() -> names.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(names.getChildAt(0)).contains("Ava Citizen"));
        // The Water value of 5 appears in the info column as " x 5".
        assertTrue(AppTestSupport.texts(days.getChildAt(0)).contains(" x 5"));
    }

    @Test
    public void staffRecordsSleepCheck() throws Exception {
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.sleep_check, R.id.item_listing_ll));
        RecyclerView rows = (RecyclerView) AppTestSupport.shown(report, ViewIds.report_list_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        AppTestSupport.tap(PostsTest.row(rows, "Ava Citizen"));
        // Tapping a child's row opens a popup list, and performItemClick on position 0 picks the
        // first choice, which the test expects to be the sleep position.
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.performItemClick(choices, 0, 0);
        String sleep = report.getString(R.string.sleep);
        // The expected toast joins the position label and sleep_time_recorded with one space, for
        // example "Sleep" followed by that text.
        AppTestSupport.idleUntil(() -> (sleep + " " + report.getString(R.string.sleep_time_recorded)).equals(ShadowToast.getTextOfLatestToast()));
        // Four records are three existing ones plus the new check, which index 3 reads as the one
        // just added.
        assertEquals(4, service.store.all("sleepchecks").size());
        JsonObject stored = service.store.all("sleepchecks").get(3).getAsJsonObject();
        assertEquals(LocalDate.now().toString(), Store.text(stored, "attendancedate"));
        assertEquals("ch-ava", Store.text(stored, "childid"));
        assertEquals(sleep, Store.text(stored, "position"));
        assertEquals("u-staff", Store.text(stored, "staffid"));
    }

    @Test
    public void staffDeletesSleepCheck() throws Exception {
        CalvoTorDetailsActivity details = AppTestSupport.launch(CalvoTorDetailsActivity.class, RollTest.tasksRow(R.string.sleep_check, R.id.item_listing_imv_2));
        RecyclerView rows = details.findViewById(ViewIds.report_details_recycler_view);
        // Today's checks of the centre's rooms, each child's under its name.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 5);
        // Rows are expected in this order: each child's name followed by that child's checks.
        String[] shown = {"Ava Citizen", "Sleep", "Woke", "Leo Citizen", "Rest"};
        for (int i = 0; i < shown.length; i++) {
            assertTrue(AppTestSupport.texts(rows.getChildAt(i)).contains(shown[i]));
        }
        // The delete button of the "Woke" row belongs to record sc-ava-2, whose disappearance from
        // the store is waited for next.
        AppTestSupport.tap(PostsTest.row(rows, "Woke").findViewById(ViewIds.item_sytalio_btn_delete));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> service.store.byId("sleepchecks", "sc-ava-2") == null);
        // Three records minus one leaves 2 in the store, while the adapter drops from 5 items to 4
        // as one check row goes and both name rows stay.
        assertEquals(2, service.store.all("sleepchecks").size());
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void staffRecordsBottleFeed() throws Exception {
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.title_bottle, R.id.item_listing_ll));
        RecyclerView rows = (RecyclerView) AppTestSupport.shown(report, ViewIds.report_list_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 2);
        Spinner amount = PostsTest.row(rows, "Ava Citizen").findViewById(ViewIds.item_report_bottle_spn);
        // Position 30 is expected to hold "150", and the wait confirms the spinner shows that
        // value before submitting.
        amount.setSelection(30);
        AppTestSupport.idleUntil(() -> "150".equals(amount.getSelectedItem()));
        AppTestSupport.tap(report.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> report.getString(R.string.recorded).equals(ShadowToast.getTextOfLatestToast()));
        // The new feed is found as the first bottle dated today, so the lookup relies on no
        // existing bottle carrying today's date.
        JsonObject stored = service.store.first("bottles", record -> LocalDate.now().toString().equals(Store.text(record, "attendancedate")));
        assertEquals("ch-ava", Store.text(stored, "childid"));
        assertEquals(150, stored.get("Amount").getAsInt());
        // Three bottles are the two existing ones plus the feed just recorded.
        assertEquals(3, service.store.all("bottles").size());
    }

    @Test
    public void staffDeletesBottleFeed() throws Exception {
        LanreZaActivity details = AppTestSupport.launch(LanreZaActivity.class, RollTest.tasksRow(R.string.title_bottle, R.id.item_listing_imv_2));
        RecyclerView rows = details.findViewById(ViewIds.report_details_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 3);
        // "Left some." is the note on one feed row, and that row's delete button targets record
        // bt-ava-2.
        AppTestSupport.tap(PostsTest.row(rows, "Left some.").findViewById(ViewIds.item_bottle_detail_btn_delete));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(() -> service.store.byId("bottles", "bt-ava-2") == null);
        // The adapter going from 3 items to 2 shows that the list dropped the deleted feed, not
        // just the store.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void bottleReceiptNeedsChild() throws Exception {
        BelviRenActivity receipt = AppTestSupport.launch(BelviRenActivity.class, RollTest.tasksRow(R.string.title_bottle, R.id.item_listing_imv_3));
        // Submitting with no child tagged shows please_tag_a_child, and the count below confirms
        // that nothing was saved.
        AppTestSupport.tap(receipt.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> receipt.getString(R.string.please_tag_a_child).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, service.store.all("bottlereceipts").size());
    }

    @Test
    public void staffRecordsBottleReceipt() throws Exception {
        BelviRenActivity receipt = AppTestSupport.launch(BelviRenActivity.class, RollTest.tasksRow(R.string.title_bottle, R.id.item_listing_imv_3));
        // The milk types show only from the arrow beside their field.
        PopupWindow milkTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(milkTypes == null || !milkTypes.isShowing());
        // Tapping the child field starts the tagging screen for a result, which the test captures
        // instead of letting it run.
        AppTestSupport.tap(receipt.findViewById(ViewIds.bottle_receipt_edt_child_name));
        Intent tagIntent = shadowOf(receipt).getNextStartedActivityForResult().intent;
        PriviTixActivity tagging = AppTestSupport.launch(PriviTixActivity.class, tagIntent);
        RecyclerView people = tagging.findViewById(ViewIds.tag_people_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(people).contains("Ava C"));
        AppTestSupport.tap(PostsTest.row(people, "Ava C").findViewById(ViewIds.item_people_ll));
        AppTestSupport.tap(tagging.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(tagging::isFinishing);
        // The two activities were launched separately, so the tagging result is passed back to the
        // receipt screen by hand.
        shadowOf(receipt).receiveResult(tagIntent, shadowOf(tagging).getResultCode(), shadowOf(tagging).getResultIntent());
        // The arrow beside the milk type field opens its popup, and position 1 is the choice
        // stored below as "Formula".
        AppTestSupport.tap(receipt.findViewById(ViewIds.bottle_receipt_imv_select_child));
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.performItemClick(choices, 1, 1);
        ((EditText) receipt.findViewById(ViewIds.bottle_receipt_edt_fridge_time)).setText("2026-12-14 08:00");
        AppTestSupport.tap(receipt.findViewById(ViewIds.bottle_receipt_cb_visual_check));
        AppTestSupport.tap(receipt.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> receipt.getString(R.string.bottle_receipt_recorded).equals(ShadowToast.getTextOfLatestToast()));
        // Any receipt matches, which works because the store held none before this submit.
        JsonObject stored = service.store.first("bottlereceipts", record -> true);
        assertEquals("ch-ava", Store.text(stored, "childid"));
        assertEquals("Formula", Store.text(stored, "milktype"));
        assertEquals("u-staff", Store.text(stored, "staffid"));
        // Only the visual check box was ticked.
        assertEquals("true", Store.text(stored, "visualcheck"));
        // checked is stored separately from visualcheck, so its "false" shows that one box does
        // not set the other.
        assertEquals("false", Store.text(stored, "checked"));
    }
}
