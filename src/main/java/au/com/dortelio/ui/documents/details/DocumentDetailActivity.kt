/*
 * Shows one document, either fetched by program id through the presenter or taken ready-made from
 * an intent extra. Both routes end in setupToolbarButtons and then setupDocuments, which read
 * mDocument, so that field must be set first. setupDocuments splits the document field into URLs,
 * shows a media strip when there are several, and displays the first one. Tapping a strip item
 * swaps documentUrl and calls showDocument again. showDocument sends ".pdf" URLs to a PDF view
 * loaded on a background thread and sends other URLs to a WebView. The toolbar offers acknowledge
 * and feedback actions, and an acknowledgement is returned to the caller as a result.
 */
package au.com.dortelio.ui.documents.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.attendance.ActionClickListener
import app.attendance.ActionClickListener2 as ViewClickListener
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import app.checklist.FilterClickListener
import listener.OnItemClickListener
import app.documents.BackgroundTask
import app.documents.MediaAdapter
import app.documents.SettingPresenter
import app.documents.SettingView
import kotlinx.android.synthetic.main.activity_document_detail.*
import prefs.AppPrefs

@Suppress("DEPRECATION")
class DocumentDetailActivity : BaseViewModelActivity<SettingView, SettingPresenter>(), SettingView, OnItemClickListener {

    /**
     * Hides the loading indicator that showDocument started once the WebView finishes a page; it
     * only applies to the non-PDF branch.
     */
    private val pageClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            hideLoading()
        }
    }
    /**
     * lateinit: the toolbar handlers and the feedback handler read it, so they need showSetting or
     * the extra path to have set it first.
     */
    lateinit var mDocument: SettingEntity
    @JvmField var documentUrl: String? = null
    /**
     * Read from the intent. A value of 1 hides both the acknowledge and the feedback buttons, and
     * any non-zero value selects feedback type 3.
     */
    @JvmField var staffType = 0
    @JvmField var baseContext: Context? = null

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)

        val programId = intent.getStringExtra("intent_curriculum_program_id")
        staffType = intent.getIntExtra("intent_document_staff", DEFAULT_FLAG)

        // A non-empty program id takes precedence, and the document is then loaded asynchronously.
        // Otherwise the parcelled document from the extra is used.
        if (programId.isNullOrEmpty().not()) {
            presenter.loadDocument(programId.orEmpty())
        } else {
            // If that extra is absent too, `?: return` leaves initData with no toolbar setup and
            // no document shown.
            mDocument = intent.getParcelableExtra("intent_program_detail") ?: return
            setupToolbarButtons()
            setupDocuments()
        }
    }

    override fun showSetting(settingEntity: SettingEntity?) {
        // A null setting is ignored, and the screen stays as it was.
        settingEntity?.run {
            mDocument = this
            setupToolbarButtons()
            setupDocuments()
        }
    }

    override fun getPresenterClass() = SettingPresenter::class.java

    override fun getLayoutResId() = R.layout.activity_document_detail

    override fun attachBaseContext(base: Context) {
        this.baseContext = base
        super.attachBaseContext(base)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // Clears the WebView's children before switching, and only String items, which are URLs,
        // change what is shown.
        document_detail_wv.removeAllViews()
        when (item) {
            is String -> {
                documentUrl = item
                showDocument()
            }
        }
    }

    /**
     * Document
     */
    fun setupDocuments() {
        // Splits on commas and drops trailing empty pieces. For example, "a.pdf,b.jpg," becomes
        // [a.pdf, b.jpg], while "" becomes an empty array and a null document gives null.
        val imgUrls = mDocument.document?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        // Set before the empty check, so the acknowledge button works even when there are no
        // files.
        toolbar_btn_filter.setOnClickListener(FilterClickListener(1, this))

        // With no URLs, the open-browser and print buttons are hidden and never get listeners.
        if (imgUrls.isNullOrEmpty()) {
            document_detail_btn_open_browser.visibility = View.GONE
            document_detail_btn_print.visibility = View.GONE
            return
        }

        // The strip only appears for two or more URLs. With a single URL there is nothing to
        // switch between.
        if (imgUrls.size > 1) {
            document_detail_rev_medias.run {
                visibility = View.VISIBLE
                adapter = MediaAdapter(this@DocumentDetailActivity, imgUrls.toList())
            }
        } else {
            document_detail_rev_medias.visibility = View.GONE
        }
        // The first URL is shown by default.
        documentUrl = imgUrls[0]
        showDocument()

        document_detail_btn_open_browser.setOnClickListener(ActionClickListener(2, this))
        document_detail_btn_print.setOnClickListener(ViewClickListener(1, this))
    }


    /**
     * Show Document
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun showDocument() {
        if (documentUrl.isNullOrEmpty()) return

        // The suffix check is case-sensitive, so a URL ending in ".PDF" goes to the WebView
        // branch.
        if (documentUrl!!.endsWith(".pdf")) {
            document_detail_view_pdf.visibility = View.VISIBLE
            document_detail_wv.visibility = View.GONE
            // In the PDF branch the indicator stays up after the thread starts, because pageClient
            // is not involved there.
            showLoading()
            Thread(BackgroundTask(0, this)).start()
        } else {
            document_detail_view_pdf.visibility = View.GONE
            document_detail_wv.visibility = View.VISIBLE

            showLoading()
            document_detail_wv.removeAllViews()
            document_detail_wv.webViewClient = pageClient
            document_detail_wv.webChromeClient = WebChromeClient()

            document_detail_wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            document_detail_wv.settings.run {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                userAgentString = "Chrome/43.0.2357.65 Mobile"
                domStorageEnabled = true
            }
            // documentUrl was checked as non-empty above, so the `!!` cannot see null here.
            document_detail_wv.loadUrl(documentUrl!!)
        }
    }

    fun setupToolbarButtons() {
        toolbar_txt_title.text = mDocument.title
        toolbar_btn_filter.visibility = View.VISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_feedback)
        toolbar_btn_filter.setImageResource(R.drawable.ic_action_check)

        // This staff type gets neither the acknowledge nor the feedback button
        if (staffType == 1) {
            toolbar_btn_filter.visibility = View.GONE
            toolbar_btn_right.visibility = View.GONE
            return
        }

        // Hide the acknowledge button once the current user is in the document's track list
        mDocument.track?.forEach { track ->
            if (track.staffId == AppPrefs.preferences?.getString("pref_user_id", "").orEmpty() ||
                track.userId == AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
            ) {
                toolbar_btn_filter.visibility = View.GONE
                // Returns from setupToolbarButtons at the first matching track; the feedback
                // button stays visible.
                return
            }
        }
    }

    /**
     * Hides the acknowledge button and sets an OK result carrying the current user's staff id. The
     * activity is not finished here.
     */
    override fun onAcknowledged() {
        toolbar_btn_filter.visibility = View.GONE
        showMessageRes(R.string.document_acknowledged)
        val entity = UserEntity().apply {
            staffId = AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
        }
        setResult(RESULT_OK, Intent().apply {
            putExtra("intent_program_detail", entity)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1111 with RESULT_OK also hides the acknowledge button.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            toolbar_btn_filter.visibility = View.GONE
        }
    }

    override fun onRightButtonClick() {
        val programId = mDocument.docId
        // A staffType of 0 gives feedback type 2, and any other value gives 3; for example, a
        // staffType of 5 gives 3.
        val feedbackType = if (staffType != 0) 3 else 2
        val intent = Intent(this, FeedbackActivity::class.java).apply {
            putExtra("intent_curriculum_program_id", programId)
            putExtra("intent_feedback_type", feedbackType)
        }
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
