/*
 * Routes clicks from several screens through one View.OnClickListener: the action number picks a
 * branch, and each branch casts owner to the screen type it expects and looks up that screen's
 * views by id at click time. Depending on the branch, it checks form fields and then sends a
 * request or opens the next fragment, flips and saves a PIN-mode setting, opens a date picker or
 * filter menu, or hands off to the screen. Nothing is kept between clicks; every value comes from
 * owner, the clicked view or AppPrefs.
 */
package app.childdocument2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.w0_2
import app.config.UiUtils
import app.help.SettingFragment
import prefs.AppPrefs
import app.requestaccess.RequestAccessCallback
import app.requestaccess.RequestAccessFragment
import app.network.UserApiClient
import app.resources2.ViewIds
import app.melnonex.StatementMenuListener
import app.waitlist.WaitListStep1Fragment
import app.waitlist.WaitListStep2Fragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.WaitListEntity
import au.com.dortelio.ui.AuthActivity
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.melnonex.MelnoNexActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DrawableEditText
import com.google.android.exoplayer2.ui.R as ExoR
import com.google.android.exoplayer2.ui.e0_2
import com.google.gson.JsonObject
import java.util.Date

// action selects which owner's click handling runs
class ViewClickListener(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {
    /**
     * The action value and the owner type must match, because each branch casts owner with as and
     * a mismatch throws ClassCastException; any action outside 0 to 7 falls to the else branch.
     */
    override fun onClick(view: View?) {
        when (action) {
            2 -> {
                val fragment = owner as RequestAccessFragment
                val edtEmail = fragment.requireView().findViewById<DrawableEditText>(ViewIds.request_access_edt_email)
                // Nothing is sent unless the email field passes the required check; the trimmed
                // text is then wrapped as {"parent": {"Email": ...}}.
                if (UiUtils.validateRequired(edtEmail.inputView)) {
                    val presenter = fragment.getPresenter()
                    val email = edtEmail.text.toString().trim()
                    // Loading is shown before the call is queued; the request runs asynchronously
                    // and its result goes to a RequestAccessCallback built from the same
                    // presenter.
                    presenter.view?.showLoading()
                    val json = JsonObject()
                    json.addProperty("Email", email)
                    val body = JsonObject()
                    body.add("parent", json)
                    UserApiClient()
                        .userApi
                        .requestAccess(body)
                        .enqueue(RequestAccessCallback(presenter))
                }
            }

            7 -> {
                val fragment = owner as WaitListStep1Fragment
                val edtFirstName =
                    fragment.requireView().findViewById<CustomEditText>(ViewIds.wait_list_step_1_edt_first_name)
                val edtSurname =
                    fragment.requireView().findViewById<CustomEditText>(ViewIds.wait_list_step_1_edt_sur_name)
                val edtPhone = fragment.requireView().findViewById<CustomEditText>(ViewIds.wait_list_step_1_edt_phone)
                val edtEmail = fragment.requireView().findViewById<CustomEditText>(ViewIds.wait_list_step_1_edt_email)
                val spnRelationship =
                    fragment.requireView().findViewById<Spinner>(ViewIds.wait_list_step_1_spn_relationship)

                // The && chain stops at the first field that fails, so later fields are not
                // checked on that click; the relationship spinner is not checked at all.
                if (UiUtils.validateRequired(edtFirstName)
                    && UiUtils.validateRequired(edtSurname)
                    && UiUtils.validateRequired(edtPhone)
                    && UiUtils.validateRequired(edtEmail)
                ) {
                    val entity = WaitListEntity()
                    entity.phone = edtPhone.text.toString()
                    entity.email = edtEmail.text.toString()
                    entity.parentSurName = edtSurname.text.toString()
                    entity.parentFirstName = edtFirstName.text.toString()
                    entity.relationship = spnRelationship.selectedItem.toString()
                    val step2Fragment = WaitListStep2Fragment()
                    val bundle = Bundle()
                    // WaitListStep2Fragment has to read the entity back under the key
                    // waitlist_entity, so the two keys must stay the same.
                    bundle.putSerializable("waitlist_entity", entity)
                    step2Fragment.arguments = bundle
                    fragment.openFragment(step2Fragment, true)
                }
            }

            3 -> {
                val fragment = owner as SettingFragment
                val swPinMode = fragment.requireView().findViewById<SwitchCompat>(ViewIds.setting_sw_pin_mode)
                // The click flips the switch here, and the new state is what gets stored, so a
                // click while it is off turns it on and saves true.
                swPinMode.isChecked = !swPinMode.isChecked
                AppPrefs.putBoolean("pref_is_pin_mode_enabled", swPinMode.isChecked)
                if (swPinMode.isChecked) {
                    // The current user id is copied into pref_pin_mode_user_id before
                    // saveUserPrefs(null) runs; AuthActivity then starts with NEW_TASK and
                    // CLEAR_TASK, which empties the back stack, and this activity finishes.
                    AppPrefs.putString("pref_pin_mode_user_id", AppPrefs.getUserId())
                    UiUtils.saveUserPrefs(null)
                    val intent = Intent(fragment.getActivityOrThrow(), AuthActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    fragment.getActivityOrThrow().startActivity(intent)
                    fragment.getActivityOrThrow().finish()
                } else {
                    // Turning PIN mode off writes an empty string over the stored user id instead
                    // of removing the key.
                    AppPrefs.putString("pref_pin_mode_user_id", "")
                }
            }

            4 -> {
                val activity = owner as AddWelreVanActivity
                val tvDate = activity.findViewById<CustomEditText>(ViewIds.staff_meeting_add_tv_date)
                // Fills the meeting date field, starting from today; this call differs from the
                // other two date-picker calls only in the seventh argument, which is true here and
                // false there.
                UiUtils.showDatePicker(
                    activity,
                    tvDate,
                    Date(),
                    null,
                    true, false,
                    true,
                    null
                )
            }

            5 -> {
                val activity = owner as MelnoNexActivity
                val tvFilter = activity.findViewById<CustomTextView>(ViewIds.statement_invoices_tv_filter)
                val popup =
                    w0_2(
                        activity,
                        tvFilter,
                        0,
                        R.style.Custom_Popup_Background
                    )
                // A StatementMenuListener built from the same activity is stored in e before the
                // filter menu resource is passed to a and b is called.
                popup.e = StatementMenuListener(activity)
                popup.a(R.menu.statement_invoices_filter)
                popup.b()
            }

            6 -> {
                val activity = owner as UploadActivity
                activity.showPortfolioMenu()
            }

            0 -> {
                val activity = owner as UploadChildDocumentActivity
                val tvDate = activity.findViewById<CustomEditText>(ViewIds.upload_child_document_tv_time)
                UiUtils.showDatePicker(
                    activity,
                    tvDate,
                    Date(),
                    null,
                    true,
                    false,
                    false,
                    null
                )
            }

            1 -> {
                val activity = owner as ElteRexAddActivity
                // Here the clicked view itself receives the date, so this listener must be
                // attached to an EditText; a null view or any other view type fails the cast.
                val tvDate = view as EditText
                UiUtils.showDatePicker(
                    activity,
                    tvDate,
                    Date(),
                    null,
                    true,
                    false,
                    false,
                    null
                )
            }

            else -> {
                // g() runs on every click in this branch, and view must be non-null; the view id
                // then picks which of the two stored animators starts, and any other id starts
                // neither.
                val playerControlView = owner as e0_2
                playerControlView.g()
                val showAnimator = playerControlView.q
                val hideAnimator = playerControlView.r
                when (view!!.id) {
                    ExoR.id.exo_overflow_show -> showAnimator.start()
                    ExoR.id.exo_overflow_hide -> hideAnimator.start()
                }
            }
        }
    }
}
