/*
 * Drives the room report screens for nappy changes, sunscreen and temperature checks under
 * Robolectric and checks both the screens and the records the test service's store holds. Each
 * recording test opens ReportActivity from a Tasks row and waits through rows() until both
 * children are listed. It then acts on one child's row, and recorded() waits for the success toast
 * and returns the one record whose id lacks the seeded prefix. Each deletion test opens a details
 * screen through details(); delete() then taps the row's delete button, confirms, and waits for
 * the store and then the list to shrink. Tests about today's entries first set Robolectric's
 * SystemClock to the real time, because the screens read that clock.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity;
import standin.Store;

/** The room reports of nappy changes, sunscreen and temperatures, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomChecksTest extends StandInTest {
    @Test
    public void staffRecordsNappyChange() throws Exception {
        // The change is today's; the screen asks for today's changes by Robolectric's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The Tasks row's main area (item_listing_ll) opens the report page, while details() opens
        // the details list through the row's second icon.
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.sytalio_changes, R.id.item_listing_ll));
        // Both children must be listed before a row can be found by name.
        RecyclerView rows = rows(report, 2);
        // Tapping the nappy cell pops up a list of change types; pick(report, 1) takes its second
        // entry, which is stored as "Wet" below.
        AppTestSupport.tap(PostsTest.row(rows, "Ava Citizen").findViewById(ViewIds.item_report_tv_sytalio));
        pick(report, 1);
        // Seeded change ids start with "nc", so the record returned is the one just made.
        JsonObject stored = recorded(R.string.msg_sytalio_changes_recorded, "nappychanges", "nc");
        assertEquals("Wet", Store.text(stored, "changetype"));
        assertEquals("Sam Taylor", Store.text(stored, "changeby"));
        assertEquals("ch-ava", Store.text(stored, "childid"));
        // Tapping the child's name opens a dialog that lists that child's changes.
        AppTestSupport.tap(PostsTest.row(rows, "Ava Citizen").findViewById(ViewIds.item_report_tv_name));
        // The one-element array lets the polling lambda keep the list it found; a plain local
        // could not be assigned inside the lambda.
        RecyclerView[] changes = {null};
        // The dialog and its list are looked up again on every poll because neither may exist yet;
        // the wait ends only when the list has two rows.
        AppTestSupport.idleUntil(() -> (changes[0] = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_sytalio_change_recycler_view)) != null
                && changes[0].getChildCount() == 2);
        assertTrue(AppTestSupport.texts(changes[0]).contains("Wet"));
    }

    @Test
    public void staffDeletesNappyChange() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The details list starts with four rows and must drop to three once "nc2" is gone.
        RecyclerView rows = details(SytalioDetailActivity.class, R.string.sytalio_changes, 4);
        assertTrue(AppTestSupport.texts(rows).contains("Soiled"));
        delete(rows, "Soiled", ViewIds.item_sytalio_btn_delete, "nappychanges", "nc2", 3);
        assertFalse(AppTestSupport.texts(rows).contains("Soiled"));
    }

    @Test
    public void staffRecordsSunscreen() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Sunscreen needs no popup; one tap on the child's row records it.
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.sunscreen_application, R.id.item_listing_ll));
        RecyclerView rows = rows(report, 2);
        AppTestSupport.tap(PostsTest.row(rows, "Leo Citizen"));
        JsonObject stored = recorded(R.string.msg_sunscreen_recorded, "sunscreens", "ss");
        // The store must hold exactly three sunscreen records after the single tap.
        assertEquals(3, service.store.all("sunscreens").size());
        assertEquals("ch-leo", Store.text(stored, "childid"));
        assertEquals("u-staff", Store.text(stored, "appliedby"));
    }

    @Test
    public void staffDeletesSunscreen() throws Exception {
        // No clock is set here; this details list is expected to show two rows.
        RecyclerView rows = details(SunscreenDetailActivity.class, R.string.sunscreen_application, 2);
        // Deleting the row found by the child's name removes "ss2" and leaves one row, the other
        // child's.
        delete(rows, "Leo Citizen", ViewIds.item_sunscreen_btn_delete, "sunscreens", "ss2", 1);
        assertTrue(AppTestSupport.texts(rows).contains("Ava Citizen"));
    }

    @Test
    public void staffRecordsTemperature() throws Exception {
        // The clock is set so that the check counts as today's, as in the other recording tests.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.temperature_checks, R.id.item_listing_ll));
        // Typing a value into the row's bottle field before tapping the check makes that value the
        // one stored.
        View leo = PostsTest.row(rows(report, 2), "Leo Citizen");
        ((EditText) leo.findViewById(ViewIds.item_report_edt_bottle)).setText("37.2");
        AppTestSupport.tap(leo.findViewById(ViewIds.item_report_imv_check));
        JsonObject stored = recorded(R.string.msg_temperature_recorded, "temperatures", "tc");
        assertEquals("ch-leo", Store.text(stored, "childid"));
        assertEquals("37.2", Store.text(stored, "temperature"));
    }

    @Test
    public void staffDeletesTemperatureCheck() throws Exception {
        RecyclerView rows = details(TemperatureDetailActivity.class, R.string.temperature_checks, 4);
        // The row is found by its temperature text; its record is "tc2", and four rows become
        // three.
        delete(rows, "37.9", ViewIds.item_sunscreen_btn_delete, "temperatures", "tc2", 3);
        // The row texts are joined into one string, so the check also fails if the value appears
        // inside a longer text.
        assertFalse(AppTestSupport.texts(rows).toString().contains("37.9"));
    }

    @Test
    public void temperaturePickedAsNoValueIsNotSaved() throws Exception {
        // Same clock setup as the recording tests, since this one checks that nothing gets
        // recorded today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ReportActivity report = AppTestSupport.launch(ReportActivity.class, RollTest.tasksRow(R.string.temperature_checks, R.id.item_listing_ll));
        View ava = PostsTest.row(rows(report, 2), "Ava Citizen");
        // With the field empty, tapping the check pops up a list instead of saving; entry 0 is
        // taken as the no-value choice.
        AppTestSupport.tap(ava.findViewById(ViewIds.item_report_imv_check));
        pick(report, 0);
        // The check icon is deselected once that choice is taken; the empty field and the
        // unchanged count of two temperatures show nothing was saved.
        AppTestSupport.idleUntil(() -> !ava.findViewById(ViewIds.item_report_imv_check).isSelected());
        assertEquals("", ((EditText) ava.findViewById(ViewIds.item_report_edt_bottle)).getText().toString());
        assertEquals(2, service.store.all("temperatures").size());
    }

    /** Picks that entry of the list the screen last popped up. */
    private static void pick(Activity screen, int position) {
        ((ListView) org.robolectric.Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
    }

    /** The list of the report details screen that the Tasks row's icon opens, once it shows that many rows. */
    private static RecyclerView details(Class<? extends Activity> type, int name, int count) throws Exception {
        // The details screen is launched from the Intent of the Tasks row's second icon, then its
        // recycler view is read.
        RecyclerView rows = AppTestSupport.launch(type, RollTest.tasksRow(name, R.id.item_listing_imv_2)).findViewById(ViewIds.report_details_recycler_view);
        // Returns only when the list has exactly count rows, so callers can assert on the rows
        // straight away.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == count);
        return rows;
    }

    /** Waits for the message that a record was saved; returns the record the service now holds beside the seeded ones. */
    private JsonObject recorded(int message, String collection, String seededPrefix) {
        // The toast is compared with the resource text, so the wait ends only on the success
        // message for this kind of record.
        AppTestSupport.idleUntil(() -> RuntimeEnvironment.getApplication().getString(message).equals(ShadowToast.getTextOfLatestToast()));
        // Returns the first record in the collection whose id does not start with the seeded
        // prefix, which is the one the test just made.
        return service.store.first(collection, record -> !Store.idOf(record).startsWith(seededPrefix));
    }

    /** Clicks that button of the row showing the text and confirms; waits for the service to drop the record and the list to show that many rows. */
    private void delete(RecyclerView rows, String text, int button, String collection, String id, int count) {
        // The button belongs to the row showing the text, so a text shared by two rows would pick
        // whichever PostsTest.row returns.
        AppTestSupport.tap(PostsTest.row(rows, text).findViewById(button));
        // android.R.id.button1 is the dialog's positive button, which confirms the deletion.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // The store is checked first, then the list, so the list is known to have reloaded after
        // the server deleted the record.
        AppTestSupport.idleUntil(() -> service.store.byId(collection, id) == null);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == count);
    }

    /** The list of the report page, once it shows that many rows. */
    private static RecyclerView rows(ReportActivity report, int count) {
        // shown() yields the list view, which is cast to RecyclerView here because the lookup is
        // by id.
        RecyclerView rows = (RecyclerView) AppTestSupport.shown(report, ViewIds.report_list_recycler_view);
        AppTestSupport.idleUntil(() -> rows.getChildCount() == count);
        return rows;
    }
}
