/*
 * Routes one click to a screen-specific action, with mode fixed at construction picking both the
 * action and the type that target is cast to. The branches cover an RSVP tap, clearing the
 * handover time field, opening the injury parent-date picker, toggling login password visibility,
 * submitting a PIN, dismissing a dialog and showing a time picker's minutes. A mode paired with
 * the wrong target type throws ClassCastException on the first click.
 */
package app.ui.clicks

import android.app.AlertDialog
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.config.UiUtils
import app.confirm.InjuryDetailFragment
import app.login.LoginFragment
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.DrawableEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import login.pin.PinFragment

class ClickDispatcher(val target: View.OnCreateContextMenuListener, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // The clicked view itself is handed on, so it must be a TextView.
            0 -> {
                (target as EventDetailActivity).onRsvpClicked(view as TextView)
            }
            1 -> {
                ((target as HandOverActivity).findCachedView(ViewIds.handover_edt_time_sytalio) as CustomEditText).setText("")
            }
            2 -> {
                val f = target as InjuryDetailFragment
                UiUtils.showDatePicker(f.activityOrThrow, f.findCachedView(ViewIds.injury_detail_edt_parent_date) as CustomEditText, null, null, false, true, false, null, 784)
            }
            3 -> {
                val f = target as LoginFragment
                // The current input type decides which way the toggle goes, so it is read before
                // either branch changes it.
                val type = (f.findCachedView(ViewIds.login_edt_password) as DrawableEditText).inputView.inputType
                val edt = (f.findCachedView(ViewIds.login_edt_password) as DrawableEditText).inputView
                // 129 = hidden password text, 145 = visible password text
                if (type == 129) {
                    // Showing the text pairs with the eye-off icon, so the button offers the
                    // opposite action.
                    edt.inputType = 145
                    (f.findCachedView(ViewIds.login_btn_toggle_password) as ImageButton).setImageResource(R.drawable.ic_password_eye_off)
                } else {
                    edt.inputType = 129
                    (f.findCachedView(ViewIds.login_btn_toggle_password) as ImageButton).setImageResource(R.drawable.ic_password_eye)
                }
            }
            4 -> {
                (target as PinFragment).submitPin()
            }
            5 -> {
                (target as AlertDialog).dismiss()
            }
            else -> {
                // Every mode outside 0 to 5 lands here, so target must then be a TimePickerDialog.
                val p = target as TimePickerDialog
                // The picker's own minutes label listener: show the minute circle, then vibrate.
                p.requireView().findViewById<View>(R.id.mdtp_minutes)!!.performClick()
            }
        }
    }
}
