/*
 * Passes every checked change straight to limitWeekdays on the held activity, without using
 * isChecked.
 */
package app.welterex

import android.widget.CompoundButton
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox

class WelteRexCheckListenerE(val activity: WelteRexActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any button that is not a CustomCheckbox throws here.
        activity.limitWeekdays(buttonView as CustomCheckbox)
    }
}
