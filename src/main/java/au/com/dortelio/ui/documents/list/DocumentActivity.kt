/*
 * Shows a searchable list of documents, grouped by folder, for one of three modes chosen by the
 * "intent_document_staff" intent extra. setupToolbar reads that mode into filterType, and
 * loadDocuments uses it to pick which server endpoint to call. The reply reaches showSettings,
 * which keeps the full list in documents and passes it to setupList to build the grouped adapter.
 * Search filters the kept list, and clearing the search shows it again. Tapping an item opens the
 * detail screen, and its result either adds a tracking entry to the tapped item or, after adding a
 * document, reloads the list.
 */
package au.com.dortelio.ui.documents.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.DataApiClient
import listener.OnItemClickListener
import prefs.AppPrefs
import app.resources2.ViewIds
import search.SearchCallback
import app.ui.RecyclerDivider
import app.ui.settings.SettingsAdapter
import app.ui.settings.SettingsFetchCallback
import app.ui.settings.SettingsPresenter
import app.ui.settings.SettingsView
import app.ui.settings.TitleComparator
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

class DocumentActivity : BaseViewModelActivity<SettingsView, SettingsPresenter>(), SettingsView, OnItemClickListener {
    companion object {
        const val startPage = 0
    }

    /**
     * 0, 1 or 2 selects the endpoint, the title, the add button and how clicks are handled. Any
     * other value loads nothing.
     */
    private var filterType = 0
    /**
     * The unfiltered list from the last showSettings call. It is null until the first result
     * arrives.
     */
    private var documents: List<SettingEntity>? = null
    private var adapter: SettingsAdapter? = null
    /**
     * Created in initData. onDestroy uses it, so onDestroy needs initData to have run first, or
     * the lateinit access throws.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Kept so that onActivityResult for request 1001 can add the returned user to this item's
     * track.
     */
    private var selectedDocument: SettingEntity? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The view must be attached before loadDocuments starts, because results come back through
        // the presenter's view.
        attachView(this)
        compositeDisposable = CompositeDisposable()

