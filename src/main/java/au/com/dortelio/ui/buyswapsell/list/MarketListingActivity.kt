/*
 * Shows market listings in a staggered grid with pull-to-refresh, paging and a filter menu.
 * initData and onMenuItemClick request offset 0 with the current filter, and the scroll callback
 * requests the next page from the current item count. Results come back through showListings,
 * which either replaces or extends items. Tapping a listing opens MarketItemDetailActivity with
 * its id, the edit button on a card opens AddSellItemActivity with the whole entity, and the
 * toolbar's right button opens AddSellItemActivity with no extras.
 */
package au.com.dortelio.ui.buyswapsell.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_buy_swap_sell.*
import app.attendance.ViewClickListener
import app.market2.MarketListAdapter
import app.market2.MarketListView
import app.market2.MarketListViewModel
import app.market2.RefreshListener
import listener.CollageLoadMoreCallback
import listener.OnItemClickListener

class MarketListingActivity : BaseViewModelActivity<MarketListView, MarketListViewModel>(),
    MarketListView, OnItemClickListener, PopupMenu.OnMenuItemClickListener {

    companion object {
        const val initialIndex = 0
    }

    /**
     * After a fresh load this is the same list object showListings received; paging then appends
     * into it.
     */
    private var items = arrayListOf<MarketEntity>()
    /**
     * Starts with no items and not attached to the recycler view; each non-empty fresh load
     * replaces it with a new adapter that is attached.
     */
    private var adapter = MarketListAdapter(this, null)
    override fun showListings(list: List<MarketEntity>?, append: Boolean) {
        buy_swap_sell_swipe.isRefreshing = false
        // An empty page stops the spinner; paging past the end or a failed load (null) leaves the
        // list as it is, while an empty fresh load clears it.
        if (list.isNullOrEmpty()) {
            if (!append && list != null) {
                items = arrayListOf()
                adapter.apply { setItems(items); notifyDataSetChanged() }
            }
            return
        }
        // Appending extends the existing items, so a second page of 10 after 20 leaves 30 shown.
        if (append) {
            if (list.isNotEmpty()) {
                items.addAll(list)
                adapter.apply { setItems(items); notifyDataSetChanged() }
            }
            return
        } else {
            // A fresh load replaces the layout manager and adapter outright, which also returns
            // the grid to its top.
            items = list as ArrayList<MarketEntity>

            // The tablet variant of this layout contains the view, which allows more columns
            val inflater = LayoutInflater.from(this@MarketListingActivity)
            val view = inflater.inflate(R.layout.layout_tablet, null)
            // The column count depends on whether the inflated layout_tablet contains a view with
            // id layout_tablet: 4 columns when found and 2 otherwise.
            val column = if (view.findViewById<View>(R.id.layout_tablet) != null) {
                4
            } else {
                2
            }

            val layoutManager = StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)
            buy_swap_sell_recycler_view.layoutManager = layoutManager
            adapter = MarketListAdapter(this, items).also {
                buy_swap_sell_recycler_view.adapter = it
            }
        }
    }

    /**
     * Filter key sent with every load; exposed as a plain JVM field, it starts at "latest" and
     * changes only in onMenuItemClick.
     */
    @JvmField var filter = "latest"
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this@MarketListingActivity)
        buy_swap_sell_swipe.setOnRefreshListener(RefreshListener(this, 0))
        buy_swap_sell_recycler_view.addOnScrollListener(object : CollageLoadMoreCallback() {
            override fun onScrollStarted() {
            }

            override fun onScrollStopped() {

            }

            override fun onScrollEnded() {
            }

            // Requests the next page starting at the current count, e.g. offset 20 when 20
            // listings are shown, with append true so showListings adds rather than replaces.
            override fun onLoadMore() {
                buy_swap_sell_swipe.isRefreshing = true
                presenter.loadListings(items.size, filter, true)
            }

        })
        // Filter row clicks are handled by ViewClickListener with this activity, which also acts
        // as the popup's menu listener.
        buy_swap_sell_ll_filter.setOnClickListener(ViewClickListener(1, this))
        buy_swap_sell_swipe.isRefreshing = true
        presenter.loadListings(0, filter, false)
    }

    /**
     * urlfile is expected to hold the tapped MarketEntity; the clicked view's id decides between
     * editing and viewing.
     */
    override fun onItemClick(position: Int, view: View, urlfile: Any?) {
        val item = urlfile as MarketEntity
        if (view.id == R.id.item_buy_swap_sell_btn_edit) {
            val intent = Intent(this, AddSellItemActivity::class.java)
            intent.putExtra("intent_program_detail", urlfile as Serializable)
            startActivity(intent)
            return
        }
        val intent = Intent(this, MarketItemDetailActivity::class.java)
        // MarketItemDetailActivity reads this key and closes itself if the id is missing or empty.
        intent.putExtra("intent_curriculum_program_id", item.id)
        startActivity(intent)
    }

    override fun getLayoutResId(): Int = R.layout.activity_buy_swap_sell
    override fun getPresenterClass() = MarketListViewModel::class.java

    /**
     * Shows the swap shop information message and does not finish the activity.
     */
    override fun hideKeyboardAndFinish() {
        showMessage(getString(R.string.swap_shop_information))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_information)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
    }

    override fun onRightButtonClick() {
        startActivity(Intent(this, AddSellItemActivity::class.java))
    }

    /**
     * An unknown or null menu item falls back to "latest"; the label takes the item's title and
     * the list reloads from offset 0 as a fresh load, replacing the current items. Returning false
     * leaves the click reported as not consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        filter = when (item?.itemId) {
            R.id.market_filter_my_items -> "myitems"
            R.id.market_filter_oldest -> "oldest"
            R.id.market_filter_my_centre -> "centre"
            R.id.market_filter_free_item -> "free"
            else -> "latest"
        }
        buy_swap_sell_tv_filter.text = item?.title
        buy_swap_sell_swipe.isRefreshing = true
        presenter.loadListings(0, filter, false)
        return false
    }
}
