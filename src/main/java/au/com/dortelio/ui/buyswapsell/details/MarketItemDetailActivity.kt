/*
 * Shows one market listing and its comments. initData reads the listing id from the intent, sets
 * up the comment list and its listeners, turns on the refresh spinner and asks the presenter for
 * the detail. Results come back through the MarketCommentView callbacks: showMarket fills the
 * header views and stores the entity in mItem, showComments fills the comment list, and
 * onCommentPosted appends a newly posted comment. The edit button stays invisible until showMarket
 * has set mItem and found that the current user owns the listing.
 */
package au.com.dortelio.ui.buyswapsell.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_market_item_detail.*
import app.market.CancelPinDialogListener
import app.market.CommentAdapter
import app.market.DelayedAction
import app.market.MarketCommentView
import app.market.MarketPresenter
import app.market.RefreshListener
import listener.MediaClickListener
import prefs.AppPrefs

class MarketItemDetailActivity : BaseViewModelActivity<MarketCommentView, MarketPresenter>(), MarketCommentView {

    /**
     * Holds the list last shown by showComments; after a non-empty load it is the very list the
     * presenter passed, so onCommentPosted appends to that same object.
     */
    private var comments = arrayListOf<CommentEntity>()
    private val commentAdapter = CommentAdapter(0)
    /**
     * Attaches the adapter on every call, then returns early on a null or empty list, so earlier
     * comments stay displayed instead of being cleared.
     */
    override fun showComments(list: List<CommentEntity>?) {
        details_recycler_view.adapter = commentAdapter
        if (list.isNullOrEmpty()) return
        comments = list as ArrayList<CommentEntity>
        commentAdapter.setItems(comments)
        commentAdapter.notifyDataSetChanged()
    }
    /**
     * Set only by showMarket; onRightButtonClick reads it, which is why the edit button starts
     * invisible.
     */
    lateinit var mItem: MarketEntity
    /**
     * Called with the loaded listing; a null entity closes the screen, since nothing else here can
     * fill it.
     */
    override fun showMarket(entity: MarketEntity?) {
        market_detail_refresh_layout.isRefreshing = false
        if (entity == null) {
            finish()
            return
        }
        this.mItem = entity
        toolbar_txt_title.text = mItem.category
        // Only the user who listed the item gets the edit button
        if (mItem.userId == (AppPrefs.preferences?.getString("pref_user_id", "") ?: "")) {
            toolbar_btn_right.visibility = View.VISIBLE
        }
        market_detail_tv_title.text = mItem.title
        market_detail_tv_description.text = mItem.description
        market_detail_tv_price.text = String.format("%s: %s", getString(R.string.price), mItem.price)
        market_detail_tv_seller.text = String.format("%s: %s", getString(R.string.lister), mItem.userName)
        // Shows how many entries viewed holds, e.g. three entries give "3", and "0" when it is
        // null or empty.
        market_detail_tv_viewed.text = if (mItem.viewed.isNullOrEmpty()) "0" else mItem.viewed!!.size.toString()
        market_detail_imv.setMedia(mItem.mediaurl, object : MediaClickListener {
            // Opens the whole media list in PreviewActivity at the tapped position, flagged as
            // remote rather than local files.
            override fun onItemClick(position: Int, view: View, urlfile: Any?) {
                val intent = Intent(this@MarketItemDetailActivity, PreviewActivity::class.java)
                intent.putExtra("intent_preview_media", mItem.mediaurl)
                intent.putExtra("intent_preview_is_local", false)
                intent.putExtra("intent_preview_media_post", position)
                startActivity(intent)
            }

            override fun onDoubleTap(view: View) {
            }
        })
    }

    /**
     * Loading is hidden whether or not the post succeeded; on failure the typed message stays in
     * the box.
     */
    override fun onCommentPosted(posted: Boolean, entity: CommentEntity?) {
        hideLoading()
        if (posted) {
            market_detail_edt_message.setText("")
            entity?.run {
                comments.add(this)
                commentAdapter.setItems(comments)
                commentAdapter.notifyDataSetChanged()
                // Runs DelayedAction with this activity on the main thread 300 ms after the new
                // comment has reached the adapter.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(0, this@MarketItemDetailActivity), 300)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view must be attached before the presenter calls below, since their results come
        // back through this activity.
        attachView(this@MarketItemDetailActivity)
        val id = intent.getStringExtra("intent_curriculum_program_id")
        // Without a listing id there is nothing to load, so the screen closes before any listener
        // is set.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        details_recycler_view?.run {
            setHasFixedSize(false)
            this.layoutManager = layoutManager
            addItemDecoration(RecyclerDivider(this@MarketItemDetailActivity, R.drawable.divider_line))
        }
        market_detail_refresh_layout.setOnRefreshListener(RefreshListener(this, id, 0))
        market_detail_btn_send.setOnClickListener(CancelPinDialogListener(0, this))
        // The spinner is turned on here and turned off by showMarket when the detail arrives.
        market_detail_refresh_layout.isRefreshing = true
        presenter.removeItem(id)
        presenter.loadMarketDetail(id)
    }

    override fun getLayoutResId(): Int = R.layout.activity_market_item_detail
    override fun getPresenterClass() = MarketPresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_edit)
        // Hidden by default; showMarket reveals it only when the stored user id matches the
        // listing's userId.
        toolbar_btn_right.visibility = View.INVISIBLE
    }

    /**
     * Passes the loaded listing under the same key MarketListingActivity uses for its card edit
     * button.
     */
    override fun onRightButtonClick() {
        val intent = Intent(this, AddSellItemActivity::class.java)
        intent.putExtra("intent_program_detail", mItem)
        startActivity(intent)
    }
}
