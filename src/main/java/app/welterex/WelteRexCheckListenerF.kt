/*
 * Sends each checked-state change of its button to the activity's limitWeekdays, whatever the new
 * state.
 */
package app.welterex

import android.widget.CompoundButton
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox

class WelteRexCheckListenerF(val activity: WelteRexActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The button must be a CustomCheckbox.
        activity.limitWeekdays(buttonView as CustomCheckbox)
    }
}
