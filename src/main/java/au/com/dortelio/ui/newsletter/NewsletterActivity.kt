/*
 * Shows a vertical list of diary entries loaded from the data API and opens an entry's document
 * when it is tapped. initData attaches this activity as the presenter's view, sets up the
 * recycler, shows loading and starts an asynchronous request whose callback receives the
 * presenter. showDiaries installs an adapter for each list it is handed.
 */
package au.com.dortelio.ui.newsletter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import app.diary.DiaryAdapter
import app.diary.DiaryListCallback
import app.diary.DiaryPresenter
import app.diary.DiaryView
import app.network.DataApiClient
import app.ui.RecyclerDivider
import app.config.ApiCalls
import app.config.NavigatorHolder.Navigator
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import kotlinx.android.synthetic.main.activity_newsletter.*
import prefs.AppPrefs
import listener.OnItemClickListener

class NewsletterActivity : BaseViewModelActivity<DiaryView, DiaryPresenter>(),
    DiaryView, OnItemClickListener {

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
        // shift.
        toolbar_btn_right.visibility = View.INVISIBLE
        toolbar_txt_title.setText(R.string.newsletters)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    }

    override fun getLayoutResId(): Int = R.layout.activity_newsletter

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // The safe call skips recycler setup if the view is missing from the inflated layout.
        newsletter_recycler_view?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
            addItemDecoration(RecyclerDivider(this@NewsletterActivity, R.drawable.divider_line))
        }
        // The safe call skips the loading indicator when the presenter holds no view.
        presenter.view?.showLoading()
        val client = DataApiClient()
        client.dataApi
            .getDailyDiary(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
            .enqueue(DiaryListCallback(presenter))
    }

    /**
     * The item must be a DiaryEntity; any other value, null included, makes the cast throw. The id
     * is submitted before the document is opened.
     */
    override fun onItemClick(position: Int, view: View, `object`: Any?) {
        (`object` as DiaryEntity).run {
            ApiCalls.submitDocument(id)
            Navigator.openPdfOrWebUrl(this@NewsletterActivity, document, title)
        }
    }

    override fun getPresenterClass(): Class<DiaryPresenter> {
        return DiaryPresenter::class.java
    }

    /**
     * Each call builds a fresh adapter, replacing any list shown before.
     */
    override fun showDiaries(docList: MutableList<DiaryEntity>) {
        newsletter_recycler_view.adapter = DiaryAdapter(this, docList)
    }

}
