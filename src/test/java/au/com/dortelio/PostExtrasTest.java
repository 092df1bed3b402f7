/*
 * Covers a post's extras through the UI and checks each change in service.store. A parent votes in
 * a poll and opens the likes-and-goals dialog. A staff author lists feedback, adds some, and is
 * refused an empty entry. Staff link a new post to an earlier one from UploadActivity. Sign-in,
 * menus and refreshing come from the NewsfeedTest and PostsTest helpers. Activities the app starts
 * are launched from the captured intent, and results are handed back with receiveResult.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.postfeedback.add.AddPostFeedbackActivity;
import au.com.dortelio.ui.postfeedback.list.PostFeedbacksActivity;
import au.com.dortelio.ui.relatedposts.RelatedPostsActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.postview.PostView;
import standin.Store;

/** What a post offers besides comments: its poll and child goals, feedback, and linking to a previous post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostExtrasTest extends StandInTest {
    @Test
    public void parentVotesInPollAndSeesChildGoals() throws Exception {
        RecyclerView timeline = NewsfeedTest.parentTimeline();
        // Child 2 is the older post, which carries the poll. Its result line stays hidden until
        // the parent votes.
        View pet = timeline.getChildAt(2);
        assertEquals(View.GONE, pet.findViewById(R.id.view_post_poll_tv_result).getVisibility());
        // The second radio button is the answer stored as a2 below.
        AppTestSupport.tap(((RadioGroup) pet.findViewById(R.id.view_post_rg_poll)).getChildAt(1));
        AppTestSupport.idleUntil(() -> pet.findViewById(R.id.view_post_poll_tv_result).getVisibility() == View.VISIBLE);
        // The parent's vote is read as the third entry of pollresults, after the two entries the
        // record already holds.
        JsonObject vote = service.store.byId("media", "m2").getAsJsonArray("pollresults").get(2).getAsJsonObject();
        assertEquals("u-parent", Store.text(vote, "userid"));
        assertEquals("a2", Store.text(vote, "vote"));

        // The info button (of the post's row as shown after the vote) lists who likes the post and
        // the goals of the tagged children that the post names.
        AppTestSupport.tap(PostsTest.row(timeline, "Pet visit").findViewById(R.id.view_post_btn_info));
        // Another dialog may open over it, so the list is looked for in every dialog shown: the
        // likes heading and Max, the goals heading and the two goals of the post.
        AppTestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
            // Every shown dialog is searched; a dialog without this list returns null and is
            // skipped.
            RecyclerView list = dialog.findViewById(ViewIds.dialog_likes_recycler_view);
            // Five items are the two headings, one liker and the two goals named in the comment
            // above.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 5
                    && AppTestSupport.texts(list).contains("Max Fixit");
        }));
    }

    @Test
    public void authorListsFeedbackAndAddsSome() throws Exception {
        MainActivity main = PostsTest.staffHome();
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        // The staff timeline has no header, so two children are two posts.
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 2);
        PostFeedbacksActivity list = openFeedback(timeline);
        // The newest post starts with two feedback entries in the store.
        assertEquals(2, ((RecyclerView) list.findViewById(ViewIds.post_feedbacks_recycler_view)).getAdapter().getItemCount());

        // On the list screen this toolbar button opens AddPostFeedbackActivity; on the add screen
        // the same id sends.
        AppTestSupport.tap(list.findViewById(ViewIds.toolbar_btn_right));
        AddPostFeedbackActivity add = AppTestSupport.launch(AddPostFeedbackActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) add.findViewById(ViewIds.post_feedback_item_edt_des)).setText("Great teamwork.");
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        // The store's feedback array reaching 3 shows the entry was saved. The confirmation dialog
        // is then recognised by its string.
        AppTestSupport.idleUntil(() -> service.store.byId("media", "m1").getAsJsonArray("feedback").size() == 3);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(add.getString(R.string.post_feedback_provided)));
        // Confirming the dialog is what finishes the add screen.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppTestSupport.idleUntil(add::isFinishing);

        // The refresh reloads the post, and the wait requires its media to report 3 feedback
        // entries before the list is reopened from that row.
        PostsTest.pullToRefresh(main);
        AppTestSupport.idleUntil(() -> timeline.getChildCount() > 0
                && ((PostView) timeline.getChildAt(0).findViewById(R.id.item_home_post_view)).media.getFeedback().size() == 3);
        PostFeedbacksActivity again = openFeedback(timeline);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(again.findViewById(ViewIds.post_feedbacks_recycler_view)).contains("Great teamwork."));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        MainActivity main = PostsTest.staffHome();
        RecyclerView timeline = main.findViewById(ViewIds.fragment_home_recycler_view);
        AppTestSupport.idleUntil(() -> timeline.getChildCount() >= 2);
        AppTestSupport.tap(openFeedback(timeline).findViewById(ViewIds.toolbar_btn_right));
        AddPostFeedbackActivity add = AppTestSupport.launch(AddPostFeedbackActivity.class, AppTestSupport.nextStartedActivity());
        // Tapped with the field left empty.
        AppTestSupport.tap(add.findViewById(ViewIds.toolbar_btn_right));
        // The field shows its error icon, and nothing is sent.
        EditText comment = add.findViewById(ViewIds.post_feedback_item_edt_des);
        // Index 2 of getCompoundDrawables is the end-side drawable, which the form fills with its
        // error icon.
        AppTestSupport.idleUntil(() -> comment.getCompoundDrawables()[2] != null);
        // The count is still two, so no feedback was added.
        assertEquals(2, service.store.byId("media", "m1").getAsJsonArray("feedback").size());
    }

    @Test
    public void staffLinksNewPostToPreviousPost() throws Exception {
        MainActivity main = PostsTest.staffHome();
        UploadActivity upload = PostsTest.openCreatePost(main);
        AppTestSupport.tap(upload.findViewById(ViewIds.upload_rl_related));
        Intent request = AppTestSupport.nextStartedActivity();
        RelatedPostsActivity related = AppTestSupport.launch(RelatedPostsActivity.class, request);
        RecyclerView posts = related.findViewById(ViewIds.related_posts_recycler_view);
        // The new post offers two earlier posts to link to; row 1 is the older one.
        AppTestSupport.idleUntil(() -> posts.getChildCount() == 2);
        assertTrue(AppTestSupport.texts(posts.getChildAt(1)).get(0).startsWith("Pet visit"));
        AppTestSupport.tap(posts.getChildAt(1));
        // Tapping the row toggles its checkbox; the wait checks it became checked.
        AppTestSupport.idleUntil(() -> ((android.widget.CheckBox) posts.getChildAt(1).findViewById(ViewIds.item_related_post_cb_check)).isChecked());
        AppTestSupport.tap(related.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(related::isFinishing);
        // RelatedPostsActivity's result code and intent are passed back to the upload screen, as
        // the system would do for a finished activity.
        shadowOf(upload).receiveResult(request, shadowOf(related).getResultCode(), shadowOf(related).getResultIntent());
        // The label shows the number of linked posts in parentheses: one here.
        assertEquals(upload.getString(R.string.previous_posts) + " (1)",
                ((android.widget.TextView) upload.findViewById(ViewIds.upload_tv_related)).getText().toString());

        ((EditText) upload.findViewById(ViewIds.upload_edt_text)).setText("The rabbit came back.");
        AppTestSupport.tap(upload.findViewById(ViewIds.toolbar_btn_right));
        // FileUploadService is run after the send and before the wait for the upload screen to
        // finish.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(upload::isFinishing);
        // The new post's id comes from the service, so the record is found by its text.
        JsonObject post = service.store.first("media", record -> "The rabbit came back.".equals(Store.text(record, "post")));
        // linkto holds the id of the post chosen in the list.
        assertEquals("m2", Store.text(post, "linkto"));
    }

    /** The "provide feedback" item of the newest post's menu, which has feedback: the list. */
    private static PostFeedbacksActivity openFeedback(RecyclerView timeline) {
        // The menu item starts PostFeedbacksActivity; the list is launched from that intent.
        NewsfeedTest.postMenuAction(timeline, R.id.home_timeline_option_provide_feedback);
        return AppTestSupport.launch(PostFeedbacksActivity.class, AppTestSupport.nextStartedActivity());
    }
}
