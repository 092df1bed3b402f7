/*
 * Shows a list of website entries in a vertical RecyclerView and opens the tapped entry's url and
 * title through Navigator. In initData the activity attaches itself to its presenter, asks the
 * presenter's view to show loading, and sends getUsefulWebsites with the stored centre id, user id
 * and token, handing over a WebsiteCallback built on the presenter. showWebsites installs an
 * AlriLiaAdapter for whatever list it receives. Views are fetched through findCachedView, which
 * keeps each view it finds in viewCache.
 */
package au.com.dortelio.ui.alrilia

import android.view.View
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.config.NavigatorHolder.Navigator
import app.resources2.ViewIds
import alrilia.AlriLiaAdapter
import alrilia.AlriLiaPresenter
import alrilia.AlriLiaView
import alrilia.WebsiteCallback

class AlriLiaActivity :
    BaseViewModelActivity<AlriLiaView, AlriLiaPresenter>(),
    AlriLiaView, OnItemClickListener {

    val viewCache = LinkedHashMap<Int, View>()

    override fun onItemClick(
        position: Int,
        view: View,
        any: Any?,
    ) {
        // The as cast throws if any is null or is not a SettingEntity.
        val item = any as SettingEntity
        Navigator.openPdfOrWebUrl(this, item.url, item.title)
    }

    override fun getLayoutResId(): Int = R.layout.activity_helpful_website
    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton)
            .visibility = View.INVISIBLE
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView)
            .setText(R.string.helpful_websites)
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton)
            .setImageResource(R.drawable.ic_action_back)
    }

    override fun initData(saveInstanceState: Bundle?) {
        super.initData(saveInstanceState)
        attachView(this)
        val presenter = getPresenter()
        presenter.view?.showLoading()

        // A missing preference, or a missing preferences object, falls back to an empty string, so
        // the request is still sent with empty values.
        DataApiClient().dataApi.getUsefulWebsites(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
        ).x(WebsiteCallback(presenter))

        val layoutManagerWrapper = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        (findCachedView(ViewIds.website_recycler_view) as RecyclerView?)?.apply {
            setHasFixedSize(false)
            layoutManager = layoutManagerWrapper
            addItemDecoration(RecyclerDivider(this@AlriLiaActivity, R.drawable.divider_line))
        }

    }

    override fun showWebsites(list: List<SettingEntity>?) {
        (findCachedView(ViewIds.website_recycler_view) as RecyclerView)
            .adapter = AlriLiaAdapter(this, list)

    }


    override fun getPresenterClass(): Class<AlriLiaPresenter> =
        AlriLiaPresenter::class.java


    /**
     * A view is cached only when findViewById finds it, so an id with no view returns null and is
     * looked up again on every call.
     */
    override fun findCachedView(id: Int): View? =
        (viewCache[id] as View?) ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
