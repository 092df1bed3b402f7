/*
 * Shows related posts in a vertical list, lets the user mark one, and returns its id to the
 * caller. When the "intent_media_extend" extra is true, initData shows only the entity passed in
 * the intent; otherwise it requests the first page of posts. Reaching the end of the list requests
 * another page, offset by the current list size. The request's callback receives the presenter and
 * the isLoadMore flag, and showMediaList either replaces or extends mediaEntities, which holds
 * both the adapter's data and the paging offset.
 */
package au.com.dortelio.ui.relatedposts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.network.DataApiClient
import app.postselect.RelatedPostAdapter
import app.postselect.RelatedPostPresenter
import app.postselect.RelatedPostView
import app.postselect.SelectedPostCallback
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_related_posts.*
import prefs.AppPrefs
import listener.CollageLoadMoreCallback
import adapter.JsonUtils

class RelatedPostsActivity : BaseViewModelActivity<RelatedPostView, RelatedPostPresenter>(), RelatedPostView {

    private lateinit var mAdapter: RelatedPostAdapter
    /**
     * Nullable because a fresh load assigns whatever list arrives; while null, load-more appends
     * nothing and skip falls back to initialSkip.
     */
    var mediaEntities: ArrayList<MediaEntity>? = ArrayList()
    companion object {
        const val initialSkip = 0
    }


    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mAdapter = RelatedPostAdapter(this)
        related_posts_recycler_view?.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
            addItemDecoration(RecyclerDivider(this@RelatedPostsActivity, R.drawable.divider_line_primary))
        }
        related_posts_recycler_view.setAdapter(mAdapter)
        related_posts_recycler_view.addOnScrollListener(scrollListener)
        // Extended mode shows only the passed entity, pre-selected when its id equals the link-to
        // extra, and sends no request.
        if (intent.getBooleanExtra("intent_media_extend", false)) {
            val mediaEntity: MediaEntity = intent.getSerializableExtra("intent_upload_related") as MediaEntity
            val linkTo = intent.getStringExtra("intent_upload_link_to")
            mediaEntity.isSelected = mediaEntity.id == linkTo
            mediaEntities?.add(mediaEntity)
            mAdapter.setItems(mediaEntities)
            mAdapter.notifyDataSetChanged()
        } else {
            loadPosts(false)
        }
    }

    override fun onRightButtonClick() {
        val intent = Intent()
        val entity = mAdapter.selectedEntity
        // The result holds the entity's id only when it is still selected; otherwise, including
        // when nothing was chosen, it holds an empty string.
        intent.putExtra(
            "intent_tag_people",
                if (entity?.isSelected == true)  entity.id else "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only onLoadMore acts, always asking for the next page.
     */
    private val scrollListener = object : CollageLoadMoreCallback(){
        override fun onScrollStarted() {

        }

        override fun onLoadMore() {
            loadPosts(true)
        }

        override fun onScrollStopped() {

        }

        override fun onScrollEnded() {

        }

    }



    fun loadPosts(isLoadMore: Boolean) {
        // Example: with 20 posts loaded, load-more sends Skip 20 and Limit 20, so the next request
        // starts at post 21; a first load always sends 0.
        val skip = if (isLoadMore && (mediaEntities != null)) mediaEntities!!.size else initialSkip
        val childrenId = intent.getStringExtra("intent_tag_people")
        val linkTo = intent.getStringExtra("intent_upload_link_to")
        val mediaEntity = intent.getSerializableExtra("intent_upload_related") as MediaEntity?
        presenter.view?.showLoading()
        val obj = JsonObject()
        obj.addProperty("Skip", skip)
        // Missing preferences fall back to empty strings.
        obj.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
        obj.addProperty("UserId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
        obj.addProperty("ChildrenIds", childrenId)
        obj.addProperty("Limit", 20)
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "")
        // Adds the centre id and builds the request body around the posts query
        val requestBody = JsonUtils.addPropertyAndWrap(obj, "CentreId", centreId ?: "", "posts", obj)
                // The call is asynchronous, so the list updates only after the callback runs.
                DataApiClient().dataApi.getRelatedPosts(requestBody).enqueue(SelectedPostCallback(mediaEntity, linkTo, presenter, isLoadMore))
    }

    /**
     * A fresh load replaces the list; load-more appends to it, ignoring a null page.
     */
    override fun showMediaList(mediaEntities: ArrayList<MediaEntity>?, isLoadMore: Boolean) {
        if (isLoadMore) {
            if (mediaEntities != null) {
                this.mediaEntities?.addAll(mediaEntities)
            }
        } else {
            // Keeps the received list itself, so later appends go into that same object.
            this.mediaEntities = mediaEntities
        }
        mAdapter.setItems(this.mediaEntities)
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_related_posts
    }

    /**
     * Sets the title and the back and confirm icons; the confirm button ends in
     * onRightButtonClick.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.previous_posts)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_check)
    }

    override fun getPresenterClass(): Class<RelatedPostPresenter> = RelatedPostPresenter::class.java
}
