/*
 * Lists parenting news articles and opens a tapped article in the in-app web view. initData sets
 * up a vertical list with dividers and pull-to-refresh, then asks the presenter to load news.
 * Results come back through showNews, which hands them to a DispatchRunnable run on the UI thread.
 * A tap builds a redirect address from the article link and the saved centre id, then launches
 * WebViewActivity with it.
 */
package au.com.dortelio.ui.parentnews

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import uk.RssArticle as Article
import kotlinx.android.synthetic.main.activity_parent_news.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import listener.OnItemClickListener
import app.news.DispatchRunnable
import app.news.NewsPresenter
import app.news.NewsView
import app.news.RefreshListener
import prefs.AppPrefs
import app.ui.RecyclerDivider

class ParentNewsActivity : BaseViewModelActivity<NewsView, NewsPresenter>(), NewsView,
    OnItemClickListener {
    companion object {
        const val DEFAULT_VALUE8 = 0
    }

    override fun getPresenterClass(): Class<NewsPresenter> {
        return NewsPresenter::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_parent_news
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // The wrapper stands in for the stock LinearLayoutManager, with vertical orientation and
        // no reversed layout.
        val wrapper = LinearLayoutManagerWrapper(LinearLayout.VERTICAL, false)
        parent_news_recycler_view?.apply {
            setHasFixedSize(false)
            layoutManager = wrapper
            addItemDecoration(RecyclerDivider(this@ParentNewsActivity,
                R.drawable.divider_line_primary
            ))
        }

        // The 0 passed here is the same first argument that showNews gives to DispatchRunnable.
        parent_news_refresh_view.setOnRefreshListener(RefreshListener(0, this))
        presenter.loadNews()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_right.isInvisible = true
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_txt_title.setText(R.string.parent_news)
    }

    override fun onItemClick(pos: Int, view: View, item: Any?) {
        val news = item as Article
        // A null or empty title becomes an empty string, so the title extra is never null.
        val title = if (news.title.isNullOrEmpty()) "" else news.title as String
        // Preferences can be null or lack the key; both cases end up as an empty centre id in the
        // formatted address.
        val prefTemp = AppPrefs.preferences?.getString("pref_centre_id", "")

        // The three %s slots are filled in order with the article link, the fixed type
        // parentingnews, and the centre id.
        val host = "https://www.app-host.example/app/redirect.aspx?q=%s&type=%s&cId=%s".format(
            news.link,
            "parentingnews",
            prefTemp ?: ""
        )
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("intent_web_url", host)
            putExtra("intent_web_title", title)
            putExtra("intent_web_custom_program", "")
            // News pages are opened with printing turned off and an empty custom program extra.
            putExtra("intent_web_print", false)
        }
        startActivity(intent)
    }

    override fun showNews(news: List<Article>?) {
        // runOnUiThread runs the runnable at once when already on the main thread and otherwise
        // posts it there, so the views are only touched from the UI thread.
        runOnUiThread(DispatchRunnable(0, this, news))
    }
}
