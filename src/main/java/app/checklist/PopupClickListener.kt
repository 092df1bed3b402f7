/*
 * Handles clicks for several screens, choosing the action by the kind given at construction and
 * casting owner to the type that kind requires. One branch checks the form input, sends a library
 * item through an Rx call and hands the success and error results to presenter handlers. Another
 * switches the main bottom tabs, using the activity's isPendingReturn flag as a gate that it
 * clears before each fragment replacement. Other branches open a filter popup, a time picker or a
 * new activity, or send a click to a picker view. The listener itself holds no state.
 */
package app.checklist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import app.analytics.UserSession
import app.base.BaseFragment
import app.base.BasePresenterFragment
import app.board.MultiTaskHandler
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import app.events.EventsFragment
import app.help.SettingFragment
import app.home.HomeFragment
import app.isbn.IsbnLookupPresenter
import app.network.DataApiClient
import app.notification.NotificationFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.library.add.AddLibraryItemActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.pushnoti.PushNotificationActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.ScalingImageView
import com.google.gson.JsonObject
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import notifications.NotificationsFragment

/**
 * Click listener shared by several screens; [kind] selects the action run on [owner].
 */
class PopupClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(
        view: View?,
    ) {
        when (kind) {
            0 -> {
                val o = owner as ChecklistFragment2
                // PopupMenu takes its arguments as context, anchor, gravity, style attribute and
                // style resource. A zero attribute lets the given style resource apply.
                PopupMenu(
                    o.requireContext(),
                    o.requireView()
                        .findViewById<CustomTextView>(R.id.checklist_tv_filter), 0, 0, R.style.Custom_Popup_Background
                ).apply {
                    // The item listener is set before show so that taps on the menu reach
                    // FilterMenuListener.
                    setOnMenuItemClickListener(FilterMenuListener(o))
                    inflate(R.menu.checklist_type_filter)
                    show()
                }
            }
            1 -> {
                val o = owner as HandOverActivity
                Navigator.showTimePicker(o, view as EditText)
            }
            2 -> {
                val o = owner as AddLibraryItemActivity
                // The checks read the title and author fields; a
                // false result leaves the form unsent.
                if (UiUtils.validateRequired(o.findViewById<CustomEditText>(R.id.add_library_item_edt_title))
                    && UiUtils.validateRequired(o.findViewById<CustomEditText>(R.id.add_library_item_edt_author))
                ) {
                    // The submit button's tag carries the looked-up ISBN; a null tag stays null
                    // and fails the check below.
                    val isbnTag =
                        o.findViewById<CustomClickTextView>(R.id.add_library_item_btn_submit).tag?.toString()
                    // A null or empty ISBN tag shows the not-found message, and no request is
                    // sent.
                    if (isbnTag.isNullOrEmpty()) {
                        o.showMessageRes(R.string.library_item_not_found)
                    } else {
                        val title =
                            o.findViewById<CustomEditText>(R.id.add_library_item_edt_title).text.toString()
                        val author =
                            o.findViewById<CustomEditText>(R.id.add_library_item_edt_author).text.toString()
                        val des =
                            o.findViewById<CustomEditText>(R.id.add_library_item_edt_des).text.toString()
                        // Unlike the ISBN tag, this tag goes through Kotlin's nullable toString,
                        // so a missing thumbnail tag is sent as the text "null".
                        val picture =
                            o.findViewById<ScalingImageView>(R.id.add_library_item_imv_thumb).tag.toString()
                        // The cast throws unless the activity's presenter is an
                        // IsbnLookupPresenter.
                        val presenter = o.presenter as IsbnLookupPresenter
                        presenter.view?.showLoading()
                        val data = JsonObject().apply {
                            addProperty("UserId", UserSession.getUserId())
                            addProperty("Token", UserSession.getToken())
                            addProperty("Centre", UserSession.getCentreName())
                            addProperty("CentreId", UserSession.getCentreId())
                            addProperty("Title", title)
                            addProperty("Picture", picture)
                            addProperty("Author", author)
                            addProperty("Description", des)
                            addProperty("Isbn", isbnTag)
                        }

                        // The item fields are nested under "item". The request runs on the io
                        // scheduler and delivers on the main thread. MultiTaskHandler with 2
                        // receives the success value, and with 3 receives the error.
                        DataApiClient().rxDataApi.addLibraryItem(JsonObject().apply {
                            add("item", data)
                        }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MultiTaskHandler(2, presenter),
                                MultiTaskHandler(3, presenter))
                    }
                }
            }
            3 -> {
                val o = owner as MainActivity
                // Taps are ignored while isPendingReturn is false. The flag is cleared before each
                // replacement below, so a second tap stays ignored until the flag is true again.
                if (!o.isPendingReturn) {
                    return
                }
                // An already selected button may only refresh the current fragment instead of
                // replacing it.
                if (view!!.isSelected) {
                    val fragment =
                        o.supportFragmentManager.findFragmentById(R.id.activity_container) as BasePresenterFragment<*, *>?
                            ?: return

                    // Re-selecting the current tab only refreshes it on phones or on the main tab screens
                    if (LayoutInflater.from(o)
                            .inflate(R.layout.layout_tablet, null)
                            .findViewById<View>(R.id.layout_tablet) == null ||
                        fragment is HomeFragment ||
                        fragment is EventsFragment ||
                        fragment is NotificationFragment ||
                        fragment is NotificationsFragment ||
                        fragment is SettingFragment
                    ) {
                        // This refresh ends the click with no highlight and no replacement. On a
                        // tablet with any other fragment showing, control continues to the
                        // highlight and the class comparison below.
                        fragment
                            .setupListeners()
                        return

                    }
                }
                // The highlight happens before the comparison, so the button is highlighted even
                // when no replacement follows.
                o.highlightBottomButton(view.id)

                val curFragment =
                    o.supportFragmentManager.findFragmentById(R.id.activity_container) as BaseFragment?
                        ?: return
                // Any id other than the calendar, clock and setting buttons builds a HomeFragment
                // from the activity's timeline filter and title.
                val newFragment: BasePresenterFragment<*, *> = when (view.id) {

                    R.id.main_bottom_btn_calendar -> EventsFragment()

                    R.id.main_bottom_btn_clock -> NotificationFragment()

                    R.id.main_bottom_btn_setting -> SettingFragment()

                    else -> HomeFragment.newInstance(o.timelineFilter, o.timelineTitle)

                }
                // Fragments are compared by class, so the new instance is discarded when that type
                // is already showing. For example, tapping home while HomeFragment is shown
                // replaces nothing and leaves isPendingReturn true.
                if (curFragment.javaClass != newFragment.javaClass) {
                    o.isPendingReturn = false
                    o.replaceFragment(newFragment, true)
                }


            }
            4 -> {
                val o = owner as NotificationFragment
                // The fragment's host activity serves as the intent context, and activityOrThrow
                // throws when the fragment is detached.
                o.startActivity(
                    Intent(
                        o.activityOrThrow,
                        PushNotificationActivity::class.java
                    )
                )
            }
            else -> {
                // Any unmatched kind lands here and requires owner to be TimePickerDialog.
                val o = owner as TimePickerDialog
                // The picker's own seconds label listener: show the second circle, then vibrate.
                o.requireView().findViewById<View>(R.id.mdtp_seconds)!!.performClick()
            }
        }
    }
}
