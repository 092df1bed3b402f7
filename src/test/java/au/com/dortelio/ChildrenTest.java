/*
 * Exercises the navigation drawer for parents and staff, and the child profile reached through it.
 * It also holds the shared steps other test classes use: parentFamily signs in and expands "Family
 * account", openChildAsParent opens a child from there, and openDrawer forces the drawer open.
 * childMenu taps a row in the profile's menu dialog, and openNoteDialog builds on it. Lists fill
 * asynchronously, so every step waits with idleUntil before tapping. Results are checked on screen
 * and in the store inherited from StandInTest.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.garnoto.goals.GarnoToActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.view.searchview.SearchView;

/** The parent's drawer: its requests (children, excursions, forms) all answer, so it fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChildrenTest extends StandInTest {
    /**
     * This test only checks the group headings and opens no group.
     */
    @Test
    public void parentDrawerLoadsFamilyAndCentreGroups() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView menu = home.findViewById(ViewIds.menu_recycler_view);
        // Centre is asserted without waiting, so it must already be listed by the time "Family
        // account" appears.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Family account"));
        assertTrue(AppTestSupport.texts(menu).contains("Centre"));
    }

    /** The parent's groups open on a tap and their items open their screens. */
    @Test
    public void parentDrawerGroupsOpenTheirItems() throws Exception {
        // parentFamily returns the list with "Family account" already expanded.
        RecyclerView menu = parentFamily();
        AppTestSupport.tap(PostsTest.row(menu, "Ava Citizen"));
        Intent child = AppTestSupport.nextStartedActivity();
        assertEquals(ChildDetailActivity.class.getName(), child.getComponent().getClassName());
        // The profile receives the child's id, not the name, in the intent_child_details extra.
        assertEquals("ch-ava", child.getStringExtra("intent_child_details"));
        // Tapping the Centre heading expands that group, which is where the Library row comes
        // from.
        AppTestSupport.tap(PostsTest.row(menu, "Centre"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Library"));
        AppTestSupport.tap(PostsTest.row(menu, "Library"));
        // Only the target class of the Library intent is checked; the activity is not launched.
        assertEquals(LibraryActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    /** The staff drawer shows the centre's rooms with their children; a search finds a child. */
    @Test
    public void staffDrawerShowsRoomsAndFindsAChild() throws Exception {
        RecyclerView menu = openDrawer(PostsTest.staffHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Koalas"));
        // Only the first row is checked: Possums must come before Koalas.
        assertEquals("Possums", AppTestSupport.texts(menu).get(0));
        AppTestSupport.tap(PostsTest.row(menu, "Koalas"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Leo Citizen"));
        SearchView search = menu.getRootView().findViewById(ViewIds.menu_search_view);
        search.getSearchView().setText("ava");
        // The search runs on the IME search action, so setting the text alone is not enough.
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lowercase "ava" must match "Ava Citizen" and drop Leo, so matching ignores case.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Ava Citizen") && !AppTestSupport.texts(menu).contains("Leo Citizen"));
    }

    /** Staff open a child's profile from the drawer and add a note for the parents, which the child's day then shows. */
    @Test
    public void staffAddsNoteOnChildProfile() throws Exception {
        ChildDetailActivity detail = ChildRecordsTest.openChildAsStaff("Possums", "Ava Citizen");
        // The note dialog is opened from the staff profile that openChildAsStaff returns.
        AlertDialog note = openNoteDialog(detail);
        ((EditText) note.findViewById(R.id.dialog_child_note_edt)).setText("Ava has a new sun hat.");
        AppTestSupport.tap(note.findViewById(R.id.dialog_child_note_btn_ok));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("Ava has a new sun hat."));
        // Three is the two seeded notes, both Ava's since the whole collection holds two at the
        // start, plus the new one.
        assertEquals(3, service.store.find("childnotes", record -> "ch-ava".equals(standin.Store.text(record, "childid"))).size());
    }

    /** An empty note is not sent; the dialog stays open. */
    @Test
    public void emptyNoteIsRefused() throws Exception {
        AlertDialog note = openNoteDialog(ChildRecordsTest.openChildAsStaff("Possums", "Ava Citizen"));
        AppTestSupport.tap(note.findViewById(R.id.dialog_child_note_btn_ok));
        // The main looper is idled so any send would have run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(note.isShowing());
        // The collection stays at its two seeded notes, so nothing was written.
        assertEquals(2, service.store.all("childnotes").size());
    }

    /** Staff change a child's photo from the profile: a gallery picture, cropped, stored and named as the child's. */
    @Test
    @Config(shadows = PendingResults.class)
    public void staffChangesChildPhoto() throws Exception {
        RecyclerView menu = openDrawer(PostsTest.staffHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Koalas"));
        AppTestSupport.tap(PostsTest.row(menu, "Koalas"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Leo Citizen"));
        AppTestSupport.tap(PostsTest.row(menu, "Leo Citizen"));
        ChildDetailActivity detail = AppTestSupport.launch(ChildDetailActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("Leo Citizen"));
        // SettingsTest.pickPhoto drives the photo pick, starting from the profile's edit button.
        SettingsTest.pickPhoto(detail, detail.findViewById(ViewIds.child_detail_btn_edit));
        // The profile upload service is run by hand, and the success toast is awaited afterwards.
        AppTestSupport.runService(ProfileUploadService.class);
        AppTestSupport.idleUntil(() -> detail.getString(R.string.msg_post_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new picture address is read from Leo's child record "ch-leo" in the store.
        String address = standin.Store.text(service.store.byId("children", "ch-leo"), "picture");
        assertEquals("https://files.example/uploads/image/sunnyhill/children/ch-leo.jpg", address);
        // The address must point at a file that was actually stored.
        AttendanceTest.assertStored(address);
    }

    /** The child's timeline, from the profile menu: the posts that tag the child. */
    @Test
    public void parentSeesChildTimeline() throws Exception {
        childMenu(openChildAsParent("Ava Citizen"), ViewIds.child_detail_menu_child_view_all_post);
        // The timeline opens in MainActivity, launched from the recorded intent.
        Activity main = AppTestSupport.launch(MainActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline).contains("Painting day"));
        // The untagged post must be absent, which shows the timeline is filtered to the child.
        assertTrue(!AppTestSupport.texts(timeline).contains("Pet visit"));
    }

    /** The child's goals, from the profile menu, one page each. */
    @Test
    public void parentSeesChildGoals() throws Exception {
        ChildDetailActivity detail = openChildAsParent("Leo Citizen");
        childMenu(detail, ViewIds.child_detail_menu_child_goal);
        Intent intent = AppTestSupport.nextStartedActivity();
        // The child's id travels in the extra named intent_injury_child.
        assertEquals("ch-leo", intent.getStringExtra("intent_injury_child"));
        GarnoToActivity goals = AppTestSupport.launch(GarnoToActivity.class, intent);
        ViewPager pager = goals.findViewById(ViewIds.child_goal_view_pager);
        // The pager's adapter is set asynchronously, so it is checked for null before its texts
        // are read.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && AppTestSupport.texts(pager).contains("active"));
        // One page per goal: two pages for Leo.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The parent's drawer with its "Family account" group opened on a tap. */
    static RecyclerView parentFamily() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        // openDrawer needs the support fragment manager, hence the cast.
        RecyclerView menu = openDrawer((FragmentActivity) home);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Family account"));
        // Tapping the heading expands the group, and the wait then covers its child rows loading.
        AppTestSupport.tap(PostsTest.row(menu, "Family account"));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Ava Citizen"));
        return menu;
    }

    /** The parent's drawer, Family account, the child: its profile, once it shows the child's name. */
    static ChildDetailActivity openChildAsParent(String name) throws Exception {
        RecyclerView menu = parentFamily();
        AppTestSupport.tap(PostsTest.row(menu, name));
        ChildDetailActivity detail = AppTestSupport.launch(ChildDetailActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    /** The profile's menu: clicks that row. */
    static void childMenu(ChildDetailActivity detail, int row) {
        // The more button shows the menu as a dialog fragment tagged "ChildDetailMenuDialog".
        AppTestSupport.tap(detail.findViewById(ViewIds.child_detail_imv_more));
        // Both the fragment and its dialog must exist before a row can be looked up; the dialog is
        // checked separately because the fragment can be found while getDialog is still null.
        AppTestSupport.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ChildDetailMenuDialog") != null
                && ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ChildDetailMenuDialog")).getDialog() != null);
        // The row is looked up inside the dialog's own view tree, not the activity's.
        AppTestSupport.tap(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ChildDetailMenuDialog")).getDialog()
                .findViewById(row));
    }

    /** The profile's menu, "add note". */
    static AlertDialog openNoteDialog(ChildDetailActivity detail) {
        childMenu(detail, ViewIds.child_detail_menu_add_note_parent);
        // The note dialog is shown by the menu row, so the test waits until the latest dialog is
        // an AlertDialog.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The home screen's menu button opens the drawer; its list. Robolectric draws nothing, so the
     * drawer's slide never runs: it is put in place at once.
     */
    static RecyclerView openDrawer(FragmentActivity home) {
        // The menu button is in the view of the fragment held in activity_container, not directly
        // in the activity layout.
        AppTestSupport.tap(home.getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView()
                .findViewById(ViewIds.toolbar_btn_left));
        DrawerLayout drawer = home.findViewById(ViewIds.drawer_layout);
        // The false argument opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idleUntil(() -> drawer.isDrawerOpen(GravityCompat.START));
        // The returned list is the drawer's menu, and callers wait on its rows themselves.
        return home.findViewById(ViewIds.menu_recycler_view);
    }
}
