/*
 * Displays one hazard log entry, passed in as a serialized HazardEntity extra, and wires a submit
 * button to a ButtonClickHandler. setupToolbar reads the entry into mLog and sets up the toolbar.
 * initData then fills in the labels, text, a coloured priority, the status radio button and the
 * optional solution, progress notes, media and team avatars. setChecked receives a boolean result:
 * it finishes with RESULT_OK on true and shows an error message on false. Views come through
 * findCachedView, which memoizes each found view by id.
 */
package au.com.dortelio.ui.hazardlogs.details

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.HazardEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.MediaView
import app.base.ButtonClickHandler
import app.settings.SettingsPresenter
import app.settings.SettingsView
import app.config.UiUtils.loadImage
import app.resources2.ViewIds
import java.util.Locale

class ElteRexDetailsActivity : BaseViewModelActivity<SettingsView, SettingsPresenter>(),
    SettingsView {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Assigned in setupToolbar and read in initData, so any read before setupToolbar runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLog: HazardEntity

    val viewCache = LinkedHashMap<Int, View>()

    /**
     * On true the activity shows the success message, reports RESULT_OK to its caller and closes;
     * on false it stays open and only shows the error message.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            showMessageRes(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        } else showMessageRes(R.string.err_update_password_fail)
    }

    override fun getLayoutResId(): Int = R.layout.activity_hazard_log_details


    override fun setupToolbar() {
        super.setupToolbar()
        // The cast throws if the extra is missing or holds another type, so the caller must put a
        // HazardEntity under this key.
        mLog = intent.getSerializableExtra("intent_post_media") as HazardEntity
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton)
            .setImageResource(R.drawable.ic_action_back)
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView)
            .setText(R.string.hazard_maintain)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton)
            .visibility = View.GONE


    }

    override fun initData(saveInstanceState: Bundle?) {
        super.initData(saveInstanceState)
        attachView(this)

        //config view
        val tvLbPriority = findCachedView(ViewIds.hazard_detail_lb_priority) as CustomTextView
        // Each label gets its resource text followed by a space and a colon, so a label text X
        // shows as "X :".
        tvLbPriority.text =
            String.format("%s :", getString(R.string.hazard_priority_level))
        val tvLbDate = findCachedView(ViewIds.hazard_detail_lb_date) as CustomTextView
        tvLbDate.text =
            String.format("%s :", getString(R.string.hazard_due_date))
        val tvLbLogDate = findCachedView(ViewIds.hazard_detail_lb_log_date) as CustomTextView
        tvLbLogDate.text =
            String.format("%s :", getString(R.string.date_logged))

        val tvTitle = findCachedView(ViewIds.hazard_detail_tv_title) as CustomTextView
        tvTitle.text = mLog.issue
        val tvDate = findCachedView(ViewIds.hazard_detail_tv_date) as CustomTextView
        tvDate.text = mLog.dueDate
        // Cast as nullable, so a layout without the location view skips the assignment instead of
        // throwing.
        val tvLocation = findCachedView(ViewIds.hazard_detail_tv_location) as CustomTextView?
        tvLocation?.text = mLog.location
        val tvLogDate = findCachedView(ViewIds.hazard_detail_tv_log_date) as CustomTextView
        // Formats the logged date as a four-digit year, two-digit month and two-digit day
        // separated by hyphens.
        tvLogDate.text = mLog.dateAdded.getDateString("yyyy-MM-dd")
        val priorityRes: Int
        // Levels 1 to 5 each pick a matching label and colour; for example, priority 3 gives the
        // medium text in the medium colour. Any other value, such as 0, leaves the text empty and
        // uses colorPrimary.
        val valueStr = when (mLog.priority) {
            1 -> {
                priorityRes = R.color.very_low
                getString(R.string.very_low)
            }

            2 -> {
                priorityRes = R.color.low
                getString(R.string.low)
            }

            3 -> {
                priorityRes = R.color.medium
                getString(R.string.medium)
            }

            4 -> {
                priorityRes = R.color.high
                getString(R.string.high)
            }

            5 -> {
                priorityRes = R.color.very_high
                getString(R.string.very_high)
            }

            else -> {
                priorityRes = R.color.colorPrimary
                ""
            }
        }
        (findCachedView(ViewIds.hazard_detail_tv_priority) as CustomTextView).text = valueStr
        (findCachedView(ViewIds.hazard_detail_tv_priority) as CustomTextView)
            .setTextColor(ContextCompat.getColor(this, priorityRes))
        val tvDescription = findCachedView(ViewIds.hazard_detail_tv_description) as CustomTextView
        tvDescription.text = mLog.description

        // The solution and progress notes views are made visible only when there is text, so empty
        // fields keep the visibility the layout gives them.
        if (mLog.solution.isNotEmpty()) {
            val tvSolution = findCachedView(ViewIds.hazard_detail_tv_solution) as CustomTextView
            tvSolution.visibility = View.VISIBLE

            (findCachedView(ViewIds.hazard_detail_lb_solution) as CustomTextView)
                .visibility = View.VISIBLE
            (findCachedView(ViewIds.hazard_detail_tv_solution) as CustomTextView)
                .text = mLog.solution
        }
        if (mLog.progressNotes.isNotEmpty()) {
            (findCachedView(ViewIds.hazard_detail_edt_progress_notes) as CustomEditText)
                .visibility = View.VISIBLE
            (findCachedView(ViewIds.hazard_detail_lb_progress_notes) as CustomTextView)
                .visibility = View.VISIBLE
            (findCachedView(ViewIds.hazard_detail_edt_progress_notes) as CustomEditText)
                .setText(mLog.progressNotes)
        }
        val status = mLog.status
        // Both sides are lowercased with Locale.US, so the match ignores case. A status equal to
        // neither string, including an empty one, checks the open button.
        val viewId = when {
            status.lowercase(Locale.US) == getString(R.string.in_progress).lowercase(Locale.US) ->
                ViewIds.hazard_rb_status_in_progress

            status.lowercase(Locale.US) == getString(R.string.resolved).lowercase(Locale.US) ->
                ViewIds.hazard_rb_status_resolve

            else ->
                ViewIds.hazard_rb_status_open
        }
        (findCachedView(viewId) as RadioButton).isChecked = true

        // Media is shown only for a non-empty url, and setMedia is passed null as its third
        // argument.
        if (!mLog.mediaUrl.isNullOrEmpty()) {
            val imageUrl = mLog.mediaUrl
            (findCachedView(ViewIds.hazard_detail_lb_media) as CustomTextView).visibility = View.VISIBLE
            (findCachedView(ViewIds.hazard_detail_mv_media) as MediaView).visibility = View.VISIBLE
            if (imageUrl != null) {
                (findCachedView(ViewIds.hazard_detail_mv_media) as MediaView).setMedia(this, imageUrl, null)
            }
        }
        if (!mLog.teamMembers.isNullOrEmpty()) {
            (findCachedView(ViewIds.hazard_detail_hv_avatars) as HorizontalScrollView).visibility = View.VISIBLE
            (findCachedView(ViewIds.hazard_detail_ll_avatars) as LinearLayout).removeAllViews()
            val inflater = LayoutInflater.from(this)
            mLog.teamMembers!!.forEach {
                // The item is inflated with a null parent, so its root layout parameters are not
                // applied and addView uses the LinearLayout's defaults.
                val itemAvatar =
                    inflater.inflate(R.layout.item_program_detail_avatar, null)
                val avatar =
                    itemAvatar.findViewById<ImageView>(R.id.item_program_detail_imv_avatar)
                // Each team member value goes to loadImage as the image source, together with the
                // literal "staff" and false.
                loadImage(this, avatar, it, "staff", false)
                (findCachedView(ViewIds.hazard_detail_ll_avatars) as LinearLayout).addView(itemAvatar)
            }
        }

        (findCachedView(ViewIds.hazard_btn_submit) as CustomClickTextView).setOnClickListener(ButtonClickHandler(ButtonClickHandler.KIND_HAZARD_UPDATE, this))


    }


    override fun getPresenterClass(): Class<SettingsPresenter> = SettingsPresenter::class.java


    override fun findCachedView(id: Int): View? {
        // Only views that exist are cached, so an absent id returns null and repeats the lookup on
        // each call.
        return (viewCache[id] as View?) ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
