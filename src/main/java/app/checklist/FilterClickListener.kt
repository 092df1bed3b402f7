/*
 * Routes one view click to one of several screen actions chosen by the integer kind fixed at
 * construction, casting owner to the type that kind expects. The listener keeps no state of its
 * own; each branch reads or changes state held by the owner, such as its calendar, views,
 * presenter or document. Some branches only start work that finishes later, through a queued
 * network callback or through listener objects handed to a dialog or popup. Callers must pair each
 * kind with its matching owner type, since a mismatch shows up only as a ClassCastException at
 * click time.
 */
package app.checklist

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.w0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.UserSession
import app.config.NavigatorHolder.Navigator
import app.dailyinfo.DailyReportAdapter
import app.excursion.DismissDialogListener
import app.excursion.ExcursionChildChoiceListener
import app.help.SettingFragment
import app.incident.IncidentFilterMenuListener
import app.network.DataApiClient
import app.notification.FilterMenuItemClickListener
import app.notification.NotificationFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.injurylist.IncidentListActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.gson.JsonObject
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import login.pin.PinFragment

/**
 * Click listener shared by several screens; [kind] selects the action run on [owner].
 */
class FilterClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(
        view: View?,
    ) {
        // Each branch casts owner unchecked; a kind paired with the wrong owner type throws, and
        // unmatched kinds fall to TimePickerDialog.
        when (kind) {
            // Kind 0 moves the fragment's calendar back one day before the reload. Calendar.add
            // carries across month and year boundaries, so the 1st of March becomes the last day
            // of February.
            0 -> {
                val o = owner as ChecklistFragment2
                o.mCal.add(Calendar.DATE, -1)
                o.loadChecklists(true)
            }
            1 -> {
                val o = owner as DocumentDetailActivity
                // A document with no questions is acknowledged here with a request; a document
                // with questions opens the question screen instead.
                if (o.mDocument.questions == null) {
                    val presenter = o.presenter
                    val document = o.mDocument
                    // docId is force-unwrapped before showLoading, so a document without an id
                    // throws before any loading state appears.
                    val docId = document.docId!!
                    // Any staffType other than 0 uses the staff endpoint; only 0 uses the centre
                    // endpoint.
                    val isStaff = o.staffType != 0
                    presenter.view?.showLoading()
                    // The shared fields go in first, and each branch then adds its own fields to
                    // the same object before wrapping it. Staff requests carry Surname and
                    // Firstname under "staff", and other requests carry UserType under "user".
                    val data = JsonObject().apply {
                        addProperty("Id", UserSession.getUserId())
                        addProperty("Token", UserSession.getToken())
                        addProperty("DocumentId", docId)
                        addProperty("CentreId", UserSession.getCentreId())
                    }
                    val data2 = JsonObject()
                    if (isStaff) {
                        data.addProperty("Surname", UserSession.getSurname())
                        data.addProperty("Firstname", UserSession.getFirstName())
                        data2.add("staff", data)
                        // Both endpoints queue their call with presenter.callback as the result
                        // handler, so the outcome is handled outside this listener.
                        DataApiClient().dataApi.acknowledgeStaffDocument(data2).enqueue(presenter.callback)
                    } else {
                        data.addProperty("UserType", UserSession.getUserType())
                        data2.add("user", data)
                        DataApiClient().dataApi.acknowledgeCentreDocument(data2).enqueue(presenter.callback)
                    }
                } else {
                    val intent = Intent(o, DocumentQuestionActivity::class.java)
                    intent.putExtra(
                        "INTENT_DOCUMENT_QUESTION",
                        o.mDocument as Parcelable
                    )
                    intent.putExtra(
                        "intent_document_staff",
                        o.staffType
                    )
                    // Request code 1111 identifies this launch when the question screen returns
                    // its result to the activity.
                    o.startActivityForResult(intent, 1111)
                }
            }
            2 -> {
                val o = owner as ExcursionActivity
                // Null or empty child names show a message, and no dialog opens.
                if (o.selectedChildNames.isNullOrEmpty()) {
                    o.showMessage(o.getString(R.string.child_empty))
                } else {
                    // Ids and names are both force-unwrapped, and the ticked flags line up with
                    // the names by position, so the two lists must match in length and order. A
                    // box starts ticked only when its id is in pendingChildren. For example, ids
                    // [4, 7] with pending [7] give [false, true], and a null pendingChildren
                    // leaves every box unticked.
                    val valueList = o.selectedChildIds!!.map { o.pendingChildren?.contains(it) == true }
                    AlertDialog.Builder(o)
                        .apply {
                            setTitle(R.string.select_child)
                            setMultiChoiceItems(
                                o.selectedChildNames!!.toTypedArray(),
                                valueList.toBooleanArray(),
                                ExcursionChildChoiceListener(o)
                            )
                            // Each toggle goes to ExcursionChildChoiceListener as it happens; the
                            // OK button is given DismissDialogListener with kind 0.
                            setPositiveButton(R.string.ok, DismissDialogListener(0))
                        }.create().show()
                }
            }
            3 -> {
                val o = owner as HandOverActivity
                // The clicked view must be an EditText, or the cast throws.
                Navigator.showTimePicker(o, view as EditText)
            }
            4 -> {
                val o = owner as IncidentListActivity
                // Kinds 4 and 6 build the same w0_2 setup with a zero argument and the same popup
                // style. Only the anchor, the attached listener and the menu resource differ.
                w0_2(
                    o,
                    o.findViewById<CustomTextView>(R.id.incident_list_tv_filter),
                    0,
                    R.style.Custom_Popup_Background
                ).apply {
                    e = IncidentFilterMenuListener(
                        o
                    )
                    a(R.menu.incident_list_filter)
                    b()
                }
            }
            5 -> {
                val o = owner as MainActivity
                // Only VISIBLE passes true; INVISIBLE and GONE both pass false.
                o.toggleHomeMenu(
                    o.findViewById<RelativeLayout>(R.id.main_rl_popup).visibility == View.VISIBLE
                )
            }
            6 -> {
                val o = owner as NotificationFragment
                w0_2(
                    o.activityOrThrow,
                    o.requireView().findViewById<CustomTextView>(R.id.notifications_tv_filter),
                    0,
                    R.style.Custom_Popup_Background
                ).apply {
                    e = FilterMenuItemClickListener(o)
                    a(R.menu.notification_filter)
                    b()
                }
            }
            7 -> {
                val o = owner as PinFragment
                // view is force-unwrapped, so a call with a null view throws.
                o.onSignInClicked(view!!)
            }
            8 -> {
                val o = owner as DailyReportAdapter.DailyViewHolder
                // view is force-unwrapped here as well.
                o.adjustAmount(view!!)
            }
            9 -> {
                val o = owner as SettingFragment
                // requireView throws if the fragment has no view. This branch shows the account
                // section and removes the add section from layout.
                o.requireView()
                    .findViewById<ConstraintLayout>(R.id.setting_rl_account).visibility =
                    View.VISIBLE
                o.requireView()
                    .findViewById<LinearLayout>(R.id.setting_ll_add).visibility = View.GONE
            }
            10 -> {
                val o = owner as AlertDialog
                // The cast expects the androidx.appcompat AlertDialog imported in this file, not
                // the platform android.app.AlertDialog.
                o.dismiss()
            }
            else -> {
                val o = owner as TimePickerDialog
                // Kinds below 0 or above 10 land here.
                o.tryVibrate()
                // The dialog is cancelled only when non-null.
                o.dialog?.cancel()
            }
        }
    }
}