        val layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.document_recycler_view)?.apply {
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            addItemDecoration(RecyclerDivider(this@DocumentActivity, R.drawable.divider_line))
        }

        findViewById<SearchView>(ViewIds.document_search_view).setCallback(object : SearchCallback {
            override fun onSearchSubmit(filter: String) {
                // A search sent before any results have loaded, or when the list is empty, does
                // nothing.
                if (documents.isNullOrEmpty()) return
                val list = documents!!
                // Filter off the main thread, then rebuild the list on the main thread
                val downstream = Observable.fromIterable(list)
                    .filter { it.title?.contains(filter, true) == true }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The subscription is added to the composite so onDestroy can dispose of it. The
                // match is a case-insensitive substring test on the title, so "pol" matches
                // "Centre Policy", and items with a null title never match.
                compositeDisposable.add(downstream.subscribe { result -> setupList(result) })
            }

            override fun onSearchCleared() {
                // Shows the full list again. If nothing has loaded yet, this sets an empty
                // adapter.
                setupList(documents)
            }

            override fun onSearchTextChanged(text: String?) {
            }

        })
        loadDocuments()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        filterType = intent.getIntExtra("intent_document_staff", 0)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        val rightButton = findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right)
        rightButton.visibility = View.INVISIBLE

        val titleId: Int = when (filterType) {
            0 -> {
                R.string.useful_document
            }

            1 -> {
                // The add button is shown only in mode 1, and only for users stored as "staff".
                // onRightButtonClick opens the add screen with request 1002.
                if ((AppPrefs.preferences?.getString("pref_user_type", "") ?: "") == "staff") {
                    rightButton.setImageResource(R.drawable.ic_action_add)
                    rightButton.visibility = View.VISIBLE
                }
                R.string.my_document
            }

            2 -> {
                R.string.staff_document
            }

            else -> {
                0
            }

        }
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(titleId)
    }

    private fun setupList(list: List<SettingEntity>?) {
        // The cast requires an ArrayList. sortWith then reorders that same list in place, so when
        // it comes from showSettings, the stored documents list ends up sorted too.
        val items = list as ArrayList<SettingEntity>?
        val baseEntities = ArrayList<BaseEntity>()
        if (!items.isNullOrEmpty()) {
            // Sorting happens before grouping, so each group's items stay in TitleComparator order
            // as they are added.
            items.sortWith(TitleComparator())
            // TreeMap keeps group names in natural String order, which is case-sensitive.
            val map = TreeMap<String, MutableList<SettingEntity>>()
            items.forEach {
                // Documents without a folder fall back to their type, then to "Other"
                if (it.folder.isNullOrEmpty()) it.folder = if (it.docType.isNullOrEmpty()) "" else it.docType
                // The fallback above writes back into the entity's folder field. For example, a
                // null folder with docType "Form" gives folder "Form" and group "Form". If both
                // are empty, folder becomes "" and the group is "Other".
                val group = if (it.folder.isNullOrEmpty()) "Other" else it.folder!!
                if (map.containsKey(group)) {
                    map[group]?.add(it)
                } else {
                    map[group] = mutableListOf(it)
                }
            }

            map.entries.forEach {
                // "Other" is skipped here and added after the loop, so it is always the last
                // group, wherever it would fall alphabetically.
                if ("Other" != it.key) {
                    baseEntities.add(BaseEntity(it.key, it.value))
                }
            }
            if (!map["Other"].isNullOrEmpty()) {
                baseEntities.add(BaseEntity("Other", map["Other"]))
            }
        }

        // A new adapter is set on every call. Even an empty list replaces the old items on screen.
        adapter = SettingsAdapter(this, baseEntities)
        findViewById<RecyclerView>(ViewIds.document_recycler_view).adapter = adapter
        if (baseEntities.isNotEmpty()) adapter?.notifyDataChanged()
    }

    private fun loadDocuments() {
        // All three branches read the same stored centre, user and token values and differ only in
        // the endpoint. Any other filterType sends no request.
        when (filterType) {
            0 -> {
                presenter.view?.showLoading()
                val response = DataApiClient()
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                // The call runs asynchronously, and its outcome is handled by
                // SettingsFetchCallback, which holds the presenter.
                response.dataApi.getCentrePolicies(centreId, userId, token)
                    .enqueue(SettingsFetchCallback(presenter))
            }

            1 -> {
                presenter.view?.showLoading()
                val response = DataApiClient()
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                response.dataApi.getStaffPersonalDocuments(centreId, userId, token)
                    .enqueue(SettingsFetchCallback(presenter))
            }

            2 -> {
                presenter.view?.showLoading()
                val response = DataApiClient()
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                response.dataApi.getStaffDocuments(centreId, userId, token)
                    .enqueue(SettingsFetchCallback(presenter))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear cancels any search filtering that is still pending, then dispose stops the
        // composite from accepting new work.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_document
    }

    override fun onRightButtonClick() {
        startActivityForResult(Intent(this, StaffAddDocumentActivity::class.java), 1002)
    }

    override fun getPresenterClass(): Class<SettingsPresenter> {
        return SettingsPresenter::class.java
    }

    /**
     * The full list is stored before rendering, so later searches always filter the unfiltered
     * data.
     */
    override fun showSettings(list: List<SettingEntity>?) {
        documents = list
        setupList(list)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        selectedDocument = item as SettingEntity
        // In mode 1, items without a mediaUrl cannot be opened.
        if (filterType == 1 && selectedDocument?.mediaUrl.isNullOrEmpty()) return
        // docId is copied from id. In modes 1 and 2, the document field is replaced by mediaUrl.
        // Mode 0 keeps the item's own document value.
        selectedDocument?.docId = selectedDocument?.id
        if (filterType != 0) {
            selectedDocument?.document = selectedDocument?.mediaUrl
        }
        Intent(this, DocumentDetailActivity::class.java).apply {
            // The detail screen also gets the mode, so it can handle the item the same way.
            putExtra("intent_program_detail", selectedDocument as Parcelable)
            putExtra("intent_document_staff", filterType)
            startActivityForResult(this, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    data?.apply {
                        // The detail screen returns a UserEntity under the same key. It is added
                        // to the tapped item's track, which is created on first use.
                        val intentData = getSerializableExtra("intent_program_detail") as UserEntity?
                        selectedDocument?.apply {
                            if (track == null) track = ArrayList()
                            intentData?.let { track?.add(it) }
                        }
                    }
                }

                1002 -> {
                    // After a document is added, the list is fetched again with the current
                    // filterType.
                    loadDocuments()
                }
            }
        }
    }
}
