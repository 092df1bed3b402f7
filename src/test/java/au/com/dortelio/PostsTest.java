package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.NavigatorHolder;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/** Creating and changing posts, as staff and parents, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostsTest extends StandInTest {
    @Test
    public void staffCreatesPostThatShowsOnTimeline() throws Exception {
        MainActivity main = staffHome();
        UploadActivity upload = openCreatePost(main);
        ((EditText) upload.findViewById(ViewIds.upload_edt_text)).setText("We planted sunflowers.");
        upload.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(upload::isFinishing);
        JsonObject post = service.store.first("media", record -> "We planted sunflowers.".equals(standin.Store.text(record, "post")));
        assertEquals("u-staff", standin.Store.text(post, "userid"));
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        pullToRefresh(main);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline.getChildAt(0)).contains("We planted sunflowers."));
    }

    @Test
    public void authorEditsPostAndExtendsIt() throws Exception {
        MainActivity main = staffHome();
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 2);
        NewsfeedTest.postMenuAction(timeline, R.id.home_timeline_option_edit);
        UploadActivity edit = AppTestSupport.launch(UploadActivity.class, AppTestSupport.nextStartedActivity());
        EditText text = edit.findViewById(ViewIds.upload_edt_text);
        assertEquals("Ava and Leo painted the garden fence mural today.", text.getText().toString());
        text.setText("Ava and Leo painted the fence.");
        edit.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(edit::isFinishing);
        assertEquals("Ava and Leo painted the fence.", standin.Store.text(service.store.byId("media", "m1"), "post"));
        pullToRefresh(main);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(timeline).contains("Ava and Leo painted the fence."));

        // An extension is a new post linked to the first, with its tagged children.
        NewsfeedTest.postMenuAction(timeline, R.id.home_timeline_option_extend);
        UploadActivity extend = AppTestSupport.launch(UploadActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) extend.findViewById(ViewIds.upload_edt_text)).setText("The mural is finished.");
        extend.findViewById(ViewIds.toolbar_btn_right).performClick();
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(extend::isFinishing);
        JsonObject extension = service.store.first("media", record -> "The mural is finished.".equals(standin.Store.text(record, "post")));
        assertEquals("m1", standin.Store.text(extension, "linkto"));
        assertEquals(2, extension.getAsJsonArray("childrenids").size());
    }

    /** The home timeline's pull to refresh. */
    static void pullToRefresh(FragmentActivity main) {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.activity_container)).onRefresh();
    }

    static MainActivity staffHome() throws Exception {
        Activity tasks = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "staff@example.com", "staff123");
        NavigatorHolder.Navigator.openMain(tasks);
        return AppTestSupport.launch(MainActivity.class, AppTestSupport.nextStartedActivity());
    }

    /** The centre button's menu, "create post". */
    static UploadActivity openCreatePost(FragmentActivity main) {
        main.findViewById(ViewIds.main_btn_center).performClick();
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog") != null);
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeMenuDialog");
        AppTestSupport.idleUntil(() -> menu.getDialog() != null);
        menu.getDialog().findViewById(ViewIds.home_menu_create_post).performClick();
        return AppTestSupport.launch(UploadActivity.class, AppTestSupport.nextStartedActivity());
    }
}
