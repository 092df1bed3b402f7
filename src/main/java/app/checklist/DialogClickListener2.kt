package app.checklist

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.config.NavigatorHolder.Navigator
import app.config.TimeSetCallback
import app.config.UiUtils
import app.dailyinfo.DailyReportAdapter
import app.notification.NotificationFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import login.pin.PinFragment

/**
 * Click listener shared by several screens; [kind] selects the action run on [owner].
 */
class DialogClickListener2(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(
        view: View?,
    ) {
        // Each branch casts owner unchecked; the kind must match the owner's type, and any
        // unmatched kind is treated as TimePickerDialog.
        when (kind) {
            0 -> {
                val o = owner as ChecklistFragment2
                Navigator.confirmLogOut(o.activityOrThrow)
            }
            1 -> {
                val o = owner as HandOverActivity
                // view must be an EditText; the picker is given that field.
                Navigator.showTimePicker(o, view as EditText)
            }
            2 -> {
                val o = owner as MainActivity
                o.toggleHomeMenu(
                    o.findViewById<RelativeLayout>(R.id.main_rl_popup).visibility == View.VISIBLE
                )
            }
            3 -> {
                val o = owner as NotificationFragment
                UiUtils.showMessageDialog(o.activityOrThrow, o.getString(R.string.notification_info))
            }
            4 -> {
                val o = owner as PinFragment
                // view must be non-null; a null view throws.
                o.onSignInClicked(view!!)
            }
            5 -> {
                val o = owner as ReflectionActivity
                val mediaEntities = o.mediaEntities
                val intent = Intent(o, EditMediaActivity::class.java)
                intent.putExtra("intent_camera_show_video", true)
                // The current media list is handed to the editor, which is opened for result with
                // request code 108.
                intent.putExtra("intent_camera_media_selected", mediaEntities)
                o.startActivityForResult(intent, 108)
            }
            6 -> {
                val o = owner as DailyReportAdapter.DailyViewHolder
                o.adjustAmount(view!!)
            }
            7 -> {
                val o = owner as AlertDialog
                o.dismiss()
            }
            else -> {
                val o = owner as TimePickerDialog
                // The picker's keyboard mode (finishing a typed time) is private to the served
                // picker, so the tap only vibrates.
                o.tryVibrate()
                // The callback fires only when a listener is set, and it must implement
                // TimeSetCallback or the cast throws; the seconds are passed as 0.
                val listener = o.onTimeSetListener
                if (listener != null) {
                    val hours = o.selectedTime.hour
                    val minutes = o.selectedTime.minute
                    o.selectedTime.second
                    (listener as TimeSetCallback).onTimeSet(o, hours, minutes, 0)
                }
                o.dismiss()
            }
        }
    }
}
