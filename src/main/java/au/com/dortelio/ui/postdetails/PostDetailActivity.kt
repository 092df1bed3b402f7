/*
 * Shows one post with its comment thread, and lets the user add text or media comments, like
 * comments and open the post's links in a custom tab. initData reads the post id and wires the
 * views, then loadPost asks the presenter for the post and also requests related posts. The
 * presenter answers through the PostDetailView callbacks, chiefly showComments, which treats the
 * first list entry as the post and the rest as comments. Network replies go to callback objects
 * that hold the presenter and post id. commentCount is shared state, and each path that changes it
 * calls returnResult so the result intent stays current.
 */
package au.com.dortelio.ui.postdetails

import adapter.JsonUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_post_details.*
import listener.OnItemClickListener
import app.media.CommentAdapter
import app.media.CommentEditorActionListener
import app.media.DialogClickListener
import app.media.LikeCallback
import app.media.MediaPresenter
import app.media.PostCommentCallback
import app.media.PostDetailView
import app.media.ReloadCallback
import app.media.UploadResultListener
import app.network.DataApiClient
import app.postview.listeners.PostActionCallback
import prefs.AppPrefs
import app.analytics.UserSession
import app.ui.RecyclerDivider
import app.config.MediaUtils
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import report.ReportUtils

class PostDetailActivity : BaseViewModelActivity<PostDetailView, MediaPresenter>(), PostDetailView, OnItemClickListener, PostActionCallback {

    companion object {
        /**
         * Index of the post itself in the list showComments receives; it is also the position used
         * when binding the post view.
         */
        const val ZERO_POS = 0
    }

    /**
     * Number of comments shown, returned through returnResult; set to -1 just before finishing
     * when the post is deleted or blocked.
     */
    var commentCount = 0
    var openedFromPush = false
    /**
     * Set in initData from the launching intent; sendComment checks isInitialized because reading
     * it unset would throw.
     */
    lateinit var mPostId: String
    @JvmField var currentMedia: MediaEntity? = null

