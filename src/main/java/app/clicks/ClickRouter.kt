/*
 * Routes a button click to one of seven screen actions chosen by the integer kind given at
 * construction, casting target to the screen type that action expects. Kind 5 fills and shows a
 * filter popup, 4 checks account fields and starts a login, 0 saves a collage once storage
 * permission is granted, and 1 posts question answers as a document acknowledgement. Kind 3 opens
 * a popup menu, 2 asks to confirm logging out, and any other value opens the tagging screen from
 * the upload screen. A target of the wrong type makes the cast throw ClassCastException on the
 * first click.
 */
package app.clicks

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.childrencollage.ChildCollageActivity
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity
import au.com.dortelio.ui.privitix.PriviTixActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DrawableEditText
import au.com.dortelio.ui.view.searchview.SearchView
import app.analytics.UserSession
import com.google.android.gms.internal.ads.f20
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import prefs.AppPrefs
import compat.ColorResources
import compat.ActivityCompatHelper
import app.config.NavigatorHolder
import app.config.UiUtils
import app.resources2.ViewIds
import app.network.DataApiClient
import app.acknowledge.AcknowledgeView
import app.help.SettingFragment
import app.report4.SytalioTimeMenuListener
import app.report4.ReportFragment
import app.privitix.RoomChipClickListener
import app.privitix.TagChipClickListener
import app.privitix.FilterApplyListener

/**
 * Click listener shared by several screens: [kind] selects the action and [target] is the screen it acts on.
 */
