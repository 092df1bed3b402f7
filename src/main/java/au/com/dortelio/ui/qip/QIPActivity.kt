/*
 * Displays a QIP record in one of three ways: as native sections in a scroll view when the record
 * has no qipPdf link, in a PDFView fed by a background QipRunnable when the link contains ".pdf",
 * or in a WebView otherwise. initData attaches the activity as the presenter's view and asks the
 * presenter to load the record. showQip, the QipView callback, first rebuilds the seven QA
 * sections with addQaSection and then places exceeding themes into them through the shared
 * themeLayouts array. Each section passes a request code from 111 to 117 to its click listeners.
 * Media results come back through onActivityResult and onMediaUpdated, which store lists in the
 * qa1Media to qa7Media fields through setMediaFor.
 */
package au.com.dortelio.ui.qip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.QipEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.ui.view.RectangleImageView
import com.github.barteksc.pdfviewer.PDFView
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import app.loading.ProgressDialog
import prefs.AppPrefs
import app.qip.MediaPreviewListener
import app.qip.QipAnswerClickListener
import app.qip.QipDismissListener
import app.qip.QipMediaAdapter
import app.qip.QipPresenter
import app.qip.QipRunnable
import app.qip.QipUploadClickListener
import app.qip.QipView
import app.resources2.ViewIds
import app.config.UiUtils

class QIPActivity : BaseViewModelActivity<QipView, QipPresenter>(), QipView {

    companion object {

        const val INITIAL_CODE = 0

        /**
         * Shows the media count and shows or hides the upload button. Both views must be non-null,
         * because the !! operators throw otherwise. A null or empty list shows the zero string and
         * hides the button; a list of three items shows "3" and makes the button visible.
         */
        @JvmStatic
        fun updateMediaCount(
            qaMediaTextView: CustomClickTextView?,
            qaUploadButton: ImageView?,
            medias: List<MediaEntity>?,
        ) {
            if (medias.isNullOrEmpty()) {
                qaMediaTextView!!.setText(R.string.zero)
                qaUploadButton!!.visibility = View.GONE
            } else {
                qaMediaTextView!!.text = medias.size.toString()
                qaUploadButton!!.visibility = View.VISIBLE
            }
        }
    }

    lateinit var mInflater: LayoutInflater
    lateinit var mLoadingView: ProgressDialog
    /**
     * Together with mediaCountView, this must be assigned before a media result arrives, because
     * onActivityResult passes both to updateMediaCount, whose !! operators throw on null.
     */
    @JvmField var uploadButton: ImageView? = null
    @JvmField var mediaCountView: CustomClickTextView? = null

    /**
     * Per-section media lists. They are written by setMediaFor using request codes 111 to 117 and
     * read by getMediaFor using the section title resource ids.
     */
    var qa1Media: List<MediaEntity>? = null
    var qa2Media: List<MediaEntity>? = null
    var qa3Media: List<MediaEntity>? = null
    var qa4Media: List<MediaEntity>? = null
    var qa5Media: List<MediaEntity>? = null
    var qa6Media: List<MediaEntity>? = null
    var qa7Media: List<MediaEntity>? = null

    @JvmField var isDismissed = false

    //--------------------------
    // Initialization
    //--------------------------

