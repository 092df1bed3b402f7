package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.view.searchview.SearchView;

/** The parent's drawer: its requests (children, excursions, forms) all answer, so it fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChildrenTest extends StandInTest {
    @Test
    public void parentDrawerLoadsFamilyAndCentreGroups() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView menu = home.findViewById(ViewIds.menu_recycler_view);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Family account"));
        assertTrue(AppTestSupport.texts(menu).contains("Centre"));
    }

    /** D1: the parent's groups open on a tap and their items open their screens. */
    @Test
    public void parentDrawerGroupsOpenTheirItems() throws Exception {
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView menu = openDrawer((FragmentActivity) home);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Family account"));
        PostsTest.row(menu, "Family account").performClick();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Ava Citizen"));
        PostsTest.row(menu, "Ava Citizen").performClick();
        Intent child = AppTestSupport.nextStartedActivity();
        assertEquals(ChildDetailActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("ch-ava", child.getStringExtra("intent_child_details"));
        PostsTest.row(menu, "Centre").performClick();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Library"));
        PostsTest.row(menu, "Library").performClick();
        assertEquals(LibraryActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    /** D1: the staff drawer shows the centre's rooms with their children; a search finds a child. */
    @Test
    public void staffDrawerShowsRoomsAndFindsAChild() throws Exception {
        RecyclerView menu = openDrawer(PostsTest.staffHome());
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Koalas"));
        assertEquals("Possums", AppTestSupport.texts(menu).get(0));
        PostsTest.row(menu, "Koalas").performClick();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Leo Citizen"));
        SearchView search = menu.getRootView().findViewById(ViewIds.menu_search_view);
        search.getSearchView().setText("ava");
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("Ava Citizen") && !AppTestSupport.texts(menu).contains("Leo Citizen"));
    }

    /**
     * The home screen's menu button opens the drawer; its list. Robolectric draws nothing, so the
     * drawer's slide never runs: it is put in place at once.
     */
    static RecyclerView openDrawer(FragmentActivity home) {
        home.getSupportFragmentManager().findFragmentById(R.id.activity_container).requireView()
                .findViewById(ViewIds.toolbar_btn_left).performClick();
        DrawerLayout drawer = home.findViewById(ViewIds.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppTestSupport.idleUntil(() -> drawer.isDrawerOpen(GravityCompat.START));
        return home.findViewById(ViewIds.menu_recycler_view);
    }
}
