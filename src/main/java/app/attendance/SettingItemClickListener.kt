/*
 * Responds to taps on setting items in AttendanceModeActivity by branching on the item's res1
 * string resource id. Depending on the id, it starts a staff check-in, begins visitor sign-in or
 * sign-out, or opens another screen. The data passed in must be a SettingEntity, and ids not
 * listed here are ignored.
 */
package app.attendance

import android.content.Intent
import android.view.View
import listener.OnItemClickListener
import app.network.DataApiClient
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.waitlist.WaitListActivity
import prefs.AppPrefs

class SettingItemClickListener(val activity: AttendanceModeActivity) :
    OnItemClickListener {
    override fun onItemClick(position: Int, view: View, data: Any?) {
        val entity = data as SettingEntity
        // The when has no else branch, so an item whose res1 matches none of these ids produces no
        // action.
        when (entity.res1) {
            // All four check-in ids share one handler, and the id itself is passed on so
            // staffCheckIn can tell which item was chosen.
            R.string.centre_in_out,
            R.string.responsible_person,
            R.string.room_check_in,
            R.string.staff_centre_in_out -> {
                activity.staffCheckIn(entity.res1)
            }
            R.string.attendance_visitor_sign_in -> {
                activity.confirmOrCancel(true)
            }
            R.string.attendance_visitor_sign_out -> {
                // Sign-out first loads the visitor list with the centre id, user id and token from
                // preferences, sending empty strings when they are missing. UserListCallback then
                // delivers the result to the activity's presenter.
                val presenter: VisitorPresenter = activity.presenter
                presenter.view?.showLoading()
                DataApiClient().dataApi.getVisitors(
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                ).enqueue(UserListCallback(presenter))
            }
            R.string.add_child_to_waitlist -> {
                activity.startActivity(
                    Intent(
                        activity,
                        WaitListActivity::class.java
                    )
                )
            }
            R.string.centre_qip -> {
                activity.startActivity(Intent(activity, QIPActivity::class.java))
            }
            R.string.curriculum_program -> {
                // Opened from this screen, the curriculum is flagged as coming from public mode,
                // with the check option turned off.
                val intent = Intent(activity, CurriculumActivity::class.java)
                intent.putExtra(
                    "intent_program_show_check", false
                )
                intent.putExtra(
                    "intent_program_from_public_mode", true
                )
                activity.startActivity(intent)
            }
            R.string.documents -> {
                activity.startActivity(Intent(activity, DocumentActivity::class.java))
            }
        }
    }
}