    override fun initData(bundleData: Bundle?) {
        // attachView must run before presenter.loadQip so that the presenter has a view to report
        // to. mLoadingView is created here, so dismissLoadingView can only touch this lateinit
        // field after initData has run.
        super.initData(bundleData)
        attachView(this)
        mLoadingView = ProgressDialog()
        mLoadingView.dismissListener = QipDismissListener(this)
        presenter.loadQip()
        val imageLogo = findTypedView<RectangleImageView>(ViewIds.imv_logo)
        // "-" is used when the preference or the preferences object is absent. The ObjectKey
        // signature adds the URL to Glide's cache key, so a changed logo URL is not served from an
        // older cached image.
        val logoUrl = AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-"
        UiUtils.loadWithGlide(
            this,
            imageLogo,
            logoUrl,
            RequestOptions().signature(ObjectKey(logoUrl)).placeholder(R.mipmap.ic_launcher),
            null
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findTypedView<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findTypedView<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.qip_title)
        findTypedView<AppCompatImageButton>(ViewIds.toolbar_btn_right).apply {
            // The feedback button is shown only for an empty user type or "parent", compared
            // without regard to case. INVISIBLE, unlike GONE, keeps the button's space in the
            // toolbar layout.
            val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            if (userType.isEmpty() || userType.equals("parent", true)) {
                setImageResource(R.drawable.ic_action_feedback)
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    fun dismissLoadingView() {
        // Any exception thrown by the dialog call is ignored, so a failure to dismiss never
        // reaches onMediaUpdated.
        try {
            mLoadingView.f4(false, false)
        } catch (e: Exception) {
        }
    }

    //--------------------------
    // Qip Layout Initialization
    //--------------------------

    @SuppressLint("SetJavaScriptEnabled")
    override fun showQip(qip: QipEntity?) {
        // A missing record closes the screen instead of showing an empty layout.
        if (qip == null) {
            finish()
            return
        }
        val qipPdf = qip.qipPdf
        // With no link, the record is rendered natively: the WebView is hidden and the scroll view
        // holds the generated sections.
        if (qipPdf.isNullOrEmpty()) {
            hideLoading()
            findTypedView<WebView>(ViewIds.qip_wv).visibility = View.GONE
            findTypedView<ScrollView>(ViewIds.qip_scroll_view).visibility = View.VISIBLE
            mInflater = LayoutInflater.from(this)

            findTypedView<CustomTextView>(ViewIds.qip_lb_centre_name).text = qip.centre

            // A null lastUpdated leaves whatever text the label already had. Otherwise the label
            // reads "<last updated>: " followed by the date in yyyy-MM-dd form.
            qip.lastUpdated?.let {
                val lastUpdated = String.format(
                    "%s: %s", getString(R.string.last_updated), it.getDateString("yyyy-MM-dd")
                )
                findTypedView<CustomTextView>(ViewIds.qip_lb_last_updated).text = lastUpdated
            }

            findTypedView<CustomTextView>(ViewIds.qip_lb_information_service).text =
                qip.additionalInfo

            findTypedView<CustomTextView>(ViewIds.qip_lb_children_grouped).text =
                qip.childrenGrouped

            findTypedView<CustomTextView>(ViewIds.qip_lb_responsible_person).text =
                qip.responsiblePerson

            findTypedView<CustomTextView>(ViewIds.qip_lb_num_of_s).text = qip.nos

            findTypedView<CustomTextView>(ViewIds.qip_lb_service_statement).text =
                qip.statement

            // The root is cleared so that a repeated showQip, for example after a reload, does not
            // stack duplicate sections.
            findTypedView<LinearLayout>(ViewIds.qip_ll_root).removeAllViews()

            // Only images with a non-empty mediaUrl are kept. A null list stays null, and
            // addQaSection then skips the media grid.
            val qa1Images = qip.qa1Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            // The sections must be added before the exceeding-theme loop below, because
            // addQaSection fills themeLayouts, which that loop reads.
            addQaSection(R.string.qip_qa1, qip.qa1Strengths, qip.qa1, qa1Images)

            val qa2Images = qip.qa2Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa2, qip.qa2Strengths, qip.qa2, qa2Images)

            val qa3Images = qip.qa3Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa3, qip.qa3Strengths, qip.qa3, qa3Images)

            val qa4Images = qip.qa4Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa4, qip.qa4Strengths, qip.qa4, qa4Images)

            val qa5Images = qip.qa5Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa5, qip.qa5Strengths, qip.qa5, qa5Images)

            val qa6Images = qip.qa6Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa6, qip.qa6Strengths, qip.qa6, qa6Images)

