/*
 * Shows one curriculum program as a PDF, as a web page, or as a detail screen with labelled
 * fields, staff avatars and a swipeable list. The program is fetched by the id passed in the
 * launching intent. initData builds an entity holding only that id and calls loadProgram, which
 * sends the stored centre, user and token with that id. When showProgram is given a program it
 * replaces mProgram and picks the display mode from its programPdf value. Checkbox taps on list
 * rows post a completion update, and other row taps open an evaluation dialog. The toolbar's right
 * button leads parents to feedback and other user types to an edit screen whose result replaces
 * mProgram.
 */
package au.com.dortelio.ui.programdetails

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendance.ActionClickListener
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.ProgramEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.updateprogram.UpdateProgramActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.JsonObject
import app.config.UiUtils
import kotlin.jvm.internal.Ref
import listener.OnItemClickListener
import app.loading.ProgressDialog
import app.market.ResultCallback
import app.market.ResultHandler
import app.network.DataApiClient
import prefs.AppPrefs
import app.programdetail.EvaluationPresenter
import app.programdetail.EvaluationSubmitCallback
import app.programdetail.EvaluationSubmitListener
import app.programdetail.UploadDismissListener
import app.programdetail.PdfLoadRunnable
import app.programdetail.ProgramDetailView
import app.programdetail.ProgramFetchCallback
import app.programdetail.ProgramListCallable
import report.ReportUtils
import app.resources2.ViewIds
import app.ui.TypefaceSpan as CustomTypefaceSpan

/**
 * Implements the presenter's view, row click and refresh interfaces itself, and attaches itself as
 * the presenter's view in initData.
 */
