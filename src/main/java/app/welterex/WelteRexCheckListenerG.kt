/*
 * Relays every tick or untick to the activity's limitWeekdays, and isChecked is not consulted.
 */
package app.welterex

import android.widget.CompoundButton
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox

class WelteRexCheckListenerG(val activity: WelteRexActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A button that is not a CustomCheckbox fails this cast.
        activity.limitWeekdays(buttonView as CustomCheckbox)
    }
}
