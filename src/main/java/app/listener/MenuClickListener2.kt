/*
 * Turns one click into one of eleven actions, picked by the flag fixed at construction. Each
 * branch casts the stored object to the type it needs. The actions cover menu choices, launching
 * screens, a medication filter popup, opening a URL, dismissing a dialog, sending a roster-shift
 * verification request, and a calendar permission prompt. The roster branch reads the user and
 * centre IDs from app preferences and the selected date from the roster activity's calendar. It
 * then sends the request asynchronously.
 */
package app.listener

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.w0_2
import app.childdetail.ChildDetailMenuDialog
import app.datetime.DateUtils2
import app.help.SettingFragment
import app.home.HomeFragment
import app.listing.FilterMenuListener
import app.sytalio.SytalioReportFragment
import app.config.UiUtils
import app.config.NavigatorHolder
import app.roster.BlockoutCallback
import app.roster.RosterFragment
import app.dalvelix.PermissionDialogListener
import app.dalvelix.DalveLixFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.library.listing.LibraryActivity
import au.com.dortelio.ui.medicationlist.MedicationListActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.report.attendances.AttendancesFragment
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import prefs.AppPrefs
import preview.PreviewFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Flags 0 to 9 each have their own branch, and any other value reaches the DalveLixFragment
 * branch. A view of the wrong type for its flag throws ClassCastException on click.
 */
class MenuClickListener2(val view: View.OnCreateContextMenuListener, val flag: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                val dialog = view as HomeMenuDialog
                val noId: Int = HomeMenuDialog.NO_ID
                // Reports the popup-text icon as the chosen option, if a listener is set, then
                // calls f4 on the dialog.
                dialog.optionListener?.onOptionSelected(R.drawable.ic_popup_text)
                dialog.f4(false, false)
            }

            1 -> {
                val dialog = view as ChildDetailMenuDialog
                val defaultArg: Int = ChildDetailMenuDialog.DEFAULT_ARG
                // Asks the dialog's listener, if any, to open upcoming days, then calls f4 as in
                // flag 0.
                dialog.listener?.openUpcomingDays()
                dialog.f4(false, false)
            }

            2 -> {
                val view = view as HomeFragment
                val defaultIndex: Int = HomeFragment.DEFAULT_INDEX
                // Launches the library screen from the fragment's activity and then closes the
                // parent popup if one exists.
                val intent = Intent(view.getActivityOrThrow(), LibraryActivity::class.java)
                view.startActivity(intent)
                view.parentPopup?.dismiss()
            }

            3 -> {
                val view = view as MedicationListActivity
                val pageStart = MedicationListActivity.PAGE_START
                // The popup is anchored to the filter text view and drawn with the
                // Custom_Popup_Background style; it is built anew on each click.
                val popup = w0_2(
                    view, view.findViewById<CustomTextView>(R.id.medication_list_tv_filter), 0,
                    R.style.Custom_Popup_Background
                )
                // The filter listener receives this activity and the value 1, and the
                // medication_list_filter menu is then loaded.
                popup.e = FilterMenuListener(view, 1)
                popup.a(R.menu.medication_list_filter)
                popup.b()

            }

            4 -> {
                val view = view as PreviewFragment
                val defaultFlag: Int = PreviewFragment.DEFAULT_FLAG
                // Opens the fragment's url through the shared navigator, passing an empty string
                // as the third argument.
                NavigatorHolder.Navigator.openPdfOrWebUrl(
                    view.getActivityOrThrow(),
                    view.url,
                    ""
                )
            }

            5 -> {
                val view = view as WelteRexActivity
                val defaultPosition: Int = WelteRexActivity.DEFAULT_POSITION
                // As in the other requirement toggle, the clicked view must be a non-null
                // CheckBox.
                view.onRequirementToggled(v as CheckBox)
            }

            6 -> {
                val view = view as AttendancesFragment
                val initialSelection: Int = AttendancesFragment.INITIAL_SELECTION
                // Asks the attendances fragment to show its sign-in/out dialog with false.
                view.showSignInOutDialog(false)
            }

            7 -> {
                val view = view as AlertDialog
                val allRoomsPosition: Int = SytalioReportFragment.ALL_ROOMS_POSITION
                // Closes the dialog this listener was built with.
                view.dismiss()
            }

            8 -> {
                val view = view as RosterFragment
                val zero2: Int = RosterFragment.ZERO2
                // The fragment must be hosted by a RosterActivity, because the date comes from
                // that activity's mCal calendar.
                val activity = view.getActivityOrThrow() as RosterActivity
                val timeZone = DateUtils2.defaultZone
                val time = activity.mCal.time
                // Locale.US keeps the digits ASCII whatever the device language is, so the text
                // always follows the four-digit-year, two-digit-month, two-digit-day pattern.
                val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                var dueDate: String? = null
                try {
                    dueDate = sdf.format(time)
                } catch (e: Exception) {
                    // the date stays null when formatting fails
                }
                // With no date there is nothing to verify, so no request is sent.
                if (!dueDate.isNullOrEmpty()) {
                    val presenter = activity.presenter
                    val staff = JsonObject()
                    // When preferences are unavailable or a key is missing, that field is sent as
                    // an empty string instead of being left out.
                    staff.addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                    staff.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                    // The formatted date goes in the "Status" field, next to "CentreId": the day
                    // whose week's shifts are verified.
                    val body = LogFormatter.addPairs(
                        staff,
                        "CentreId",
                        AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                        "Status",
                        dueDate
                    )
                    // The call is queued rather than run on the click thread. BlockoutCallback
                    // receives the roster activity's presenter and handles the reply there.
                    f20.d(body, "staff", staff).dataApi.verifyRosterShifts(body)
                        .enqueue(BlockoutCallback(presenter))
                }
            }

            9 -> {
                val view = view as SettingFragment
                val defaultZero: Int = SettingFragment.DEFAULT_ZERO
                val context = view.getActivityOrThrow()
                // Same web-screen setup as the terms page, but with the eula title and page.
                val title = view.getString(R.string.eula)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("intent_web_url", "https://www.childcare.example/eula.html")
                intent.putExtra("intent_web_title", title)
                intent.putExtra("intent_web_custom_program", "")
                intent.putExtra("intent_web_print", false)
                context.startActivity(intent)
            }

            else -> {
                // Asks for confirmation before adding events to the calendar.
                // PermissionDialogListener, built from this fragment, receives the dialog's
                // result, and the final true is passed through to showAlertDialog.
                val view = view as DalveLixFragment
                val defaultIndex: Int = DalveLixFragment.DEFAULT_INDEX

                UiUtils.showAlertDialog(
                    view.getActivityOrThrow(),
                    view.getString(R.string.calendar),
                    view.getString(R.string.add_events_to_calendar),
                    view.getString(R.string.ok),
                    view.getString(R.string.cancel),
                    PermissionDialogListener(view),
                    null,
                    true
                )
            }
        }
    }
}