class ClickRouter(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Each branch reads the current view state at click time, so one instance can be reused for
     * repeated clicks without stale data.
     */
    override fun onClick(v: View) {
        when (kind) {
            // The popup toggles: a click while it is showing only dismisses it. A click while it
            // is hidden rebuilds its contents, but only once both rooms and tags are loaded.
            5 -> {
                val activity = target as PriviTixActivity
                if (activity.mFilterPopup == null) {
                } else if (activity.mFilterPopup!!.isShowing) {
                    activity.mFilterPopup!!.dismiss()
                } else if (activity.mRooms != null && activity.mTags != null) {
                    // The inflated layout is used only as a probe: if it contains the
                    // layout_tablet id, the filter LinearLayout sets the popup width, otherwise
                    // the people RecyclerView does.
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
                    val dialogItemsProvider = 
                        if (dialogView.findViewById<View?>(R.id.layout_tablet) != null) {
                            activity.findViewById<View>(ViewIds.tag_people_ll_filter) as LinearLayout
                        } else {
                            activity.findViewById<View>(ViewIds.tag_people_recycler_view) as RecyclerView
                        }
                    // The popup takes the chosen view's current width, which is 0 if that view has
                    // not been laid out yet.
                    activity.mFilterPopup!!.width = dialogItemsProvider.width
                    val popupView = activity.mFilterPopup!!.contentView
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_cb_mon) as CheckBox).isChecked =
                        activity.filterMonday
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_cb_tue) as CheckBox).isChecked =
                        activity.filterTuesday
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_cb_wed) as CheckBox).isChecked =
                        activity.filterWednesday
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_cb_thu) as CheckBox).isChecked =
                        activity.filterThursday
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_cb_fri) as CheckBox).isChecked =
                        activity.filterFriday
                    (popupView.findViewById<View>(ViewIds.child_filter_chip_group_rooms) as ChipGroup).removeAllViews()
                    // Both chip groups are emptied before refilling, so reopening the popup never
                    // shows duplicate chips.
                    val roomList = ArrayList<RoomEntity>()
                    val layoutInflater = LayoutInflater.from(activity)
                    val rooms = activity.mRooms
                    // Both lists were checked as non-null before this branch was entered. This
                    // throw only fires if mRooms became null after that check.
                    if (rooms == null) {
                        throw UninitializedPropertyAccessException("mRooms")
                    }
                    for (room in rooms) {
                        // The chips, their listeners and roomList all hold clones, so toggling a
                        // chip changes the copy and not the entry in mRooms. The shared roomList
                        // is what reaches FilterApplyListener.
                        val roomCopy = room.clone() as RoomEntity
                        val chip = layoutInflater.inflate(R.layout.item_chip_choice, popupView.findViewById<View>(ViewIds.child_filter_chip_group_rooms) as ChipGroup?, false) as Chip
                        // Each chip gets a fresh generated id so the ChipGroup can tell its
                        // children apart when tracking checked state.
                        chip.id = View.generateViewId()
                        chip.text = roomCopy.roomName
                        chip.tag = roomCopy
                        chip.isChecked = roomCopy.isChecked
                        chip.setOnClickListener(RoomChipClickListener(roomCopy, activity, popupView, roomList))
                        roomList.add(roomCopy)
                        (popupView.findViewById<View>(ViewIds.child_filter_chip_group_rooms) as ChipGroup).addView(chip)
                    }
                    (popupView.findViewById<View>(ViewIds.child_filter_chip_group_tags) as ChipGroup).removeAllViews()
                    // Mirrors the room loop: tags are cloned into tagList, and each chip's checked
                    // state starts from the clone's isChecked.
                    val tagList = ArrayList<ReportEntity>()
                    val tags = activity.mTags
                    if (tags == null) {
                        throw UninitializedPropertyAccessException("mTags")
                    }
                    for (tag in tags) {
                        val tagCopy = tag.clone() as ReportEntity
                        val chip = layoutInflater.inflate(R.layout.item_chip_choice, popupView.findViewById<View>(ViewIds.child_filter_chip_group_tags) as ChipGroup?, false) as Chip
                        chip.id = View.generateViewId()
                        chip.text = tagCopy.tag
                        chip.tag = tagCopy
                        chip.isChecked = tagCopy.isChecked
                        chip.setOnClickListener(TagChipClickListener(tagCopy, activity, popupView, tagList))
                        tagList.add(tagCopy)
                        (popupView.findViewById<View>(ViewIds.child_filter_chip_group_tags) as ChipGroup).addView(chip)
                    }
                    (popupView.findViewById<View>(ViewIds.child_filter_pop_btn_ok) as CustomClickTextView).setOnClickListener(FilterApplyListener(activity, popupView, roomList, tagList))
                    (activity.findViewById<View>(ViewIds.tag_people_search_view) as SearchView).clearSearchText()
                    val view = activity.currentFocus
                    if (view != null) {
                        // "input_method" is the platform's input-method service name. The 0 passed
                        // below means no hide flags.
                        val appCompatView = activity.getSystemService("input_method") as InputMethodManager
                        appCompatView.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    activity.mFilterPopup!!.showAsDropDown(activity.findViewById<View>(ViewIds.tag_people_tv_room) as CustomTextView)
                }
            }
            4 -> {
                val fragment = target as SettingFragment
                // The username field is validated first, and the password is read only if the
                // username passes. Both must pass before any login is attempted.
                val cust_fle = ViewIds.setting_account_edt_username.toInt()
                val drawableEditText = fragment.requireView().findViewById<View>(cust_fle) as DrawableEditText
                if (UiUtils.validateRequired(drawableEditText.inputView)) {
                    val cust_fle_dr = ViewIds.setting_account_edt_password.toInt()
                    val editText = fragment.requireView().findViewById<View>(cust_fle_dr) as DrawableEditText
                    if (UiUtils.validateRequired(editText.inputView)) {
                        val prefs = AppPrefs.preferences
                        // Falls back to an empty string when the preferences object is null or has
                        // no "pref_email" entry.
                        val findstring = prefs?.getString(
                            "pref_email",
                            ""
                        ) ?: ""
                        // A login runs only when the stored email does not equal the username
                        // field's text. Otherwise the account-already-added message dialog is
                        // shown.
                        if (findstring != (fragment.requireView().findViewById<View>(cust_fle) as DrawableEditText).text) {
                            val drawableEditTextText = (fragment.requireView()
                                .findViewById<View>(cust_fle) as DrawableEditText).text
                                .toString().trim { it <= ' ' }
                            val passwordText = (fragment.requireView()
                                .findViewById<View>(cust_fle_dr) as DrawableEditText).text
                                .toString().trim { it <= ' ' }
                            // The true flag is passed on to the presenter's login unchanged, along
                            // with the trimmed username and password.
                            fragment.getPresenter().login(drawableEditTextText, passwordText, true)
                        } else {
                            UiUtils.showMessageDialog(
                                fragment.activityOrThrow,
                                fragment.getString(
                                    R.string.account_already_added
                                )
                            )
                        }
                    }
                }
            }
            0 -> {
                val activity = target as ChildCollageActivity
                val requestCodeChildCollage = ChildCollageActivity.INITIAL_PAGE
                val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                var granted = true
                for (permission in permissions) {
                    // Permission is granted only when every entry returns 0, the platform's
                    // granted value. The first non-zero result stops the loop.
                    if (ColorResources.checkSelfPermission(activity, permission) != 0) {
                        granted = false
                        break
                    }
                }
                if (granted) {
                    activity.saveCollage()
                } else {
                    // When permission is missing, saving is skipped entirely and a request is made
                    // with 0 as the first argument.
                    ActivityCompatHelper.requestPermissions(0, activity, permissions)
                }

            }
            1 -> {
                val activity = target as DocumentQuestionActivity
                val defaultValue = DocumentQuestionActivity.DEFAULT_VALUE5
                val answers: JsonArray = JsonArray()
                val childCount = (activity.findViewById<View>(ViewIds.document_question_ll_quests) as LinearLayout).childCount
                // Only ConstraintLayout children count as questions. For example, three children
                // with two ConstraintLayouts give two answers, plus the comments entry added after
                // the loop, for three in all.
                for (index in 0 until childCount) {
                    val child = (activity.findViewById<View>(ViewIds.document_question_ll_quests) as LinearLayout).getChildAt(index)
                    if (child is ConstraintLayout) {
                        val answer = JsonObject()
                        val question =
                            child.findViewById<View?>(ViewIds.item_document_question_quest) as CustomTextView
                        val switch =
                            child.findViewById<View?>(ViewIds.item_document_question_ans) as SwitchCompat
                        answer.addProperty("question", question.text.toString())
                        // Each switch is stored as the string "yes" or "no", not as a boolean.
                        answer.addProperty("answer", if (switch.isChecked) "yes" else "no")
                        answers.add(answer)
                    }
                }
                val answer = JsonObject()
                // The free-text note is always appended last, even when the note is empty.
                answer.addProperty("question", "Comments/Feedback")
                answer.addProperty(
                    "answer",
                    (
                        activity.findViewById<View?>(ViewIds.document_question_edt_note)
                            as CustomEditText
                        ).text.toString()
                )
                answers.add(answer)
                val presenter = activity.getPresenter()
                // A non-zero staffId picks the staff endpoint. A staffId of 0 picks the centre
                // endpoint.
                val usertype = activity.staffId != 0
                val setting = activity.setting
                // The `!!` throws NullPointerException when setting or its docId is null. That
                // happens before the loading indicator is shown or any request is built.
                val documentId = (if (setting != null) setting.docId else null)!!
                if (presenter.view != null) {
                    (presenter.view as AcknowledgeView).showLoading()
                }
                val itemJSON = JsonObject()
                val loginJSON: JsonObject
                loginJSON = JsonObject()
                // Id, Token, DocumentId, CentreId, Surname, Firstname and Responses go into
                // itemJSON for both endpoints.
                itemJSON.addProperty("Id", UserSession.getUserId())
                itemJSON.addProperty("Token", UserSession.getToken())
                itemJSON.addProperty(
                    "DocumentId",
                    documentId
                )
                itemJSON.addProperty("CentreId", UserSession.getCentreId())
                itemJSON.addProperty(
                    "Surname",
                    UserSession.getSurname()
                )
                itemJSON.addProperty("Firstname", UserSession.getFirstName())
                itemJSON.add("Responses", answers)
                (if (usertype) f20.d(loginJSON, "staff", itemJSON).dataApi.acknowledgeStaffDocument(loginJSON) else {
                    itemJSON.addProperty("UserType", UserSession.getUserType())
                    loginJSON.add("user", itemJSON)
                    DataApiClient().dataApi.acknowledgeCentreDocument(loginJSON)
                }).enqueue(presenter.acknowledgeCallback)
            }
            3 -> {
                val fragment = target as ReportFragment<*, *>
                val btnListener = ReportFragment.defaultCode
                val activity = fragment.activityOrThrow
                // Throws before any menu is built if the fragment has no sytalio-time button.
                val btn = fragment.sytalioTimeButton
                    ?: throw UninitializedPropertyAccessException("sytalioTimeButton")
                // The menu is anchored to the sytalio-time button, and an absent button throws
                // before any menu is built.
                val popup = PopupMenu(activity, btn)
                // The click listener is attached and the menu resource inflated before show, so
                // the items exist and respond when the menu appears.
                popup.setOnMenuItemClickListener(SytalioTimeMenuListener(fragment))
                popup.inflate(R.menu.sytalio_time_options)
                popup.show()
            }
            2 -> {
                val activity = target as ElteRexActivity
                val defHolder = ElteRexActivity.STABLE
                // This branch only asks for confirmation; it does not log out directly.
                NavigatorHolder.Navigator.confirmLogOut(activity)
            }
            else -> {
                // Kinds 6 and above, and negative kinds, all land here, so any unexpected kind is
                // treated as an upload screen.
                val activity = target as UploadActivity
                val requestCodeLearningOutcome = UploadActivity.DEFAULT_ZERO
                val intent = Intent(
                    activity, LearningOutcomeActivity::class.java
                )
                // Upload type 1 is sent with the current selections for each tagging category, so
                // the tagging screen can start from what is already chosen.
                intent.putExtra(
                    "intent_upload_type",
                    1
                )
                intent.putExtra("intent_upload_tagging_learning", activity.learningIds)
                intent.putExtra("intent_upload_tagging_nqs", activity.nqsIds)
                intent.putExtra("intent_upload_tagging_theorists", activity.theoristsIds)
                intent.putExtra("intent_upload_tagging_principles", activity.principlesIds)
                intent.putExtra("intent_upload_tagging_milestones", activity.milestonesIds)
                intent.putExtra("intent_upload_tagging_mtop", activity.mtopOutcomeIds)
                intent.putExtra("intent_upload_tagging_qld", activity.kindyOutcomeIds)
                intent.putExtra("intent_upload_tagging_aboriginal", activity.aboriginalWays)
                intent.putExtra("intent_upload_phoenix_cups", activity.phoenixCups)
                // Request code 102 is how the upload screen's onActivityResult can recognise the
                // tagging screen's result.
                activity.startActivityForResult(intent, 102)
            }
        }
    }

}
