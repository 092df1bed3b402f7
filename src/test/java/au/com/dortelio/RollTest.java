package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import standin.Store;

/** Absences, hand-over forms and the staff's attendance roll, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RollTest extends StandInTest {
    @Test
    public void parentTellsCentreChildWillNotAttend() throws Exception {
        QuasaDexActivity absence = openNotAttending();
        absence.findViewById(ViewIds.not_attendance_ll_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppTestSupport.idleUntil(() -> absence.getRoomAdapter() != null);
        ((EditText) absence.findViewById(ViewIds.not_attendance_edt_comment)).setText("Ava has a cold.");
        sign(absence.findViewById(ViewIds.signature_pad));
        absence.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.runService(SignatureUploadService.class);
        AppTestSupport.idleUntil(absence::isFinishing);
        assertEquals(absence.getString(R.string.msg_not_attendance_success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = service.store.first("nonattendances", record -> true);
        assertEquals("ch-ava", Store.text(stored, "childid"));
        assertEquals("r1", Store.text(stored, "roomid"));
        assertEquals(LocalDate.now().toString(), Store.text(stored, "date"));
        assertEquals("Ava has a cold.", Store.text(stored, "comments"));
        assertTrue(Store.text(stored, "signature").contains("/image/sunnyhill/"));
    }

    @Test
    public void absenceUnsignedIsRefused() throws Exception {
        QuasaDexActivity absence = openNotAttending();
        AppTestSupport.idleUntil(() -> absence.getRoomAdapter() != null);
        absence.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.idleUntil(() -> absence.getString(R.string.must_sign_signature).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, service.store.all("nonattendances").size());
    }

    @Test
    public void parentSubmitsHandOverForm() throws Exception {
        HandOverActivity handOver = AppTestSupport.launch(HandOverActivity.class, PostsTest.homeMenu(parentHome(), ViewIds.home_menu_hand_over_form));
        Spinner children = handOver.findViewById(ViewIds.report_list_spn_room);
        AppTestSupport.idleUntil(() -> children.getAdapter() != null);
        assertEquals(2, children.getAdapter().getCount());
        children.setSelection(1);
        ((EditText) handOver.findViewById(ViewIds.handover_edt_time_woke)).setText("06:30");
        ((EditText) handOver.findViewById(ViewIds.handover_edt_breakfast)).setText("Porridge");
        ((EditText) handOver.findViewById(ViewIds.handover_edt_comment)).setText("Teething.");
        handOver.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.idleUntil(handOver::isFinishing);
        assertEquals(handOver.getString(R.string.thank_you_for_submit_detail), ShadowToast.getTextOfLatestToast());
        JsonObject stored = service.store.first("handovers", record -> true);
        assertEquals("ch-leo", Store.text(stored, "childid"));
        assertEquals("06:30", Store.text(stored, "woketime"));
        assertEquals(" - Porridge", Store.text(stored, "breakfast"));
        assertEquals("Teething.", Store.text(stored, "additionalcomments"));
    }

    private static FragmentActivity parentHome() throws Exception {
        return (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
    }

    private static QuasaDexActivity openNotAttending() throws Exception {
        return AppTestSupport.launch(QuasaDexActivity.class, PostsTest.homeMenu(parentHome(), ViewIds.home_menu_not_attending));
    }

    /** Draws a stroke on the signature pad. */
    static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 30, 0));
    }
}
