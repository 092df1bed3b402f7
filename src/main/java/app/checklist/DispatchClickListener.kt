package app.checklist

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.childdetail.ChildDetailMenuDialog
import app.login.LoginFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.waitlist.WaitListActivity

/**
 * Click listener shared by several screens; [kind] selects the action run on [owner].
 */
class DispatchClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    /**
     * Any value of kind not matched below falls to the else branch, so an unexpected kind casts
     * owner to AddDalveLixActivity and throws ClassCastException if it is something else.
     */
    override fun onClick(
        view: View?,
    ) {
        // Each branch casts owner unchecked; the kind passed in must match the owner type or the
        // click throws.
        when (kind) {
            0 -> {
                val o = owner as ChecklistFragment
                o.showNoteDialog()
            }
            1 -> {
                val o = owner as ChildDetailMenuDialog
                o.listener?.openMedicationDetail()
                o.f4(false, false)
            }
            2 -> {
                val o = owner as EventDetailActivity
                // view must be a non-null TextView here; a null view throws at the cast.
                o.onRsvpClicked(view as TextView);
            }
            3 -> {
                val o = owner as HandOverActivity
                o.findViewById<CustomEditText>(R.id.handover_edt_time_woke).setText("")
            }
            4 -> {
                val o = owner as LoginFragment
                // activityOrThrow is used as the Intent context, so the fragment must be attached
                // when clicked.
                o.activityOrThrow.apply {
                    startActivity(
                        Intent(
                            this,
                            WaitListActivity::class.java
                        )
                    )
                }
            }
            else -> {
                val o = owner as AddDalveLixActivity
                // The list is cleared before the preview refresh so the preview shows no media.
                o.mediaList.clear()
                o.updateMediaPreview()
            }
        }
    }
}
