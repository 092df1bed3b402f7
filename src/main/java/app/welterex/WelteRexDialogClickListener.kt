/*
 * Handles a dialog button press whose meaning is fixed by mode, and the pressed button index is
 * not used. Mode 0 dismisses the dialog and resets the re-enrolment form on the WelteRexActivity:
 * spinners go back to their first entry, text fields are emptied, both checkboxes are unticked and
 * every CheckBox directly inside each session row is unticked. Any other mode logs the user out
 * through the navigator.
 */
package app.welterex

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import app.config.NavigatorHolder
import app.resources2.ViewIds
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText

class WelteRexDialogClickListener(val mode: Int, val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (mode) {
            0 -> {
                val va = activity as WelteRexActivity
                // The dialog may be null, and then only the form is reset.
                di?.dismiss()

                (va.findCachedViewById(ViewIds.re_enrolment_spn_child_name) as Spinner).setSelection(0)
                (va.findCachedViewById(ViewIds.re_enrolment_edt_dob) as CustomEditText).setText("")
                val cbRequireCare = va.findCachedViewById(ViewIds.re_enrolment_cb_require) as CustomCheckbox
                cbRequireCare.setChecked(false)
                (va.findCachedViewById(ViewIds.re_enrolment_edt_reason) as CustomEditText).setText("")
                (va.findCachedViewById(ViewIds.re_enrolment_edt_last_day) as CustomEditText).setText("")
                val cbDoesReturn = va.findCachedViewById(ViewIds.re_enrolment_cb_return) as CustomCheckbox
                cbDoesReturn.setChecked(false)
                (va.findCachedViewById(ViewIds.re_enrolment_spn_year) as Spinner).setSelection(0)
                (va.findCachedViewById(ViewIds.re_enrolment_edt_note) as CustomEditText).setText("")
                val linearLayoutSession = va.findCachedViewById(ViewIds.re_enrolment_ll_session) as LinearLayout
                val childCount = linearLayoutSession.childCount
                // Untick every checkbox in each session row
                for (index1 in 0 until childCount) {
                    val childAt = (va.findCachedViewById(ViewIds.re_enrolment_ll_session) as LinearLayout).getChildAt(index1)
                    // Every session row must be a ViewGroup, or this cast throws.
                    val viewGroup = childAt as ViewGroup
                    val childCountGroup = viewGroup.childCount
                    if (childCountGroup >= 0) {
                        var index2 = 0
                        // index2 runs from 0 to childCountGroup inclusive. For a row of 3 children
                        // it visits 0, 1, 2 and 3, where getChildAt gives null and the is-check
                        // skips it.
                        while (true) {
                            val childAtGroup = viewGroup.getChildAt(index2)
                            if (childAtGroup is CheckBox) {
                                childAtGroup.setChecked(false)
                            }
                            if (index2 == childCountGroup) break
                            index2++
                        }
                    }
                }
            }
            else -> {
                // Any mode other than 0 ends the session for the given activity.
                NavigatorHolder.Navigator.logOut(activity)
            }
        }
    }
}