    @JvmField var mAdapter: CommentAdapter? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_post_details
    }

    /**
     * Set when a custom tab is opened, so onResume reloads the post once when the user comes back.
     */
    var returnedFromBrowser = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // Without a post id, initData stops here, before showing loading or wiring any view, so
        // nothing is loaded.
        mPostId = intent.getStringExtra("intent_post_media") ?: return
        openedFromPush = intent.getBooleanExtra("intent_open_from_push", false)
        showLoading()

        details_recycler_view.setSwipeMode(1)
        details_edt_message.setOnEditorActionListener(CommentEditorActionListener(this))
        post_detail_refresh.setOnRefreshListener { loadPost() }
        details_recycler_view?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
            addItemDecoration(RecyclerDivider(
                this@PostDetailActivity,
                R.drawable.divider_line)
            )
        }

        // An empty media string sends text only; sendComment drops the request if the text is also
        // blank.
        details_btn_send.setOnClickListener {
            sendComment("")
        }

        // The tag holds the URL set by onCommentAdded for the right image, or by showComments from
        // the post's linkTo for the left; with no tag a click does nothing.
        post_detail_imv_right.setOnClickListener {
            post_detail_imv_right.tag?.let { openFormUrl(it.toString()) }
        }
        post_detail_imv_left.setOnClickListener {
            post_detail_imv_left.tag?.let { openFormUrl(it.toString()) }
        }

        // Uploads the media already stored in mediaList by onActivityResult, or falls back to a
        // text comment when none is attached.
        details_ll_media.setOnClickListener {
            openMediaPicker()
        }
        loadPost()


    }

    fun loadPost() {
        // Both link images are hidden until the reload sets them again, so links from the previous
        // load cannot be clicked meanwhile.
        post_detail_imv_right.visibility = View.GONE
        post_detail_imv_left.visibility = View.GONE
        presenter.loadMedia(mPostId, false)
        val viewModel = presenter
        val postId = mPostId
        val apiClient = DataApiClient()
        // Missing preferences give empty strings rather than null, so the request is still sent.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        apiClient.dataApi.getRelatedMediaPosts(postId, centreId, userId, token).enqueue(PostCommentCallback(viewModel))
    }

    /**
     * Media attached to the next comment; filled from the picker result in onActivityResult and
     * cleared whenever showComments runs.
     */
    var mediaList = arrayListOf<MediaEntity>()

    fun openMediaPicker() {
        showLoading()
        // With nothing attached, a plain text comment is sent instead of an upload.
        if (mediaList.isEmpty()) {
            sendComment("")
            return
        }
        val listener = UploadResultListener(this)
        DecimalFormat("#.##")
        MediaUtils.uploadMedia(this, mediaList, listener, "", "", true)
    }

    override fun onMediaAction(media: MediaEntity, position: Int) {
        bindPostView(media)
        hideLoading()
    }

    fun sendComment(media: String?) {
        // Trimming every char up to space also strips control characters, e.g. "  hi\n" becomes
        // "hi".
        val content = details_edt_message.text.toString().trim { it <= ' ' }
        // A comment needs text or media; with neither, or before initData has set the post id, the
        // loading indicator is cleared and nothing is sent.
        if ((content.isEmpty() && media.isNullOrEmpty()) || !::mPostId.isInitialized) {
            hideLoading()
            return
        }
        // The input box is cleared before the request is queued, whatever the outcome of the
        // request.
        details_edt_message.setText("")
        val viewModel = presenter
        val postId = mPostId
        val comment = JsonObject()
        comment.addProperty("Token", UserSession.getToken())
        comment.addProperty("UserId", UserSession.getUserId())
        comment.addProperty("PostId", postId)
        comment.addProperty("Comment", content)
        comment.addProperty("UserType", UserSession.getUserType())
        comment.addProperty("Centre", UserSession.getCentreName())
        comment.addProperty("CentreId", UserSession.getCentreId())
        comment.addProperty("Username", UserSession.getUsername())
        // Adds the media url and wraps the comment under the "comment" key
        val body = JsonUtils.addPropertyAndWrap(comment, "MediaUrl", media, "comment", comment)
        DataApiClient().dataApi.addMediaComment(body).enqueue(ReloadCallback(viewModel, postId))
    }

    override fun openFormUrl(url: String?) {
        // Set before launching so onResume reloads the post when the user returns from the tab.
        returnedFromBrowser = true
        val intentBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Returns a copy of the launching intent with "intent_post_media", which carried the post id on
     * entry, set to the comment count; the launching intent keeps the post id.
     */
    fun returnResult() {
        val intent = Intent(intent)
        intent.putExtra("intent_post_media", commentCount)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onMediaClick(itemView: View, item: MediaEntity?, position: Int) {}

    /**
     * The list holds the post followed by its comments; it is changed here, losing its first
     * entry.
     */
    override fun showComments(list: ArrayList<MediaEntity>?, isRefreshMode: Boolean) {
        // Attached media, the count label and the input box are reset on every load, including the
        // reload after a comment is sent.
        mediaList.clear()
        details_tv_pic.text = "0"
        details_edt_message.setText("")

        // A null or empty list means the post no longer exists, so the screen closes with a
        // message.
        if (list.isNullOrEmpty()) {
            showMessageRes(R.string.post_has_been_removed)
            finish()
            return
        }

        val item = list[ZERO_POS]

        // The input row is hidden when the post disallows comments or the config flag is stored as
        // false; a missing preference counts as allowed.
        details_ll_input.visibility =
            if (item.isNoCommenting || AppPrefs.preferences?.getBoolean("PREF_CONFIG_COMMENTING", true) == false) View.GONE else View.VISIBLE
        // If staffId is null, the check below compares null with false, so the staff member is not
        // redirected; an empty user type is treated like a parent.
        var userType = AppPrefs.preferences?.getString("pref_user_type", "").orEmpty()
        // Staff only see posts whose staff list contains them
        if (!userType.isEmpty() && !userType.equals("parent", true) && item.staffId?.contains(
                AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
            )
        == false) {
            Navigator.openMain(this)
            return
        }
        // Parents, and users with no stored type, cannot open drafts; staff who passed the check
        // above can.
        if (userType.isEmpty() || userType.equals("parent", true)) {
            if (item.isDraft) {
                showMessageRes(R.string.post_not_available)
                Navigator.openMain(this)
                return
            }
        }

        bindPostView(item)
        val linkTo = item.linkTo
        // With no link, the left image becomes invisible but keeps its layout space.
        if (linkTo.isNullOrEmpty()) {
            post_detail_imv_left.visibility = View.INVISIBLE
        } else {
            post_detail_imv_left.visibility = View.VISIBLE
            post_detail_imv_left.tag = linkTo
        }
        // Example: a list of four entries gives the post plus three comments, so commentCount
        // becomes 3.
        list.removeAt(ZERO_POS)
        commentCount = list.count()
        // A refresh reuses the existing adapter and updates the result; a first load creates the
        // adapter.
        if (isRefreshMode) {
            mAdapter?.apply {
                setItems(list)
                notifyDataSetChanged()
            }
            returnResult()
        } else {
            mAdapter = CommentAdapter(this, list)
            details_recycler_view.adapter = mAdapter
        }
    }

    /**
     * Any text other than "unpinned" is reported as pinned; the post is then reloaded to show the
     * new state.
     */
    override fun onTextSelected(text: String?) {
        showMessageRes(
            if (text == "unpinned") R.string.post_unpinned else R.string.post_pinned
        )

        presenter.loadMedia(mPostId, false)
    }

    override fun onTextAction(text: String?) {}

    override fun onCommentAdded(thumbUrl: String?) {
        // An empty thumbnail URL hides the right image; otherwise the tag is set for the click
        // handler wired in initData.
        if (thumbUrl!!.isEmpty()) {
            post_detail_imv_right.visibility = View.GONE
        } else {

            post_detail_imv_right.tag = thumbUrl
            post_detail_imv_right.visibility = View.VISIBLE
        }
    }

    override fun onPostDeleted(media: MediaEntity, position: Int, isSuccess: Boolean) {
        showMessageRes(if (isSuccess) R.string.msg_post_deleted else R.string.err_post_could_not_delete)
        hideLoading()
        if (isSuccess) {
            // returnResult must run before finish so the -1 count reaches the caller.
            commentCount = -1
            returnResult()
            finish()
        }
    }

    override fun onMediaBlocked(entity: MediaEntity?, position: Int) {
        showMessageRes(R.string.msg_post_deleted)
        commentCount = -1
        returnResult()
        finish()
    }

    /**
     * The count drops only on success, but the result is refreshed either way.
     */
    override fun onCommentDeleted(isSuccess: Boolean) {
        if (isSuccess) {
            showMessageRes(R.string.cmt_post_deleted)
            commentCount--
        } else showMessageRes(R.string.err_cmt_could_not_delete)
        returnResult()
    }

    override fun onPollResult(response: PollResultEntity?, all: Boolean) {
        // A message is shown only when all is true; otherwise the result is ignored here.
        if (all)
            showMessageRes(R.string.poll_voted)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // The cast assumes the adapter passes CommentEntity items; the clicked view's id picks the
        // action.
        item as CommentEntity
        when (view.id) {

            // Asks for confirmation; DialogClickListener receives the comment to act on.
            R.id.item_home_btn_delete -> UiUtils.showAlertDialog(
                this,
                getString(R.string.delete),
                getString(R.string.msg_are_you_sure_want_to_delete),
                getString(R.string.ok),
                getString(R.string.cancel),
                DialogClickListener(this, item, 0),
                null,
                false
            )

            R.id.post_cmt_imv_like -> {
                showLoading()
                val viewModel = presenter
                val postId = mPostId
                // The like names the comment by its id and the user from UserSession.
                val like = JsonObject()
                like.addProperty("UserId", UserSession.getUserId())
                like.addProperty("Token", UserSession.getToken())
                like.addProperty("Id", item.id)
                like.addProperty("Username", UserSession.getUsername())
                like.addProperty("CentreId", UserSession.getCentreId())
                val body = JsonObject()
                f20.d(body, "like", like).dataApi.likeMediaComment(body).enqueue(LikeCallback(viewModel, postId))
            }

            R.id.post_cmt_tv_like -> {

                // With no likers, there is nothing to list.
                if (item.likedBy.isNullOrEmpty()) return
                val users = arrayListOf<UserEntity>().apply {
                    item.likedBy.forEach {
                        add(UserEntity().apply {
                            userId = it.userId
                            username = it.username
                            // Likers carry no user type here, so a dash is used as the
                            // placeholder.
                            userType = "-"
                        })

                    }
                }
                Navigator.showLikesDialog(this, users, null, null, null)
            }
        }

    }

    fun bindPostView(media: MediaEntity) {

        // Stored so other callbacks can reach the shown post; the !! below cannot fail because the
        // field was just set.
        currentMedia = media
        details_post_view.visibility = View.VISIBLE
        details_post_view.setMedia(this, currentMedia!!, ZERO_POS, true, this)
    }

    override fun onBackPressed() {
        // When opened from a push, back goes to the main screen instead of the previous screen.
        if (openedFromPush) Navigator.openMain(this) else super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The result is refreshed each time the screen leaves the foreground.
        returnResult()
    }

    override fun hideKeyboardAndFinish() {
        // Closing goes through onBackPressed, so the push case also opens the main screen.
        onBackPressed()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_right.visibility = View.INVISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    }

    override fun getPresenterClass(): Class<MediaPresenter> {
        return MediaPresenter::class.java
    }

    override fun onResume() {
        super.onResume()
        // Reset before reloading so each custom-tab visit causes only one reload.
        if (returnedFromBrowser) {
            returnedFromBrowser = false
            loadPost()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.apply {
                // Request 108 returns attached media under "intent_injury_media"; a missing extra
                // leaves mediaList as it was, and otherwise the count label is updated.
                if (requestCode == 108) {
                    mediaList =
                        this.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
                            ?: return@apply
                    ReportUtils.showCount(mediaList, details_tv_pic)
                }
            }

        }
    }


}
