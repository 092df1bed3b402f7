/*
 * Reacts to checkbox changes in two ways. Mode 0 hands the box to the WelteRexActivity's
 * limitWeekdays, and any other mode treats target as the attendance dialog's view and mirrors the
 * tick onto its OK button.
 */
package app.welterex

import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import app.resources2.ViewIds
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView

class WelteRexAttendanceCheckListener(val target: KeyEvent.Callback, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            // Here buttonView must be a CustomCheckbox and target a WelteRexActivity.
            0 -> {
                (target as WelteRexActivity).limitWeekdays(buttonView as CustomCheckbox)
            }
            else -> {
                // The OK button is only enabled while the box is ticked
                val view = target as View
                view.findViewById<CustomClickTextView>(ViewIds.dialog_attendance_btn_ok).isEnabled = isChecked
            }
        }
    }
}
