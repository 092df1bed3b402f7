/*
 * Creates a board card, or shows an existing card read-only and lets the user edit it, then posts
 * it to the data API. The mode (0 add, 1 edit, 2 view) is kept in the right toolbar button's tag.
 * applyViewMode writes that tag, and onRightButtonClick and onBackPressed read it to decide what a
 * tap does. initData reads the intent extras, fills the form and picks the starting mode. Saving
 * goes through uploadCard, sometimes after MediaUtils uploads the media list. Submit and delete
 * results arrive in onCardSubmitted and showCardDeleted, which close the screen with RESULT_OK on
 * success.
 */
package au.com.dortelio.ui.board.addcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.boardcard.AddBoardCardPresenter
import app.boardcard.DeleteClickListener
import app.boardcard.ErrorCallback
import app.board.AddBoardCardView as InjuryDetailViewModel
import app.boardcard.MediaPickCallback
import app.boardcard.UploadCallback
import app.config.MediaUtils
import app.config.UiUtils
import app.tasks.ResultConsumer
import app.listener.ClickActionListener
import app.listener.ViewClickListener
import app.loading.ProgressDialog
import report.ReportUtils as MediaViews
import app.network.DataApiClient
import prefs.AppPrefs
import app.resources2.ViewIds
import app.reflection3.StaffAdapter
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.entity.EntityStringUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class AddBoardCardActivity : BaseViewModelActivity<app.boardcard.BoardStaffView, AddBoardCardPresenter>(), InjuryDetailViewModel {
    /**
     * Holds views found by findCachedViewById, keyed by view id. Entries are never removed, so
     * each found view is looked up only once for the life of the activity.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * The card's media. It is filled from the existing card's mediaUrl and replaced wholesale by
     * the picker result in onActivityResult. When it is not empty, it is uploaded before an edit
     * is saved.
     */
    var mediaList = arrayListOf<MediaEntity>()
    /**
     * Staff already attached to the existing card. In view mode they are shown by a StaffAdapter
     * built with false.
     */
    private var staffList = arrayListOf<UserEntity>()
    /**
     * Set in view mode or by showStaff. Callers check isInitialized because in add mode it stays
     * unset until showStaff runs.
     */
    private lateinit var mStaffAdapter: StaffAdapter
    /**
     * Set to true only when the user switches from view to edit. It makes uploadCard call
     * updateBoardCard instead of addBoardCard and enables the media upload path. No shown code
     * sets it back to false.
     */
    private var editMode = false
    /**
     * Cleared just before a media upload starts.
     */
    @JvmField var hasPendingUpload = false
    /**
     * Upload progress dialog. Its dismiss listener is attached in initData, and it is shown only
     * when saving an edit that has media.
     */
    @JvmField val mediaUploader = ProgressDialog()

    companion object {
        // Spinner position used when a card's relevance matches none of the known values. For
        // example, "Moderate" or "info" selects position 2, while null or any other text selects
        // 0.
        const val DEFAULT_INDEX = 0
    }

    // Looks up views by id once and keeps them for later calls
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id] as View?
        if (view == null) {
            view = findViewById<View>(id)
            // A missing view is not cached, so later calls search for it again.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getLayoutResId() = R.layout.activity_add_board_card

    override fun getPresenterClass() = AddBoardCardPresenter::class.java

    override fun hideKeyboardAndFinish() {
        // Goes through onBackPressed, so in edit mode this returns to view mode instead of closing
        // the screen.
        onBackPressed()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedViewById(ViewIds.toolbar_btn_left) as AppCompatImageButton).visibility = View.VISIBLE
        (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.VISIBLE
        (findCachedViewById(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
        (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_send)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // Dismissal of the upload dialog is reported to an UploadCallback holding this activity.
        mediaUploader.dismissListener = UploadCallback(this)
        UiUtils.setupSpinner(
            this,
            findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner,
            R.layout.item_spn_belvelix,
            R.array.board_relevance
        )
        UiUtils.setupLinearLayoutManager(
            this,
            findCachedViewById(ViewIds.add_card_recycler_view) as RecyclerView,
            true,
            true,
            R.drawable.divider_line
        )
        (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText)
            .setOnClickListener(ClickActionListener(1, this))

        // The board entity is required; without it the screen closes at once. It is stored on the
        // recycler view's tag so onRightButtonClick can pass it to presenter.loadStaff later.
        val mediaData = intent.getSerializableExtra("intent_preview_media") as BoardEntity?
        if (mediaData == null) {
            finish()
            return
        } else {
            (findCachedViewById(ViewIds.add_card_recycler_view) as RecyclerView).tag = mediaData
        }
        // No card detail means add mode. When it is present, the existing card is shown read-only,
        // and its id is stored on rl_media's tag for use as CardId in uploadCard.
        val data = intent.getSerializableExtra("intent_program_detail") as BoardEntity?
        if (data == null) {
            (findCachedViewById(ViewIds.add_card_rl_media) as RelativeLayout).tag = ""
            // In add mode, rl_media's tag is an empty string and staff are loaded with nothing
            // preselected.
            applyViewMode(0)
            (findCachedViewById(ViewIds.toolbar_txt_title) as CustomTextView).setText(R.string.add_another_card)
            presenter.loadStaff(mediaData, arrayListOf<UserEntity>())
        } else {
            (findCachedViewById(ViewIds.toolbar_txt_title) as CustomTextView).setText("")
            (findCachedViewById(ViewIds.add_card_rl_media) as RelativeLayout).tag = data.id
            (findCachedViewById(ViewIds.add_card_tv_description) as CustomTextView).text = data.description
            (findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText).setText(data.description)
            (findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner).setSelection(
                when (data.relevance) {
                    "Important", "warning" -> DEFAULT_INDEX + 1
                    "Moderate", "info" -> DEFAULT_INDEX + 2
                    "Neutral", "success" -> DEFAULT_INDEX + 3
                    else -> DEFAULT_INDEX
                }, false
            )
            // A null staff list leaves staffList empty. This loop must run before
            // applyViewMode(2), because that call builds the read-only adapter from staffList.
            data.staff?.iterator()?.let { staffs ->
                staffs.forEach {
                    staffList.add(UserEntity().apply {
                        name = it.staff
                        id = it.staffId
                    })
                }
            }
            // The media view and label are made visible only when the card has media. Otherwise
            // mediaList stays empty, so a later edit is saved without a media upload.
            if (!data.mediaUrl.isNullOrEmpty()) {
                (findCachedViewById(ViewIds.add_card_media_view) as PagerMediaView).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_lb_media) as CustomTextView).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_media_view) as PagerMediaView)
                    .setMedia(data.mediaUrl, BoardMediaClickListener(data, this@AddBoardCardActivity))
                // Each comma-separated piece becomes one MediaEntity whose uploaded URL and
                // thumbnail are both that piece; for example, "a.jpg,b.pdf" gives two entries.
                EntityStringUtils.split(",", data.mediaUrl).toTypedArray().forEach {
                    mediaList.add(MediaEntity().apply {
                        uploadedUrl = it
                        thumbnail = it
                        mediaType = UiUtils.getMediaType(it)
                    })
                }
                MediaViews.showCount(mediaList, findCachedViewById(ViewIds.add_card_tv_media) as CustomClickTextView)
            }
            // View mode takes the due date from the intent extra, not from this data object.
            applyViewMode(2)
        }
        (findCachedViewById(ViewIds.add_card_btn_delete) as CustomClickTextView)
            .setOnClickListener(DeleteClickListener(0, this, data))
        (findCachedViewById(ViewIds.add_card_rl_media) as RelativeLayout)
            .setOnClickListener(ViewClickListener(1, this))
    }

    override fun onRightButtonClick() {
        // The tag holds the mode last written by applyViewMode.
        when ((findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).tag as Int) {
            2 -> {
                // Switching from view to edit reloads the staff list, passing the staff currently
                // shown as the selection.
                editMode = true
                applyViewMode(1)
                presenter.loadStaff(
                    (findCachedViewById(ViewIds.add_card_recycler_view) as RecyclerView).tag as BoardEntity,
                    (if (::mStaffAdapter.isInitialized) mStaffAdapter.getSelectedEntities() else arrayListOf<UserEntity>()) as ArrayList<UserEntity>
                )
            }
            // In add or edit mode, nothing is sent while the description fails validation.
            0, 1 -> {
                if (!UiUtils.validateRequired(findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText)) return
                // Add mode, and edits without media, send the card directly with an empty media
                // string. Edits with media upload them first and hand the outcome to
                // MediaPickCallback.
                if (!editMode || mediaList.isEmpty()) {
                    showLoading()
                    uploadCard("")
                } else {
                    hasPendingUpload = false
                    mediaUploader.show(supportFragmentManager, "")
                    val callback = MediaPickCallback(this)
                    DecimalFormat("#.##")
                    MediaUtils.uploadMedia(this, mediaList, callback, "", "", true)
                }
            }
        }
    }

    /**
     * Replaces whatever adapter is on the recycler view with one built with true, unlike the false
     * used in view mode.
     */
    override fun showStaff(staffs: List<UserEntity>) {
        mStaffAdapter = StaffAdapter(this, staffs, true)
        (findCachedViewById(ViewIds.add_card_recycler_view) as RecyclerView).adapter = mStaffAdapter
    }

    // 0 = adding a card, 1 = editing an existing card, 2 = viewing an existing card
    private fun applyViewMode(viewMode: Int) {
        (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).tag = viewMode
        // The tag is written first, so onRightButtonClick and onBackPressed see the new mode.
        // Modes 0 and 1 end by setting the send icon; mode 2 sets the edit icon and returns early;
        // any other value changes only the tag.
        when (viewMode) {
            2 -> {
                (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).isEnabled = false
                (findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner).isEnabled = false
                (findCachedViewById(ViewIds.layout_bottom) as LinearLayout).visibility = View.GONE
                (findCachedViewById(ViewIds.add_card_btn_delete) as CustomClickTextView).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_tv_description) as CustomTextView).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText).visibility = View.GONE
                // The selectable adapter is replaced, so selections made while editing are no
                // longer what uploadCard reads.
                mStaffAdapter = StaffAdapter(this, staffList, false)
                (findCachedViewById(ViewIds.add_card_recycler_view) as RecyclerView).adapter = mStaffAdapter
                (intent.getSerializableExtra("intent_program_detail") as BoardEntity?)?.let {
                    // A missing extra or a missing due date gives null, and the outer let still
                    // runs with it. That hides the due date row and clears its text; otherwise the
                    // date is shown as, for example, 2024-03-07.
                    it.dueDate?.getDateString("yyyy-MM-dd")
                }.let { dueDate ->
                    if (dueDate.isNullOrEmpty()) {
                        (findCachedViewById(ViewIds.add_card_lb_due_date) as CustomTextView).visibility = View.GONE
                        (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).apply {
                            visibility = View.GONE
                            setText("")
                        }
                    } else {
                        (findCachedViewById(ViewIds.add_card_lb_due_date) as CustomTextView).visibility = View.VISIBLE
                        (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).apply {
                            visibility = View.VISIBLE
                            setText(dueDate)
                        }
                    }
                }
                (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_edit)
                return
            }
            1 -> {
                (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).isEnabled = true
                (findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner).isEnabled = true
                (findCachedViewById(ViewIds.layout_bottom) as LinearLayout).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_btn_delete) as CustomClickTextView).visibility = View.GONE
                (findCachedViewById(ViewIds.add_card_lb_due_date) as CustomTextView).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText).visibility = View.VISIBLE
                (findCachedViewById(ViewIds.add_card_tv_description) as CustomTextView).visibility = View.GONE
            }
            // Add mode hides the bottom layout and the delete button, and leaves the description
            // text view and due date label as they are.
            0 -> {
                (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).isEnabled = true
                (findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner).isEnabled = true
                (findCachedViewById(ViewIds.layout_bottom) as LinearLayout).visibility = View.GONE
                (findCachedViewById(ViewIds.add_card_btn_delete) as CustomClickTextView).visibility = View.GONE
                (findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText).visibility = View.VISIBLE
            }
            else -> return
        }
        (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_send)
    }

    /**
     * Builds the request from the form's current contents and sends it. mediaUrls is only put into
     * update requests.
     */
    fun uploadCard(mediaUrls: String) {
        // Only staff selected in the adapter are sent. If no adapter exists yet, the list is
        // empty.
        val staffs = if (::mStaffAdapter.isInitialized) mStaffAdapter.getSelectedEntities() else arrayListOf<UserEntity>()
        val dueDate = (findCachedViewById(ViewIds.add_card_edt_due_date) as CustomEditText).text.toString()
        val description = (findCachedViewById(ViewIds.add_card_edt_description) as CustomEditText).text.toString()
        // Relevance is sent as the spinner item's text, not its position.
        val relevance = (findCachedViewById(ViewIds.add_card_spn_relevance) as Spinner).selectedItem.toString()
        // Edits use the card id stored on rl_media in initData, and adds use the board id from the
        // intent. If the extra is missing, the String cast throws.
        val seviceId = if (editMode) {
            (findCachedViewById(ViewIds.add_card_rl_media) as RelativeLayout).tag as String
        } else {
            intent.getStringExtra("intent_upload_service_ids") as String
        }
        val programId = intent.getStringExtra("intent_curriculum_program_id") as String
        val cardData = JsonObject().apply {
            // Session values fall back to an empty string when the preferences are unavailable.
            addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
            addProperty("UserId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
            addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
            addProperty("ListId", programId)
            addProperty("Description", description)
            addProperty("Relevance", relevance)
            addProperty("DueDate", dueDate)
            // Each selected staff member becomes an object with staffid and staff fields.
            add("StaffNames", JsonArray().apply {
                staffs.iterator().forEach {
                    add(JsonObject().apply {
                        addProperty("staffid", it.id)
                        addProperty("staff", it.name)
                    })
                }
            })
        }
        // The body is {"card": cardData}. The CardId, MediaUrl or BoardId added below still reach
        // it because Gson's JsonObject stores the same cardData instance.
        val params = JsonObject().apply {
            add("card", cardData)
        }
        (if (editMode) {
            cardData.addProperty("CardId", seviceId)
            cardData.addProperty("MediaUrl", mediaUrls)
            DataApiClient().rxDataApi.updateBoardCard(params)
        } else {
            cardData.addProperty("BoardId", seviceId)
            // Either call runs on the IO scheduler. Success goes to ResultConsumer and errors go
            // to ErrorCallback on the main thread; both hold the presenter.
            DataApiClient().rxDataApi.addBoardCard(params)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(1, presenter), ErrorCallback(0, presenter))
    }

    override fun onBackPressed() {
        // Back in edit mode returns to view mode without saving; editMode stays true.
        if (((findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).tag as Int) == 1) {
            applyViewMode(2)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On failure, only the loading indicator is hidden and the screen stays open.
     */
    override fun showCardDeleted(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showMessageRes(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // For a picker result, the returned list replaces mediaList when present. The count is
        // refreshed either way.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            intent?.getSerializableExtra("intent_injury_media")?.let {
                mediaList = it as ArrayList<MediaEntity>
            }
            MediaViews.showCount(mediaList, findCachedViewById(ViewIds.add_card_tv_media) as CustomClickTextView)
        }
    }

    override fun onCardSubmitted(isSuccess: Boolean) {
        hideLoading()
        // Any exception from the upload dialog call is ignored, so the result below is still
        // handled.
        try {
            mediaUploader.f4(false, false)
        } catch (e: Exception) {
        }
        if (isSuccess) {
            showMessageRes(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * false after a failed card request: loading and the upload dialog end, the form stays.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            onCardSubmitted(false)
        }
    }

    /**
     * The right toolbar button both switches modes and sends, so disabling it blocks both actions.
     */
    override fun setSaveEnabled(enable: Boolean) {
        (findCachedViewById(ViewIds.toolbar_btn_right) as AppCompatImageButton).isEnabled = enable
    }
}