            val qa7Images = qip.qa7Images?.filterTo(ArrayList()) { !it.mediaUrl.isNullOrEmpty() }
            addQaSection(R.string.qip_qa7, qip.qa7Strengths, qip.qa7, qa7Images)

            // Each failing item is skipped by the catch. A null standard, a non-digit first
            // character, or a first digit of 0 (index -1) throws and is swallowed. For example,
            // standard "3.2" gives "3", then 3 - 1 = 2, so the item goes to themeLayouts[2], the
            // QA3 section.
            qip.exceedingThemes?.forEach { item ->
                try {
                    // the first digit of the standard selects the QA section
                    val qaPosition = item.standard!!.substring(0, 1).toInt() - 1
                    // forEach is inline, so this return leaves showQip itself. A null slot
                    // therefore stops every remaining theme from being added, not just this one.
                    val group = themeLayouts[qaPosition] ?: return
                    val view = mInflater.inflate(
                        R.layout.item_qip_exceeding_theme, group, false
                    )
                    view.findViewById<CustomTextView>(ViewIds.item_qip_lb_exceeding_theme).text =
                        getString(R.string.qip_standard).format(item.standard)
                    // Each of the three practice lines is filled from its format string when its
                    // value is non-empty, and is hidden with GONE otherwise.
                    if (!item.shaped.isNullOrEmpty()) {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_3).text =
                            getString(R.string.qip_practice_shaped).format(item.shaped)
                    } else {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_3).visibility =
                            View.GONE
                    }

