package au.com.dortelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources2.ViewIds;
import au.com.dortelio.ui.AuthActivity;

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
}
