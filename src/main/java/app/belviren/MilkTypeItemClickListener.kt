/*
 * Reacts to a pick in the milk-type popup by filling the activity's bottle_receipt_edt_milk_type
 * field. The entry equal to the other string clears, enables and focuses the field for typed
 * input. Any other entry hides the keyboard, locks the field and writes the chosen text into it.
 * Either way milkTypePopup is dismissed, so it must be set before a click arrives or the !!
 * throws.
 */
package app.belviren

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.belviren.BelviRenActivity
import au.com.dortelio.ui.view.CustomEditText

class MilkTypeItemClickListener(
    private val menuArray: Array<String>,
    private val activity: BelviRenActivity,
) : AdapterView.OnItemClickListener
{
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The empty text wipes any earlier choice before the user types their own.
        val defaultValue = ""
        // Compares content against the localized other label, so menuArray must hold that exact
        // resource text for the free-entry path to run.
        if (this.menuArray[position] == activity.getString(R.string.other)) {
            (activity.findCachedView(ViewIds.bottle_receipt_edt_milk_type) as CustomEditText).setText(defaultValue)
            (activity.findCachedView(ViewIds.bottle_receipt_edt_milk_type) as CustomEditText).setEnabled(true)
            (activity.findCachedView(ViewIds.bottle_receipt_edt_milk_type) as CustomEditText).requestFocus()
        } else {
            // The focused view only supplies a window token, and when nothing has focus the
            // keyboard is left alone.
            val view = activity.currentFocus
            if (view != null) {
                (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
            (activity.findCachedView(ViewIds.bottle_receipt_edt_milk_type) as CustomEditText).setEnabled(false)
            (activity.findCachedView(ViewIds.bottle_receipt_edt_milk_type) as CustomEditText).setText(menuArray[position])
        }
        activity.milkTypePopup!!.dismiss()
    }
}
