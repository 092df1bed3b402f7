/*
 * Turns one click into one of seven actions, picked by the flag given at construction. Each branch
 * casts the stored listener object to the screen or dialog it expects and then acts on it. The
 * actions are a menu choice, opening the timeline, launching the marketplace listing, toggling a
 * requirement checkbox, a room-change dialog for attendances, dismissing a dialog, or opening the
 * terms of use. Nothing is shared between branches, and each click runs exactly one of them.
 */
package app.listener

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.attendance2.ChangeRoomClickListener
import app.base.BasePresenterFragment
import app.childdetail.ChildDetailMenuDialog
import app.config.UiUtils
import app.help.SettingFragment
import app.home.HomeFragment
import app.roster.RosterFragment
import app.privitix.PeopleAdapter
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.report.attendances.AttendancesFragment
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.CustomClickTextView

/**
 * The view and flag are fixed when the listener is built, so an instance always runs the same
 * branch. The view must be of the type that flag's branch casts to, or the click throws
 * ClassCastException.
 */
class ActionClickListener(val view: View.OnCreateContextMenuListener, val flag: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(flag){
            0 -> {
                val dialog = view as HomeMenuDialog
                val noId : Int = HomeMenuDialog.NO_ID
                // If a listener is set, it receives the login icon resource as the chosen option,
                // and only then is f4 called on the dialog.
                dialog.optionListener?.onOptionSelected(R.drawable.ic_baseline_login)
                dialog.f4(false,false)
            }
            1 -> {
                val dialog = view as ChildDetailMenuDialog
                val defaultArg : Int = ChildDetailMenuDialog.DEFAULT_ARG
                // Asks the dialog's listener, if any, to open the timeline, then calls f4 just as
                // flag 0 does.
                dialog.listener?.openTimeline()
                dialog.f4(false,false)
            }
            2 -> {
                val view = view as HomeFragment
                val defaultIndex : Int = HomeFragment.DEFAULT_INDEX
                // The intent is built from the fragment's hosting activity. The parent popup is
                // dismissed after the launch, and the safe call means a missing popup is simply
                // skipped.
                val intent = Intent(view.getActivityOrThrow(), MarketListingActivity::class.java)
                view.startActivity(intent)
                view.parentPopup?.dismiss()
            }
            3 -> {
                val view = view as WelteRexActivity
                val defaultPosition : Int = WelteRexActivity.DEFAULT_POSITION
                // The clicked view must be a CheckBox; a null or different view makes the cast
                // throw.
                view.onRequirementToggled(v as CheckBox)
            }
            4 -> {
                val activity = view as ReportActivity
                val defaultIndex : Int = ReportActivity.defaultIndex
                // Looks up the fragment in activity_container. An empty container gives null, but
                // a fragment that is not a BasePresenterFragment makes this cast throw.
                val f = activity.supportFragmentManager.findFragmentById(R.id.activity_container) as BasePresenterFragment<*, *>?

                if (f != null && f is AttendancesFragment) {
                    val fragment : AttendancesFragment = f
                    val alertDialogBuilder: AlertDialog.Builder =
                        AlertDialog.Builder(fragment.getActivityOrThrow())
                    val dialogView: View = LayoutInflater.from(fragment.getActivityOrThrow())
                        .inflate(R.layout.dialog_change_child_room_multiple, null)
                    alertDialogBuilder.setCancelable(true)
                    alertDialogBuilder.setView(dialogView)
                    // Gives the dialog's list a linear layout manager with the divider_line
                    // drawable between rows.
                    UiUtils.setupLinearLayoutManager(
                        fragment.getActivityOrThrow(),
                        dialogView.findViewById<RecyclerView>(R.id.dialog_change_room_recycler_view),
                        true,
                        true,
                        R.drawable.divider_line
                    )
                    UiUtils.setupLinearLayoutManager(
                        fragment.getActivityOrThrow(),
                        dialogView.findViewById<RecyclerView?>(R.id.dialog_change_room_recycler_view),
                        true,
                        true,
                        R.drawable.divider_line
                    )
                    // Fills the room spinner from the fragment's rooms, with position 0 selected
                    // first.
                    UiUtils.setupRoomSpinner(
                        fragment.getActivityOrThrow(),
                        dialogView.findViewById<Spinner?>(R.id.dialog_change_room_multiple_spn),
                        fragment.getRooms(),
                        0,
                        null
                    )
                    // The adapter lists the fragment's userList, so the dialog shows the users
                    // held at the moment of the click.
                    val multipleAdapter =
                        PeopleAdapter(fragment.getActivityOrThrow(), false)
                    dialogView.findViewById<RecyclerView>(R.id.dialog_change_room_recycler_view).adapter =
                        multipleAdapter
                    multipleAdapter.setEntities(fragment.userList)
                    // The dialog is created before the update button's listener, so
                    // ChangeRoomClickListener receives the same instance that is shown later.
                    val alertDialog: AlertDialog = alertDialogBuilder.create()
                    dialogView.findViewById<CustomClickTextView>(R.id.dialog_change_room_btn_update)
                        .setOnClickListener(
                            ChangeRoomClickListener(
                                dialogView,
                                fragment,
                                multipleAdapter,
                                alertDialog
                            )
                        )
                    // Showing comes last, once the list, the spinner and the update button are all
                    // wired.
                    alertDialog.show()
                }
            }
            5 -> {
                // Closes the dialog this listener was built with.
                val dialog = view as AlertDialog
                val zero2 : Int = RosterFragment.ZERO2
                dialog?.dismiss()
            }
            else -> {
                // Every flag outside 0 to 5, negative values included, falls here and opens the
                // terms-of-use page.
                val view = view as SettingFragment
                val defaultZero : Int = SettingFragment .DEFAULT_ZERO
                val context = view.getActivityOrThrow()
                val title = view.getString(R.string.terms_of_use)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("intent_web_url", "https://www.childcare.example/terms.html")
                intent.putExtra("intent_web_title", title)
                // The web screen gets an empty custom-program value and has printing turned off;
                // its title comes from the terms_of_use string.
                intent.putExtra("intent_web_custom_program", "")
                intent.putExtra("intent_web_print", false)
                context.startActivity(intent)
            }
        }
    }
}
