/*
 * Signs the parent in, opens the Clock tab, and checks the notification list against the
 * notifications collection in service.store. Tapping a row starts PostDetailActivity for the post
 * the notification names and marks it read on the server. The delete button removes both the
 * record and the row. clockTab is shared with other tests and waits for an exact row count, so
 * callers must know how many notifications the account has.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;

/** The parent's notifications under the Clock tab: listed, opened, marked read and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationsTest extends StandInTest {
    @Test
    public void parentSeesAndOpensNotificationOfNewPost() throws Exception {
        RecyclerView list = parentNotifications();
        // The failure message prints the row's texts, so a wrong row shows what it actually holds.
        assertTrue(AppTestSupport.texts(list.getChildAt(0)).toString(),
                AppTestSupport.texts(list.getChildAt(0)).toString().contains("Painting day"));
        // Tapping it opens the post.
        AppTestSupport.tap(list.getChildAt(0).findViewById(ViewIds.item_notification_cv));
        Intent next = AppTestSupport.nextStartedActivity();
        // The started intent is inspected, not launched: its target class and its
        // intent_post_media extra are what opening a notification produces.
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("intent_post_media"));
        // Marking as read happens on the server after the tap, so the wait lasts until n1's read
        // flag turns true.
        AppTestSupport.idleUntil(() -> service.store.byId("notifications", "n1").get("read").getAsBoolean());
    }

    @Test
    public void parentDeletesNotification() throws Exception {
        RecyclerView list = parentNotifications();
        AppTestSupport.tap(list.getChildAt(0).findViewById(ViewIds.item_notification_btn_delete));
        // The store and the list are waited for separately, because the row goes only after the
        // server's answer.
        AppTestSupport.idleUntil(() -> service.store.byId("notifications", "n1") == null);
        AppTestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(AppTestSupport.texts(list.getChildAt(0)).toString().contains("Pet visit"));
        // The row left opens its own post.
        AppTestSupport.tap(list.getChildAt(0).findViewById(ViewIds.item_notification_cv));
        // The remaining row carries m2, so rows keep their own post after the list shrinks.
        assertEquals("m2", AppTestSupport.nextStartedActivity().getStringExtra("intent_post_media"));
    }

    /** The parent's Clock tab, once it lists both notifications. */
    private static RecyclerView parentNotifications() throws Exception {
        return clockTab(AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123"), 2);
    }

    /** The main screen's Clock tab, once it lists that many notifications. */
    static RecyclerView clockTab(Activity home, int rows) {
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_clock));
        // The list does not exist until the tab's screen is shown, so its presence is waited for
        // before it is looked up.
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.notifications_recycler_view) != null);
        RecyclerView list = home.findViewById(ViewIds.notifications_recycler_view);
        // The count must be exact, so a list with more or fewer rows never satisfies the wait.
        AppTestSupport.idleUntil(() -> list.getChildCount() == rows);
        return list;
    }
}
