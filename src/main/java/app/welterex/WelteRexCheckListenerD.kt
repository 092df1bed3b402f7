/*
 * Hands each weekday checkbox change to the activity's limitWeekdays, and the new checked value
 * itself is ignored.
 */
package app.welterex

import android.widget.CompoundButton
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox

class WelteRexCheckListenerD(val activity: WelteRexActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This cast needs a CustomCheckbox.
        activity.limitWeekdays(buttonView as CustomCheckbox)
    }
}
