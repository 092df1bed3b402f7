/*
 * Shows the feedback comments already attached to a post and opens the screen for adding one.
 * initData requires a non-empty "intent_post_media" extra, finishing otherwise, and reads the
 * comment list from the "intent_post_feedbacks" extra. It then shows either an empty-state text or
 * a RecyclerView bound to a CommentAdapter over that list. The right toolbar button passes the
 * same post id on to AddPostFeedbackActivity and closes this screen.
 */
package au.com.dortelio.ui.postfeedback.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.postfeedback.add.AddPostFeedbackActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.ui.RecyclerDivider;
import app.feedback2.CommentAdapter;
import app.resources2.ViewIds;
import ui.KotlinIntrinsics;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class PostFeedbacksActivity extends BaseActivity {

    /**
     * View id to View memo used by findCachedView, populated on first lookup.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Read once from the intent and handed to CommentAdapter; null and empty are both treated as
     * having no feedback.
     */
    public List<CommentEntity> mFeedbacks;
    /**
     * Only set after the extra passes the non-empty check, so onRightButtonClick finding it null
     * means initData returned early.
     */
    public String mPostId;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_post_feedbacks;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_add);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.feedback);
    }

    @Override
    public final void initData(Bundle bundle) {
        final String stringExtra = this.getIntent().getStringExtra("intent_post_media");
        if (stringExtra == null || stringExtra.length() == 0) {
            this.finish();
            return;
        }
        this.mPostId = stringExtra;
        // A missing extra gives null here, which the following check sends to the empty-state
        // branch.
        this.mFeedbacks = (List<CommentEntity>) this.getIntent().getSerializableExtra("intent_post_feedbacks");
        final Collection collection = this.mFeedbacks;
        // Exactly one of the empty-state text and the list is made visible, so the two branches
        // must toggle both views.
        if (collection == null || collection.isEmpty()) {
            ((CustomTextView) this.findCachedView(ViewIds.post_feedbacks_txt_empty)).setVisibility(View.VISIBLE);
            ((RecyclerView) this.findCachedView(ViewIds.post_feedbacks_recycler_view)).setVisibility(View.GONE);
        } else {
            ((CustomTextView) this.findCachedView(ViewIds.post_feedbacks_txt_empty)).setVisibility(View.GONE);
            ((RecyclerView) this.findCachedView(ViewIds.post_feedbacks_recycler_view)).setVisibility(View.VISIBLE);
            final RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.post_feedbacks_recycler_view);
            final LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
            // The layout manager and divider are applied only when the view exists, but the
            // adapter below is set without that check.
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManagerWrapper);
                recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
            }
            ((RecyclerView) this.findCachedView(ViewIds.post_feedbacks_recycler_view)).setAdapter(new CommentAdapter(this, this.mFeedbacks));
        }
    }

    @Override
    public final void onRightButtonClick() {
        // The post id is forwarded under the same "intent_post_media" key that
        // AddPostFeedbackActivity reads in its own initData.
        final Intent intent = new Intent(this, AddPostFeedbackActivity.class);
        final String mPostId = this.mPostId;
        if (mPostId == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPostId");
            throw null;
        }
        intent.putExtra("intent_post_media", mPostId);
        this.startActivity(intent);
        // Finishing right after launch removes this list from the back stack, so leaving the add
        // screen does not return here.
        this.finish();
    }

    @Override
    public final View findCachedView(final int n) {
        // Returns a cached view, or looks it up with findViewById and caches it only when found;
        // unknown ids yield null each time.
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(n);
        if (view == null) {
            view = this.findViewById(n);
            if (view != null) {
                map.put(n, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