                    if (!item.embedded.isNullOrEmpty()) {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_1).text =
                            getString(R.string.qip_practice_embedded).format(item.embedded)
                    } else {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_1).visibility =
                            View.GONE
                    }

                    if (!item.informed.isNullOrEmpty()) {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_2).text =
                            getString(R.string.qip_practice_informed).format(item.informed)
                    } else {
                        view.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_2).visibility =
                            View.GONE
                    }

                    group.addView(view)
                } catch (e: Exception) {
                }
            }
        } else {
            findTypedView<WebView>(ViewIds.qip_wv).visibility = View.VISIBLE
            findTypedView<ScrollView>(ViewIds.qip_scroll_view).visibility = View.GONE
            // Any link containing ".pdf" goes to the PDFView, and the WebView visibility set just
            // above is overridden to GONE. QipRunnable runs on a new thread and receives code 0,
            // the link and this activity.
            if (qipPdf.contains(".pdf")) {
                findTypedView<PDFView>(ViewIds.qip_view_pdf).visibility = View.VISIBLE
                findTypedView<WebView>(ViewIds.qip_wv).visibility = View.GONE
                Thread(QipRunnable(0, qipPdf, this)).start()
            } else {
                findTypedView<PDFView>(ViewIds.qip_view_pdf).visibility = View.GONE
                findTypedView<WebView>(ViewIds.qip_wv).visibility = View.VISIBLE
                findTypedView<WebView>(ViewIds.qip_wv).webViewClient =
                    object : WebViewClient() {
                        // hideLoading runs only once a page finishes with a non-empty title. While
                        // the title is the empty string, the same URL is loaded again, and this
                        // repeats on every finish until a title appears.
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            // reload while the page still has no title
                            if (view.title.equals("", false)) {
                                view.loadUrl(url)
                            } else {
                                hideLoading()
                            }
                        }
                    }
                findTypedView<WebView>(ViewIds.qip_wv).webChromeClient = WebChromeClient()
                // All WebView settings are applied before loadUrl, so the first page load already
                // uses them, including JavaScript, wide viewport, overview mode and zoom.
                findTypedView<WebView>(ViewIds.qip_wv).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findTypedView<WebView>(ViewIds.qip_wv).settings.javaScriptEnabled = true
                findTypedView<WebView>(ViewIds.qip_wv).settings.loadWithOverviewMode = true
                findTypedView<WebView>(ViewIds.qip_wv).settings.useWideViewPort = true
                findTypedView<WebView>(ViewIds.qip_wv).settings.setSupportZoom(true)
                findTypedView<WebView>(ViewIds.qip_wv).settings.builtInZoomControls = true
                findTypedView<WebView>(ViewIds.qip_wv).settings.userAgentString =
                    "Chrome/43.0.2357.65 Mobile"
                findTypedView<WebView>(ViewIds.qip_wv).loadUrl(qipPdf)
            }
        }
    }

    /**
     * Builds one QA section and appends it to the root. The title resource id selects the request
     * code, the qaCode and the themeLayouts slot. A section with neither rows nor strength text
     * returns early, and its themeLayouts slot is then left unassigned by this call.
     */
    fun addQaSection(title: Int, strength: String?, qa: List<QipEntity.QA>?, medias: ArrayList<MediaEntity>?) {
        if (qa.isNullOrEmpty() && strength.isNullOrEmpty()) {
            return
        }

        // The view is inflated against the root so that its layout params resolve. attachToRoot is
        // false because the view is added at the end, after it is filled.
        val view = mInflater.inflate(
            R.layout.item_qip_qa,
            findTypedView<LinearLayout>(ViewIds.qip_ll_root),
            false
        )

        // request codes 111..117 identify the QA section of a media result
        var mediaCode = 0
        // A title outside qip_qa1 to qip_qa7 keeps mediaCode 0 and an empty qaCode and sets no
        // theme slot.
        var qaCode = ""
        when (title) {
            R.string.qip_qa1 -> {
                mediaCode = 111
                qaCode = "1"
                themeLayouts[0] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa2 -> {
                mediaCode = 112
                qaCode = "2"
                themeLayouts[1] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa3 -> {
                mediaCode = 113
                qaCode = "3"
                themeLayouts[2] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa4 -> {
                mediaCode = 114
                qaCode = "4"
                themeLayouts[3] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa5 -> {
                mediaCode = 115
                qaCode = "5"
                themeLayouts[4] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa6 -> {
                mediaCode = 116
                qaCode = "6"
                themeLayouts[5] = view.findViewById(ViewIds.qip_ll_theme_list)
            }

            R.string.qip_qa7 -> {
                mediaCode = 117
                qaCode = "7"
                themeLayouts[6] = view.findViewById(ViewIds.qip_ll_theme_list)
            }
        }

        // The media row and the upload button each get a listener carrying mediaCode, so a result
        // can later be matched to this section.
        view.findViewById<RelativeLayout>(ViewIds.qip_rl_qa_media).setOnClickListener(
            QipUploadClickListener(
                this, view, mediaCode, title
            )
        )
        view.findViewById<ImageView>(ViewIds.qip_btn_upload).setOnClickListener(
            QipAnswerClickListener(
                this, mediaCode, title, qaCode
            )
        )
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // The same user-type rule as the toolbar: an empty type or "parent" hides the media area
        // of each section.
        if (userType.isEmpty() || userType.equals("parent", true)) {
            view.findViewById<LinearLayout>(ViewIds.qip_ll_media).visibility = View.GONE
        }
        view.findViewById<CustomTextView>(ViewIds.qip_lb_qa_title).setText(title)
        view.findViewById<CustomTextView>(ViewIds.qip_lb_qa_strength).text = strength

        // getMediaFor is keyed by the title resource id, so the count comes from the stored list
        // for this section's title.
        updateMediaCount(
            view.findViewById(ViewIds.qip_tv_qa_media),
            view.findViewById(ViewIds.qip_btn_upload),
            getMediaFor(title)
        )
        qa?.forEach { item ->
            val rowView = mInflater.inflate(R.layout.item_qip_qa_detail, null, false)
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_standard).text =
                item.standard

            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_identified_issue).text =
                item.identifiedIssue
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_outcome).text =
                item.outcomeOrGoal
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_priority).text =
                item.priority
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_steps).text = item.steps
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_measure).text =
                item.successMeasure
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_by_when).text = item.byWhen
            rowView.findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_progress_notes).text =
                item.progress
            view.findViewById<LinearLayout>(ViewIds.qip_ll_qa_detail).addView(rowView)
        }

        // The grid is set up only when there are media, using four columns. MediaPreviewListener
        // and the adapter receive the same filtered list.
        if (!medias.isNullOrEmpty()) {
            val gridLayoutManager = GridLayoutManagerWrapper(4)
            view.findViewById<RecyclerView>(ViewIds.qip_rc_media).apply {
                layoutManager = gridLayoutManager
                adapter = QipMediaAdapter(
                    this@QIPActivity, MediaPreviewListener(medias, this@QIPActivity), medias
                )
            }

        }
        findTypedView<LinearLayout>(ViewIds.qip_ll_root).addView(view)
    }

    /**
     * Cache used by findTypedView. Entries are never removed, and a lookup that returns null is
     * not stored, so it is retried on the next call.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * The cast is unchecked: requesting a type that differs from the real view fails only at the
     * caller's use site, and a missing id yields null cast to T.
     */
    fun <T : View?> findTypedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    /**
     * Slots 0 to 6 match QA1 to QA7. addQaSection writes them, and the exceeding-theme loop in
     * showQip reads them by the first digit of each standard.
     */
    val themeLayouts = arrayOfNulls<LinearLayout>(7)

    override fun getLayoutResId(): Int {
        return R.layout.activity_qip
    }

    override fun onRightButtonClick() {
        // Opens the feedback screen with an empty curriculum program id and feedback type 1.
        startActivity(Intent(this, FeedbackActivity::class.java).apply {
            putExtra("intent_curriculum_program_id", "")
            putExtra("intent_feedback_type", 1)
        })
    }

    /**
     * code is passed to setMediaFor, so only 111 to 117 clear a stored list. Other values still
     * trigger the reload.
     */
    override fun onMediaUpdated(code: Int, success: Boolean) {
        dismissLoadingView()
        if (success) {
            // clear the uploaded media and reload the QIP
            setMediaFor(code, null)
            presenter.loadQip()
        } else {
            // On failure the stored media list is kept and only the message is shown.
            showMessageRes(R.string.injury_report_media_fails)
        }
    }

    //---------------------------------------------
    // Media Management
    //---------------------------------------------

    override fun getPresenterClass(): Class<QipPresenter> {
        return QipPresenter::class.java
    }

    /**
     * Maps a section title resource id to its stored list. Any other id returns null, which
     * updateMediaCount shows as zero.
     */
    fun getMediaFor(code: Int): List<MediaEntity>? {
        return when (code) {
            R.string.qip_qa1 -> qa1Media
            R.string.qip_qa2 -> qa2Media
            R.string.qip_qa3 -> qa3Media
            R.string.qip_qa4 -> qa4Media
            R.string.qip_qa5 -> qa5Media
            R.string.qip_qa6 -> qa6Media
            R.string.qip_qa7 -> qa7Media
            else -> null
        }
    }

    /**
     * Maps request codes 111 to 117 to QA1 to QA7. Any other code changes nothing.
     */
    fun setMediaFor(code: Int, newMedias: List<MediaEntity>?) {
        when (code) {
            111 -> {
                qa1Media = newMedias
            }

            112 -> {
                qa2Media = newMedias
            }

            113 -> {
                qa3Media = newMedias
            }

            114 -> {
                qa4Media = newMedias
            }

            115 -> {
                qa5Media = newMedias
            }

            116 -> {
                qa6Media = newMedias
            }

            117 -> {
                qa7Media = newMedias
            }
        }
    }

    //---------------------------------------------
    // ON ACTIVITY RESULT
    //---------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the stored media and the count unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val medias = data?.getSerializableExtra("intent_injury_media") as List<MediaEntity>

        // requestCode is the section's mediaCode from addQaSection, so the list lands in the
        // matching field. The count shown is written to the shared mediaCountView and uploadButton
        // fields, not looked up from the section.
        setMediaFor(requestCode, medias)
        updateMediaCount(mediaCountView, uploadButton, medias)
    }
}
