/*
 * Runs one of several click actions, picked by an integer code set at construction, against a
 * target held as Any? and cast in each branch. Short branches pick a learning option from the home
 * menu, submit bookings, close a check-out dialog, open an injury report or a Facebook link, and
 * collapse or expand the menu tree. Any code other than 0 to 5 runs the re-enrolment branch. That
 * branch checks the form, reads every value straight from WelteRexActivity's views by ID, joins
 * the ticked sessions into one text per weekday and passes the result to the activity's presenter.
 * A target whose type does not match the code makes the cast throw on click.
 */
package app.listener

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import app.childdetail.ChildDetailMenuDialog
import app.config.NavigatorHolder
import app.config.UiUtils
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.norrotia.NorroTiaActivity
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity
import au.com.dortelio.ui.contact.ContactActivity
import au.com.dortelio.ui.menu.MenuFragment
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import app.welterex.WelteRexPresenter
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import app.ui.CustomSpinnerAdapter
import au.com.dortelio.ui.view.CustomTextView

/**
 * Click listener that runs the action chosen by [type] on [target].
 */
class ClickDispatchListener constructor(
    val type: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val frm = target as HomeMenuDialog
                frm.optionListener?.onOptionSelected(R.drawable.ic_pop_up_learning)
                frm.dismiss()
            }
            1 -> {
                val activity = target as NorroTiaActivity
                activity.submitBookings()
            }
            2 -> {
                val activity = target as CentreCheckInActivity
                // The safe call leaves nothing to do when no check-out dialog is open.
                activity.checkOutDialog?.dismiss()
            }
            3 -> {
                val dialog = target as ChildDetailMenuDialog
                dialog.listener?.openInjuryReport()
                dialog.dismiss()
            }
            4 -> {
                val acivity = target as ContactActivity
                // The link opened is whatever text the Facebook label shows at click time.
                NavigatorHolder.Navigator.openPdfOrWebUrl(
                    acivity, acivity.findViewById<CustomTextView>(ViewIds.contact_tv_facebook).text.toString(), ""
                )
            }
            5 -> {
                val fragment = target as MenuFragment
                // Reads v's selected state before the click: when it is selected, the collapse
                // button is deselected and shows the down arrow, otherwise it is selected and
                // shows the right arrow.
                if (v.isSelected) {
                    fragment.requireView()
                        .findViewById<CustomImageButton>(ViewIds.menu_btn_collapse).isSelected = false
                    fragment.requireView()
                        .findViewById<CustomImageButton>(ViewIds.menu_btn_collapse)
                        .setImageResource(R.drawable.ic_arrow_down)
                } else {
                    fragment.requireView()
                        .findViewById<CustomImageButton>(ViewIds.menu_btn_collapse).isSelected = true
                    fragment.requireView()
                        .findViewById<CustomImageButton>(ViewIds.menu_btn_collapse)
                        .setImageResource(R.drawable.ic_menu_arrow_right)
                }
                // Without an adapter only the button changes. The check below reads v again after
                // the block above; if v is the collapse button, it sees the flipped state, so
                // deselecting it expands every node and selecting it collapses them all.
                if (fragment.adapter != null) {
                    if (v.isSelected) {
                        fragment.adapter!!.collapseAll()
                    } else {
                        val adapter = fragment.adapter!!
                        val list = adapter.nodes
                        for (obj in list) {
                            adapter.expandNode(obj)
                        }
                    }
                }
            }
            else -> {
                val activity = target as WelteRexActivity
                // Position 0 and the no-selection position -1 both fail this check, so a child
                // must be chosen at index 1 or above; only this check shows a message dialog here.
                if (activity.findViewById<Spinner>(ViewIds.re_enrolment_spn_child_name).selectedItemPosition < 1) {
                    UiUtils.showMessageDialog(
                        activity, activity.getString(R.string.please_select_a_child)
                    )
                } else if (!UiUtils.validateRequired(activity.findViewById(ViewIds.re_enrolment_edt_dob))) {
                    // When the date of birth fails validateRequired, the branch returns without
                    // submitting.
                    return
                } else if (activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility ==
                    View.VISIBLE &&
                    !UiUtils.validateRequired(activity.findViewById(ViewIds.re_enrolment_edt_last_day))
                ) {
                    // The last day is required only while its field is visible; a hidden field is
                    // never checked.
                    return
                } else {
                    // Each weekday text starts empty and collects the sessions ticked for that
                    // day.
                    var schoolYear = ""
                    var careRequired = ""
                    var mondayText = ""
                    var tuesdayText = ""
                    var wednesdayText = ""
                    var thursdayText = ""
                    var fridayText = ""
                    var lastDayText = "-"
                    // The three care checkboxes are read in order: require, do not require,
                    // return. The first one checked decides careRequired, and if none is checked
                    // it stays empty and submission is refused below.
                    if (activity.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require)
                        .isChecked
                    ) {
                        careRequired = "Require Care"
                        // The school year is taken only while its spinner is visible; otherwise it
                        // is sent as an empty string.
                        if (activity.findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility == View.VISIBLE) {
                            schoolYear = activity.findViewById<Spinner>(ViewIds.re_enrolment_spn_year)
                                .selectedItem.toString()
                        }
                    } else if (activity.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked) {
                        // With an empty reason field the text becomes "DO NOT Require Care. Reason
                        // if any: -".
                        careRequired = String.format(
                            "DO NOT Require Care. Reason if any: %s",
                            if (activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).text
                                    .isNullOrEmpty()
                            ) "-"
                            else activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).text
                        )
                    } else if (activity.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked) {
                        careRequired = "Returning January until Kindergarten Starts"
                    }
                    // Each child of the session layout is one session row, and its tag must be a
                    // String holding the session name.
                    for (index in 0 until activity.findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session)
                        .childCount) {
                        val viewGroup = activity.findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session)
                            .getChildAt(index) as ViewGroup
                        var session = viewGroup.tag as String
                        // A session row without a tag stands for the full session.
                        if (session.isEmpty()) {
                            session = "Full Session"
                        }
                        // For each ticked day the row's session name is joined onto that day's
                        // text by WelteRexPresenter.joinWithSeparator, which also receives the row
                        // index.
                        if (viewGroup.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_mon).isChecked) {
                            mondayText = WelteRexPresenter.joinWithSeparator(
                                mondayText,
                                session, index
                            )
                        }
                        if (viewGroup.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_tue).isChecked) {
                            tuesdayText = WelteRexPresenter.joinWithSeparator(
                                tuesdayText,
                                session, index
                            )
                        }
                        if (viewGroup.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_wed).isChecked) {
                            wednesdayText = WelteRexPresenter.joinWithSeparator(
                                wednesdayText,
                                session, index
                            )
                        }
                        if (viewGroup.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_thu).isChecked) {
                            thursdayText = WelteRexPresenter.joinWithSeparator(
                                thursdayText,
                                session, index
                            )
                        }
                        if (viewGroup.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_fri).isChecked) {
                            fridayText = WelteRexPresenter.joinWithSeparator(
                                fridayText,
                                session, index
                            )
                        }
                    }

                    // An empty careRequired means no care option was ticked, so the mandatory
                    // message is shown and nothing is sent.
                    if (!careRequired.isEmpty()) {
                        // An empty last-day field is sent as "-", and any other value as its text.
                        if (activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).text
                                .isNullOrEmpty()
                        ) {
                            lastDayText = "-"
                        } else {
                            lastDayText = activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day)
                                .text.toString()
                        }
                        // The position here already passed the check above, so it names a real
                        // child entry, which the spinner's adapter must hold as a UserEntity.
                        val index = activity.findViewById<Spinner>(ViewIds.re_enrolment_spn_child_name)
                            .selectedItemPosition
                        val adapter = activity.findViewById<Spinner>(ViewIds.re_enrolment_spn_child_name)
                            .adapter as CustomSpinnerAdapter<*>
                        val item = adapter.getItem(index) as UserEntity

                        // Argument order: child, date of birth, care text, last day, note, school
                        // year, then five day texts from Monday to Friday.
                        activity.presenter.submitAdd(
                            item,
                            activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob)
                                .text.toString(),
                            careRequired,
                            lastDayText,
                            activity.findViewById<CustomEditText>(ViewIds.re_enrolment_edt_note)
                                .text.toString(),
                            schoolYear,
                            listOf(mondayText, tuesdayText, wednesdayText, thursdayText, fridayText)
                        )
                    } else {
                        activity.showMessageRes(R.string.re_enrolment_mandatory)
                    }
                }
            }
        }
    }
}
