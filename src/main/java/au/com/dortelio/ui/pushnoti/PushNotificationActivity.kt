/*
 * Composes a push notification. The user types a message whose remaining characters out of 160 are
 * counted live, picks a recipient from a popup menu anchored to the recipient row, and presses the
 * right toolbar button. That button asks for confirmation before sending. Views are looked up
 * through a lazy id-to-view cache. The recipient is carried in the tag of the push_tv_for view:
 * initData sets it to an empty string, and onRightButtonClick reads it back as a String, with
 * empty meaning no recipient chosen yet.
 */
package au.com.dortelio.ui.pushnoti

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import push.PushDialogCancelListener
import push.PushMenuItemListener
import push.PushPresenter
import push.PushSendListener
import push.PushView
import app.resources2.ViewIds
import app.config.UiUtils
import java.util.Locale

class PushNotificationActivity : BaseViewModelActivity<PushView, PushPresenter>(), PushView {

    /**
     * Filled lazily by findCachedView. Only non-null lookups are stored, so an id that isn't found
     * is searched again on every call.
     */
    val viewCache86= LinkedHashMap<Int,View>() 
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun findCachedView(id: Int): View? {
        var view = viewCache86[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache86[id] = view
            }
        }
        return view
    }

    override fun getLayoutResId(): Int {
        // Resize mode is set on the window as a side effect of supplying the layout id, so the
        // layout shrinks when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_push_notification
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)

        (findCachedView(ViewIds.push_tv_for) as CustomClickTextView).tag = ""

        // Shows the counter before any typing, so an empty field reads 160.
        updateCharCount()

        (findCachedView(ViewIds.push_edt_msg) as CustomEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Recounts on every edit, including pastes and deletions.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateCharCount()
            }
        })

        (findCachedView(ViewIds.push_rl_for) as android.widget.RelativeLayout).setOnClickListener {
            showRecipientMenu()
        }
    }

    /**
     * Shows 160 minus the current text length. For example, 25 characters show 135. The length
     * isn't capped here, so longer text shows a negative number.
     */
    fun updateCharCount() {
        // Update char count
        (findCachedView(ViewIds.push_tv_msg_count) as CustomTextView).text = String.format(
            Locale.US,
            "%d",
            160 - (findCachedView(ViewIds.push_edt_msg) as CustomEditText).length()
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).setText(R.string.push_title)
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton)
            .setImageResource(R.drawable.ic_action_back)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton)
            .setImageResource(R.drawable.ic_action_send)
    }

    override fun getPresenterClass(): Class<PushPresenter> = PushPresenter::class.java

    fun showRecipientMenu() {
        // Menu clicks are handed to PushMenuItemListener, which receives this activity.
        PopupMenu(this, findCachedView(ViewIds.push_rl_for) as RelativeLayout).apply {
            setOnMenuItemClickListener(PushMenuItemListener(this@PushNotificationActivity))
            inflate(R.menu.push_for)
        }.show()
    }

    /**
     * Closes the screen once the presenter reports the notification was sent.
     */
    override fun onNotificationSent() {
        finish()
    }

    override fun onRightButtonClick() {
        val msg = findCachedView(ViewIds.push_edt_msg) as CustomEditText
        // When the required-field check fails, nothing further happens: no dialog and no send.
        if (UiUtils.validateRequired(msg)) {
            UiUtils.hideKeyboard(this)

            // The cast needs the tag to be a String, which initData ensures by starting it as an
            // empty string.
            val forText = (findCachedView(ViewIds.push_tv_for) as CustomClickTextView).tag as String

            val title: String
            val message: String
            val positiveText: String
            val negativeText: String
            val onPositiveClickListener: DialogInterface.OnClickListener
            // With no recipient, an OK-only dialog prompts for one. Its negative text is empty and
            // its positive button uses PushDialogCancelListener rather than sending.
            if (forText.isEmpty()) {
                title = getString(R.string.push_title)
                message = getString(R.string.msg_push_notification_for)
                positiveText = getString(R.string.ok)
                negativeText = ""
                onPositiveClickListener = PushDialogCancelListener(this@PushNotificationActivity)
            } else {
                title = getString(R.string.push_title)
                message = getString(R.string.msg_push_notification_confirm)
                positiveText = getString(R.string.ok)
                negativeText = getString(R.string.cancel)
                // With a recipient, OK passes the tag value to PushSendListener, and Cancel is
                // shown as the negative button.
                onPositiveClickListener =
                    PushSendListener(this@PushNotificationActivity, forText)
            }

            UiUtils.showAlertDialog(
                this@PushNotificationActivity,
                title,
                message,
                positiveText,
                negativeText,
                onPositiveClickListener,
                null,
                false
            )
        }
    }
}
