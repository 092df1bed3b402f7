package au.com.dortelio.ui.calvelix

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CalveLixEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

import listener.OnItemClickListener
import app.config.NavigatorHolder
import app.calvelix.CalveLixAdapter
import app.calvelix.CalveLixPresenter
import app.calvelix.CalveLixRefreshListener
import app.calvelix.CalveLixView
import prefs.AppPrefs

class CalveLixActivity :
    BaseViewModelActivity<CalveLixView, CalveLixPresenter>(),
    CalveLixView, OnItemClickListener {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Opens the tapped news item through the redirect page rather than its own link.
     */
    override fun onItemClick(position: Int, view: View, item: Any?) {
        // Smart-casts item for the rest of the method; throws if the adapter passes something
        // other than a CalveLixEntity.
        item as CalveLixEntity

        // Without a saved centre id, cId is sent empty rather than the string "null". The link is
        // inserted unencoded, so any & or # in it would change the query.
        val formattedEntityLink = String.format(
            "https://www.redirect.example/app/redirect.aspx?q=%s&type=%s&cId=%s",
            item.link,
            "educatornews",
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")

        NavigatorHolder.Navigator.openPdfOrWebUrl(this, formattedEntityLink, item.title.rendered)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        findViewById<RecyclerView?>(R.id.staff_news_recycler_view)?.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
        }
        findViewById<SwipeRefreshLayout>(R.id.staff_news_refresh_view).run {
            setOnRefreshListener(CalveLixRefreshListener(this@CalveLixActivity))
        }
        presenter.loadCalveLix()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        // The right button shows a logo, not an action: onToolbarRightClick is empty.
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_right).apply {
            setImageResource(R.drawable.ic_logo_sector)
            scaleType = ImageView.ScaleType.FIT_END
            (layoutParams as LinearLayout.LayoutParams).apply {
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                layoutParams = this
            }
            adjustViewBounds = false
            // A transparent filter with the default SRC_ATOP mode leaves the logo's own colours
            // visible.
            setColorFilter(Color.TRANSPARENT)
        }
        // Detects a tablet by inflating the tablet marker layout
        val isTablet = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
            .findViewById<View>(R.id.layout_tablet) != null
        // Tablets get the longer title; other devices use the short one.
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(if (isTablet) R.string.early_years_news else R.string.news)
    }

    override fun getLayoutResId(): Int = R.layout.activity_staff_news

    override fun getPresenterClass(): Class<CalveLixPresenter> {
        return CalveLixPresenter::class.java
    }

    override fun showCalveLix(list: List<CalveLixEntity>?) {
        // A null list leaves the current adapter and rows unchanged instead of clearing them.
        if (list == null) {
            return
        } else {
            findViewById<RecyclerView>(R.id.staff_news_recycler_view).adapter = CalveLixAdapter(this@CalveLixActivity, list)
        }
    }

    override fun onRightButtonClick() {
    }
}