public class ProgramDetailActivity : BaseViewModelActivity<ProgramDetailView, EvaluationPresenter>(),
    ProgramDetailView,
    OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Until showProgram assigns a fetched entity, this holds the placeholder built in initData
     * with only id set; the edit screen's result can also replace it.
     */
    public lateinit var mProgram: ProgramEntity
    /**
     * Created in initData; dismissLoadingView in the companion reaches it from outside the
     * activity.
     */
    public lateinit var mLoadingView: ProgressDialog
    /**
     * Kept after the evaluation dialog is built so onActivityResult can write the media count into
     * that dialog; null until the first non-checkbox row tap.
     */
    @JvmField var evaluationDialogView: View? = null
    /**
     * Replaced wholesale by the list returned for request 108.
     */
    @JvmField var mMediaList: ArrayList<MediaEntity> = ArrayList<MediaEntity>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_program_detail
    }

    override fun getPresenterClass(): Class<EvaluationPresenter> {
        return EvaluationPresenter::class.java
    }

    /**
     * The view is attached and the loading dialog created before loadProgram runs, because
     * loadProgram shows loading through the presenter's view.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mLoadingView = ProgressDialog()
        mLoadingView.dismissListener = UploadDismissListener()
        // Pull-to-refresh goes to onRefresh, which fetches the program again.
        findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).setOnRefreshListener(this)
        findViewById<SwipeListView>(ViewIds.program_detail_rv).isNestedScrollingEnabled = false
        val rv = findViewById<SwipeListView>(ViewIds.program_detail_rv)
        val layoutManager = LinearLayoutManagerWrapper(1, false)
        rv?.apply {
            setHasFixedSize(false)
            setLayoutManager(layoutManager)
        }
        // A missing extra leaves the id null, and it is sent to the server as is.
        val programId = intent.getStringExtra("intent_program_detail")
        mProgram = ProgramEntity()
        mProgram.id = programId
        loadProgram()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // When opened in public mode the right button is hidden. For an empty or parent user type
        // it is hidden if the caller asked for the check view, and otherwise shows the feedback
        // icon. Every other user type gets the edit icon. Example: a stored type of "Parent"
        // counts as a parent because the comparison ignores case.
        val showCheck = intent.getBooleanExtra("intent_program_show_check", false)
        if (!intent.getBooleanExtra("intent_program_from_public_mode", false)) {
            val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            if (userType.isEmpty() || userType.equals("parent", true)) {
                if (showCheck) {
                    findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
                } else {
                    findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_feedback)
                }
            } else {
                findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
            }
        } else {
            findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        }
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        // setupToolbar runs again from showProgram after mProgram is set; this check keeps an
        // earlier call from reading an uninitialized lateinit property, which would throw.
        if (this::mProgram.isInitialized) {
            findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = mProgram.title
        }
    }

    override fun onRightButtonClick() {
        // Uses the same user-type test as setupToolbar, so the action matches the icon shown:
        // parents and an unset type open feedback with the program id and feedback type 0, and all
        // others open the editor.
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (userType.isEmpty() || userType.equals("parent", true)) {
            val programId = mProgram.id
            val intent = Intent(this, FeedbackActivity::class.java)
            intent.putExtra("intent_curriculum_program_id", programId)
            intent.putExtra("intent_feedback_type", 0)
            startActivity(intent)
            return
        }
        val intent = Intent(this, UpdateProgramActivity::class.java)
        // The whole entity goes under the key that carries only an id for feedback; the editor's
        // reply comes back as request 106 under the same key.
        intent.putExtra("intent_curriculum_program_id", mProgram)
        this.startActivityForResult(intent, 106)
    }

    public fun loadProgram() {
        // Stops any pull-to-refresh spinner before the new request, since onRefresh and
        // showEmptyState both route here.
        findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).isRefreshing = false
        val presenter = getPresenter()
        val id = mProgram.id
        presenter.view?.showLoading()
        val client = DataApiClient()
        // Missing preferences fall back to empty strings rather than stopping the request.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        client.dataApi.getProgramDetails(centreId, userId, token, id).x(ProgramFetchCallback(presenter))
    }

    override fun showEmptyState() {
        // An empty state triggers another fetch.
        this.loadProgram()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showProgram(program: ProgramEntity?) {
        // A null program closes the screen instead of showing empty fields.
        if (program == null) {
            finish()
            return
        }
        mProgram = program
        this.setupToolbar()
        val pdf = mProgram.programPdf
        // Any non-empty programPdf switches to document mode and hides the detail list, and the
        // file ending then chooses the viewer. Example: "docs/plan.pdf" goes to the PDF view,
        // while "docs/plan.html" goes to the WebView.
        if (!pdf.isNullOrEmpty()) {
            findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).visibility = View.GONE
            // The URL sits in a mutable reference holder because PdfLoadRunnable receives the
            // holder rather than the string.
            val url = Ref.ObjectRef<String>()
            url.element = mProgram.programPdf!!
            if (url.element.endsWith(".pdf")) {
                findViewById<PDFView>(ViewIds.program_detail_view_pdf).visibility = View.VISIBLE
                findViewById<WebView>(ViewIds.program_detail_wv).visibility = View.GONE
                // The PDF is loaded on a new thread, so this method returns before the document
                // appears.
                Thread(PdfLoadRunnable(0, url, this)).start()
            } else {
                findViewById<PDFView>(ViewIds.program_detail_view_pdf).visibility = View.GONE
                findViewById<WebView>(ViewIds.program_detail_wv).visibility = View.VISIBLE
                findViewById<WebView>(ViewIds.program_detail_wv).webViewClient =
                    object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            // Reload while the loaded page still has an empty title
                            if (view.title.equals("", false)) {
                                view.loadUrl(url)
                                return
                            }
                            // In the web branch, only a page with a non-empty title ends the
                            // loading indicator.
                            this@ProgramDetailActivity.hideLoading()
                        }
                    }
                findViewById<WebView>(ViewIds.program_detail_wv).webChromeClient = WebChromeClient()
                findViewById<WebView>(ViewIds.program_detail_wv).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(ViewIds.program_detail_wv).settings.javaScriptEnabled = true
                findViewById<WebView>(ViewIds.program_detail_wv).settings.loadWithOverviewMode = true
                findViewById<WebView>(ViewIds.program_detail_wv).settings.useWideViewPort = true
                findViewById<WebView>(ViewIds.program_detail_wv).settings.setSupportZoom(true)
                findViewById<WebView>(ViewIds.program_detail_wv).settings.builtInZoomControls = true
                findViewById<WebView>(ViewIds.program_detail_wv).settings.userAgentString = "Chrome/43.0.2357.65 Mobile"
                findViewById<WebView>(ViewIds.program_detail_wv).loadUrl(url.element)
            }
            return
        }
        // In detail mode the web view is hidden and the list layout is made visible, undoing the
        // GONE set by an earlier document-mode display.
        findViewById<WebView>(ViewIds.program_detail_wv).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).visibility = View.VISIBLE
        findViewById<CustomTextView>(ViewIds.program_detail_tv_room).text =
            formatLabel(R.string.pro_detail_room, mProgram.room)
        findViewById<CustomTextView>(ViewIds.program_detail_tv_staff).text =
            formatLabel(R.string.pro_detail_staff, mProgram.staff)
        findViewById<CustomTextView>(ViewIds.program_detail_tv_summary).text =
            formatLabel(R.string.pro_detail_reflection, mProgram.summary)
        findViewById<CustomTextView>(ViewIds.program_detail_tv_week_commencing).text =
            formatLabel(R.string.pro_detail_week, mProgram.weekCommencing)
        val goal = mProgram.goals
        // The goal line is set only when goals are present; otherwise the view keeps the
        // visibility its layout gives it.
        if (!goal.isNullOrEmpty()) {
            findViewById<CustomTextView>(ViewIds.program_detail_tv_goal).visibility = View.VISIBLE
            findViewById<CustomTextView>(ViewIds.program_detail_tv_goal).text =
                formatLabel(R.string.pro_detail_goal, mProgram.goals)
        }
        // Cleared first so that a refresh does not append a second set of avatars.
        findViewById<LinearLayout>(ViewIds.program_detail_ll_avatars).removeAllViews()
        val inflater = LayoutInflater.from(this)
        // Each staff id yields one inflated avatar row, with its image loaded by that id under the
        // "staff" kind.
        val staffIds = mProgram.staffIds!!
        for (staffId in staffIds) {
            val view = inflater.inflate(R.layout.item_program_detail_avatar, null)
            val imvAvatar = view.findViewById<ImageView>(R.id.item_program_detail_imv_avatar)
            UiUtils.loadImage(this, imvAvatar, staffId, "staff", false)
            findViewById<LinearLayout>(ViewIds.program_detail_ll_avatars).addView(view)
        }
        val subscribed = bm.b_2(ProgramListCallable(this)).c(jm.a_2.a)
        val observed = bm.d_2(subscribed, rl.b_2.a())
        val observer = yl.e_2(ResultCallback(2, this), ResultHandler(2, this))
        observed.a(observer)
        fm.f_2<Any>().a(observer)
        // In this branch loading ends here; the web branch ends it from onPageFinished instead.
        this.hideLoading()
    }

    /**
     * Joins the label and the value with a space and applies the style-1 typeface to the label
     * part only. Example: a label "Room:" and a value "Blue" give "Room: Blue", with the span over
     * characters 0 to 5. A null value prints as "null", because String.format renders null that
     * way.
     */
    public fun formatLabel(resId: Int, value: String?): SpannableStringBuilder {
        val strLabel = this.getString(resId)
        val strSpan = SpannableString(String.format("%s %s", strLabel, value))
        val typeface = UiUtils.getTypefaceForStyle(this, 1)
        val spannableStringBuilder = SpannableStringBuilder(strSpan)
        spannableStringBuilder.setSpan(CustomTypefaceSpan(typeface), 0, strLabel.length, 34)
        return spannableStringBuilder
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        val program = item as ProgramEntity.Program
        // Checkbox taps save completion state; any other tap opens the evaluation dialog.
        if (view is CheckBox) {
            // Rows in the experience activities group are recorded under the Monday string; other
            // rows send their own group title as the day.
            val day = if (program.groupTitle != null && program.groupTitle == getString(R.string.experience_activities)) {
                getString(R.string.monday)
            } else {
                program.groupTitle
            }
            val presenter = getPresenter()
            val programId = mProgram.id
            val categoryId = program.categoryId
            val isChecked = view.isChecked
            presenter.view?.showLoading()
            val json = JsonObject()
            json.addProperty("Day", day)
            json.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
            json.addProperty("UserId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
            json.addProperty("ProgramId", programId)
            json.addProperty("CategoryId", categoryId)
            // Sends the checkbox state as it stands after the tap has toggled it.
            json.addProperty("Completed", isChecked)
            json.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
            val body = JsonObject()
            // The request body wraps all the fields under a "curriculum" object.
            body.add("curriculum", json)
            DataApiClient().dataApi.updateCurriculumCompleted(body).x(EvaluationSubmitCallback(presenter))
            return
        }
        // Collapses any swiped-open row before the dialog covers the list.
        findViewById<SwipeListView>(ViewIds.program_detail_rv).closeOpenedItems()
        val builder = AlertDialog.Builder(this)
        evaluationDialogView =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_program_evaluation, null)
        builder.setCancelable(true)
        builder.setView(evaluationDialogView)
        val evaluation = program.evaluation
        // Existing evaluation text is prefilled so the user edits it rather than retyping it.
        if (!evaluation.isNullOrEmpty()) {
            evaluationDialogView?.findViewById<CustomEditText>(ViewIds.dialog_program_evaluation_edt)
                ?.setText(program.evaluation)
        }
        // The dialog is created before the listeners are set so that the OK listener can be given
        // the dialog itself.
        val dlgEvaluation = builder.create()
        evaluationDialogView?.findViewById<RelativeLayout>(ViewIds.dialog_program_evaluation_rl_media)
            ?.setOnClickListener(ActionClickListener(6, this))
        evaluationDialogView?.findViewById<CustomClickTextView>(ViewIds.dialog_program_evaluation_btn_ok)
            ?.setOnClickListener(EvaluationSubmitListener(this, dlgEvaluation, program))
        dlgEvaluation.show()
    }

    /**
     * Prepends a header row, marked checked, that carries the group title, then stamps that title
     * on every row including the header. Example: a list of two rows becomes three, with the
     * header at index 0. The passed list is changed in place and must be an ArrayList, or the cast
     * throws. Null or empty input returns a new empty list.
     */
    public fun addGroupHeaders(resId: Int, programs: List<ProgramEntity.Program>?): List<ProgramEntity.Program> {
        if (programs != null && !programs.isEmpty()) {
            // Header row that carries the group title
            val titleExperience = ProgramEntity.Program()
            titleExperience.groupTitle = getString(resId)
            titleExperience.isChecked = true
            val programList = programs as ArrayList<ProgramEntity.Program>
            programList.add(0, titleExperience)
            for (item in programList) {
                item.groupTitle = getString(resId)
            }
            return programs
        }
        return ArrayList<ProgramEntity.Program>()
    }

    override fun onRefresh() {
        this.loadProgram()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; cancelled results are ignored.
        if (resultCode == -1) {
            if (requestCode == 106) {
                // The edited entity replaces mProgram; nothing on screen is redrawn here.
                mProgram = data?.getSerializableExtra("intent_curriculum_program_id") as ProgramEntity
            } else if (requestCode == 108 && data != null) {
                // The new media list replaces the old one, and the count is shown only if the
                // evaluation dialog has been built.
                mMediaList = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>
                val tvMedia = evaluationDialogView?.findViewById<CustomClickTextView>(ViewIds.dialog_program_evaluation_tv_media)
                if (tvMedia != null) {
                    ReportUtils.showCount(mMediaList, tvMedia)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        @JvmStatic
        public fun dismissLoadingView(activity: ProgramDetailActivity) {
            try {
                activity.mLoadingView.f4(false, false)
            } catch (e: Exception) {
            }
        }
    }
}
