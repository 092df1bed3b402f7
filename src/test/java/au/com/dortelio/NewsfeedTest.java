/*
 * Drives the parent's home timeline end to end: each test signs in through parentTimeline, acts on
 * rows of the timeline's RecyclerView, and checks both what the rows show and what the service's
 * store now holds. The helpers postMenuAction and pickFilter find the newest post's row or the
 * filter popup's row, and PostsTest and PostToolsTest reuse them. Both helpers need a timeline
 * that is already laid out, so callers wait for its rows first. All tests share the inherited
 * service field, whose store collections ("media", "mutes") they seed and read directly.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.resources2.ViewIds;
import android.widget.EditText;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;

/** The newsfeed, from the parent's sign-in against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsfeedTest extends StandInTest {
    /**
     * Checks that the parent's feed leaves out private posts and drafts, lists the rest newest
     * first, and then narrows by search and by room.
     */
    @Test
    public void parentHomeShowsCentreTimelineNewestFirst() throws Exception {
        // A staff-only post and a draft, which parents don't get.
        service.store.all("media").add(com.google.gson.JsonParser.parseString("{\"_id\": {\"$oid\": \"m8\"}, \"centreid\": \"c1\", \"roomid\": \"r1\", "
                + "\"userid\": \"u-staff\", \"title\": \"Staff roster\", \"post\": \"Cover for Friday.\", \"dateadded\": {\"$date\": 1765800000000}, \"private\": true}"));
        service.store.all("media").add(com.google.gson.JsonParser.parseString("{\"_id\": {\"$oid\": \"m9\"}, \"centreid\": \"c1\", \"roomid\": \"r1\", "
                + "\"userid\": \"u-staff\", \"title\": \"Half written\", \"post\": \"Not yet.\", \"dateadded\": {\"$date\": 1765800000000}, \"draft\": true}"));
        // The seeds go into the store before sign-in, so the first page is fetched with them
        // already present.
        RecyclerView timeline = parentTimeline();
        // The responsible-person header, then the posts newest first.
        assertEquals(3, timeline.getAdapter().getItemCount());
        // Row 0 is the header, so the newest post is child 1 and the older post is child 2. The
        // count of three above shows that neither seeded record took a row.
        assertTrue(AppTestSupport.texts(timeline.getChildAt(1)).contains("Ava and Leo painted the garden fence mural today."));
        assertTrue(AppTestSupport.texts(timeline.getChildAt(2)).contains("The Koalas room met a friendly rabbit."));
        // A search: the posts that hold the word.
        android.app.Activity home = (android.app.Activity) timeline.getContext();
        // The timeline's context is its hosting activity, which is how the search view is reached
        // without keeping the activity from sign-in.
        au.com.dortelio.ui.view.searchview.SearchView search = home.findViewById(ViewIds.fragment_home_search_view);
        search.getSearchView().setText("Rabbit");
        // The query is submitted by firing the IME search action on the editor after its text is
        // set.
        search.getSearchView().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The wait needs both halves, so a list that still shows the old rows, or is empty during
        // the reload, does not pass early. The capitalised query matches the lowercase word in the
        // post.
        AppTestSupport.idleUntil(() -> !AppTestSupport.texts(timeline).contains("Ava and Leo painted the garden fence mural today.")
                && AppTestSupport.texts(timeline).contains("The Koalas room met a friendly rabbit."));
        // The filter's room: the Possums room's posts.
        pickFilter(home, "Possums");
        // The non-matching post comes back and the matching one leaves, which shows that the
        // earlier search word no longer applies once a room is picked.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline).contains("Ava and Leo painted the garden fence mural today.")
                && !AppTestSupport.texts(timeline).contains("The Koalas room met a friendly rabbit."));
    }

    /**
     * Covers the post detail screen: adding, liking and deleting a comment, rebuilding the screen
     * from its intent, and liking the post from the timeline.
     */
    @Test
    public void parentOpensPostAndComments() throws Exception {
        RecyclerView timeline = parentTimeline();
        // The comment count on the newest post starts PostDetailActivity, and nextStartedActivity
        // hands that intent to launch.
        AppTestSupport.tap(timeline.getChildAt(1).findViewById(R.id.view_post_tv_comment));
        PostDetailActivity post = AppTestSupport.launch(PostDetailActivity.class, AppTestSupport.nextStartedActivity());
        // The detail screen is ready once the post's title is shown.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(post.getWindow().getDecorView()).contains("Painting day"));
        ((EditText) post.findViewById(ViewIds.details_edt_message)).setText("Lovely work!");
        // Sending writes the comment to record m1 on the service.
        AppTestSupport.tap(post.findViewById(ViewIds.details_btn_send));
        RecyclerView comments = post.findViewById(ViewIds.details_recycler_view);
        // The wait is for exactly one row: the list holds only this comment, so a single row shows
        // it was added once.
        AppTestSupport.idleUntil(() -> comments.getChildCount() == 1);
        assertTrue(AppTestSupport.texts(comments.getChildAt(0)).contains("Lovely work!"));
        // The stored comment's userid is the signed-in parent's id, read back from the first entry
        // of m1's allcomments array.
        assertEquals("u-parent", service.store.byId("media", "m1").getAsJsonArray("allcomments").get(0).getAsJsonObject().get("userid").getAsString());
        // She likes her comment, then deletes it.
        AppTestSupport.tap(comments.getChildAt(0).findViewById(ViewIds.post_cmt_imv_like));
        // A liked comment gains a likedby field, and the wait checks only that the field is
        // present, not what it holds.
        AppTestSupport.idleUntil(() -> service.store.byId("media", "m1").getAsJsonArray("allcomments").get(0).getAsJsonObject().has("likedby"));
        // The delete button sits on the comment row; the confirmation dialog that follows must be
        // accepted.
        AppTestSupport.tap(comments.getChildAt(0).findViewById(ViewIds.item_home_btn_delete));
        // android.R.id.button1 is the dialog's positive button, so the delete only goes through
        // after it is confirmed.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // The delete leaves an empty allcomments array rather than removing the array.
        AppTestSupport.idleUntil(() -> service.store.byId("media", "m1").getAsJsonArray("allcomments").size() == 0);
        // Made again from its intent, as after a rotation, the screen still shows the post.
        PostDetailActivity again = AppTestSupport.launch(PostDetailActivity.class, post.getIntent());
        // Relaunching from the same intent checks that the screen rebuilds the post from its
        // extras alone.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(again.getWindow().getDecorView()).contains("Painting day"));
        // The timeline counted her view of the newest post; she likes it.
        assertTrue(service.store.byId("media", "m1").getAsJsonArray("tracks").toString().contains("u-parent"));
        // The first activity's timeline stays usable after the detail screens, so the like button
        // on the newest post is tapped there directly.
        AppTestSupport.tap(timeline.getChildAt(1).findViewById(R.id.view_post_tv_likes));
        AppTestSupport.idleUntil(() -> service.store.byId("media", "m1").has("likedby"));
        // likedby holds the parent's id exactly once, compared as its JSON array text.
        assertEquals("[\"u-parent\"]", service.store.byId("media", "m1").get("likedby").toString());
    }

    /**
     * A parent mutes a post without being offered delete; then a staff author deletes the same
     * post from a separate sign-in.
     */
    @Test
    public void parentMutesPostAndStaffAuthorDeletesIt() throws Exception {
        RecyclerView timeline = parentTimeline();
        // Muting goes through the row's popup menu and adds a record for the parent to the mutes
        // collection.
        postMenuAction(timeline, R.id.home_timeline_option_mute);
        AppTestSupport.idleUntil(() -> !service.store.all("mutes").isEmpty());
        // The first mute record belongs to the signed-in parent.
        assertEquals("u-parent", service.store.all("mutes").get(0).getAsJsonObject().get("userid").getAsString());
        // The parent is no author: the menu offers no delete.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.home_timeline_option_delete).isVisible());

        // The same service then takes a staff sign-in; staffHome passes through the Tasks screen
        // to reach MainActivity.
        Activity main = PostsTest.staffHome();
        RecyclerView staffTimeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        // Staff get no responsible-person header.
        AppTestSupport.idleUntil(() -> staffTimeline.getChildCount() >= 2);
        // postMenuAction checks child 0 first, and for staff that row holds the newest post
        // because there is no header.
        postMenuAction(staffTimeline, R.id.home_timeline_option_delete);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // byId returns null once the record is removed from the store, not merely flagged.
        AppTestSupport.idleUntil(() -> service.store.byId("media", "m1") == null);
        // Only the other post remains, with no header row for staff.
        AppTestSupport.idleUntil(() -> staffTimeline.getAdapter().getItemCount() == 1);
    }

    /** Opens the menu of the newest post ("Painting day") and picks the item. */
    static void postMenuAction(RecyclerView timeline, int item) {
        // Parents see a header in row 0 and staff do not, so checking row 0's text for the title
        // picks the right row for either.
        int row = AppTestSupport.texts(timeline.getChildAt(0)).contains("Painting day") ? 0 : 1;
        // The options icon opens a PopupMenu, which Robolectric records as the latest popup.
        AppTestSupport.tap(timeline.getChildAt(row).findViewById(R.id.view_post_imv_options));
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener that the app set on the popup, through its shadow, with the menu item
        // for that id. An id missing from the menu would pass null.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** The home timeline's filter button, then that row of its popup. */
    static void pickFilter(Activity home, String row) {
        // The home fragment lives in activity_container, and its filterPopup field is only set
        // once the fragment has loaded, hence the wait before the tap.
        app.home.HomeFragment feed = (app.home.HomeFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.activity_container);
        AppTestSupport.idleUntil(() -> feed.filterPopup != null);
        AppTestSupport.tap(home.findViewById(ViewIds.fragment_home_ll_filter));
        // The popup's content view holds the RecyclerView of filter rows.
        RecyclerView filters = feed.filterPopup.getContentView().findViewById(R.id.popup_home_rev_filter);
        // Waits until a row with that text is bound before looking it up.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(filters).contains(row));
        // PostsTest.row returns the visible row with that text, and the tap goes to its
        // text_filter view.
        AppTestSupport.tap(PostsTest.row(filters, row).findViewById(R.id.text_filter));
    }

    /** Signs the parent in and waits for the home timeline's first page. */
    static RecyclerView parentTimeline() throws Exception {
        // Starts from a fresh AuthActivity; logIn returns the activity that follows sign-in, which
        // is the home screen here.
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView timeline = home.findViewById(ViewIds.fragment_home_recycler_view);
        // At least three children means the header and two post rows are bound, which callers
        // index as children 1 and 2.
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 3);
        return timeline;
    }
}
