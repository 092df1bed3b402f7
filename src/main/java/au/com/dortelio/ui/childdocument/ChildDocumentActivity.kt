/*
 * Lists the documents of one child, named by intent extras, and opens the one that is tapped.
 * `initData` attaches the view, sets up the list and reads the child id, then asks the presenter
 * to load that child's documents. The presenter answers through `showDocuments`, which either
 * shows an empty message or builds a new adapter from the result. A tap opens either the PDF route
 * or `PreviewActivity`, chosen by the URL suffix. The toolbar add button opens the upload screen
 * with the child id and the `childName` that `setupToolbar` read.
 */
package au.com.dortelio.ui.childdocument

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import app.childdocument.ChildDocumentAdapter
import app.childdocument.ChildDocumentPresenter
import app.childdocument.ChildDocumentRefreshListener
import app.childdocument.ChildDocumentView
import kotlinx.android.synthetic.main.activity_child_document.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import listener.OnItemClickListener
import app.config.NavigatorHolder.Navigator

class ChildDocumentActivity : BaseViewModelActivity<ChildDocumentView, ChildDocumentPresenter>(),
    ChildDocumentView, OnItemClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_child_document
    }

    override fun getPresenterClass(): Class<ChildDocumentPresenter> {

        return ChildDocumentPresenter::class.java

    }

    var childId = ""
    var childName = ""


    /**
     * Each tapped item is assumed to be an `InfoEntity`; any other type throws
     * `ClassCastException`.
     */
    override fun onItemClick(position: Int, view: View, item: Any?) {
        val documentEntity = item as InfoEntity
        // A null `mediaUrl` throws here. The suffix test is case-sensitive, so `".../a.pdf"` goes
        // to `Navigator` while `".../a.PDF"` goes to `PreviewActivity`.
        if (documentEntity.mediaUrl!!.endsWith(".pdf")) {
            Navigator.openPdfOrWebUrl(this, documentEntity.mediaUrl, "")
        } else {
            val intent = Intent(this, PreviewActivity::class.java)
            // The preview gets the remote URL with the local flag false and position 0.
            intent.putExtra("intent_preview_media", documentEntity.mediaUrl)
            intent.putExtra("intent_preview_is_local", false)
            intent.putExtra("intent_preview_media_post", 0)
            startActivity(intent)
        }
    }

    override fun showDocuments(data: List<InfoEntity>?) {
        if (data.isNullOrEmpty()) {
            // The name is read again from the intent rather than from `childName`; a missing extra
            // is passed to `format` as null.
            val childName = intent.getStringExtra("intent_injury_child_name")
            val message = getString(R.string.no_document_for_child).format(childName)
            child_document_tv_empty.text = message
            child_document_tv_empty.visibility = View.VISIBLE
            child_document_recycler_view.visibility = View.GONE
            // Only this empty branch calls `hideLoading`.
            hideLoading()
            return
        }
        child_document_tv_empty.visibility = View.GONE
        child_document_recycler_view.visibility = View.VISIBLE
        // A new adapter is made for every result, so each load replaces the whole list.
        val adapter = ChildDocumentAdapter(this, data)
        child_document_recycler_view.adapter = adapter

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        child_document_recycler_view?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                RecyclerDivider(
                    this@ChildDocumentActivity, R.drawable.divider_line_primary
                )
            )
        }
        // A missing extra becomes an empty id, which is still sent to the presenter.
        childId = intent.getStringExtra("intent_injury_child").orEmpty()
        // Pull-to-refresh is handled by a separate listener object that is given this activity.
        child_document_refresh_layout.setOnRefreshListener(ChildDocumentRefreshListener(this))
        presenter.loadChildDocuments(childId)

    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.filter_view_document)
        toolbar_btn_right.visibility = View.VISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add)

        childName = intent.getStringExtra("intent_injury_child_name").orEmpty()
        // For example, a name of "Ann" gives the title "Ann's Documents", replacing the string
        // resource set above.
        toolbar_txt_title.text = "%s's Documents".format(childName)

    }

    // Opens the upload screen for the current child
    override fun onRightButtonClick() {
        val intent = Intent(this, UploadChildDocumentActivity::class.java)
        intent.putExtra("intent_injury_child", childId)
        intent.putExtra("intent_injury_child_name", childName)
        startActivity(intent)
    }

    companion object {
        const val ITEM_SWIPE_MODE = 0
    }
}
