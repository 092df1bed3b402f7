/*
 * Checks that a parent who signs in and opens the calendar tab sees an event stored in the service
 * for the current year. The test seeds the event first, then drives the screens and polls the
 * calendar list until rows are bound.
 */
package au.com.dortelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;

/** The centre's events calendar, from the parent's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarTest extends StandInTest {
    @Test
    public void parentSeesThisYearsEvents() throws Exception {
        JsonObject event = new JsonObject();
        event.addProperty("centreid", "c1");
        event.addProperty("title", "Teddy bears' picnic");
        JsonObject start = new JsonObject();
        // The current time places the event in this year's view. The same start object is used for
        // both dates, so the event begins and ends at one instant.
        start.addProperty("$date", System.currentTimeMillis());
        event.add("startdate", start);
        event.add("enddate", start);
        service.store.add("events", event);

        // The parent is signed in through the auth screen, so the activity returned is the main
        // screen that holds the calendar tab.
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_calendar));
        // The recycler view exists only once the calendar tab has been inflated. The test waits
        // for it before looking it up.
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.calendar_recycler_view) != null);
        RecyclerView events = home.findViewById(ViewIds.calendar_recycler_view);
        AppTestSupport.idleUntil(() -> events.getChildCount() > 0);
        boolean shown = false;
        // Only bound child rows are searched. The |= keeps the flag true once any row's texts
        // contain the title.
        for (int i = 0; i < events.getChildCount(); i++) {
            shown |= AppTestSupport.texts(events.getChildAt(i)).contains("Teddy bears' picnic");
        }
        assertTrue(shown);
    }
}
