/*
 * Runs one of several click actions, picked by an integer code set at construction, against a
 * target object kept as Any?. onClick casts the target to the type its branch expects and then
 * calls into it. The branches close menu dialogs after notifying their listeners, open date or
 * time pickers that fill the clicked EditText, switch a booking screen between a calendar and a
 * day list, start activities or a document picker, and reset audio track choices in a player's
 * settings window. The code and the target must match, or the cast throws when the view is
 * clicked. Any code outside 0 to 11 reaches the audio reset branch.
 */
package app.listener

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.childdetail.ChildDetailMenuDialog
import app.config.NavigatorHolder
import app.config.UiUtils
import app.gallery.GalleryFragment
import app.help.SettingFragment
import app.resources2.ViewIds
import app.sellitem.SellMediaAdapter
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity
import au.com.dortelio.ui.norrotia.NorroTiaActivity
import au.com.dortelio.ui.contact.ContactActivity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.alrilia.AlriLiaActivity
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CasualCalendarView
import au.com.dortelio.ui.view.CustomTextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.MimeTypes
import java.io.Serializable
import java.util.Date

/**
 * Click listener that runs the action chosen by [type] on [target].
 */
class ClickActionListener constructor(
    val type: Int,
    val target: Any?
) : View.OnClickListener {
    /**
     * p0 is the clicked view: codes 1, 7 and 9 cast it to EditText so the picker writes into that
     * field, and code 2 passes it on with !!, so it must be non-null there.
     */
    override fun onClick(p0: View?) {
        when (type) {
            // The option listener is notified first and the dialog is then dismissed; if no option
            // listener is set, the dialog still closes.
            0 -> {
                val dialog = target as HomeMenuDialog
                dialog.optionListener?.onOptionSelected(R.drawable.ic_tab_calendar)
                dialog.dismiss()
            }
            // Passes the current date in the third argument and null in the fourth, with all three
            // flags false; code 9 swaps those two arguments and sets the first flag true.
            1 -> {
                val activity = target as AddBoardCardActivity
                UiUtils.showDatePicker(
                    activity,
                    p0 as EditText,
                    Date(),
                    null,
                    false,
                    false,
                    false,
                    null
                )
            }
            2 -> {
                val adapter = target as SellMediaAdapter

                // Forwards the click with position -1 and no item; both the adapter's listener and
                // the view must be non-null, or !! throws.
                adapter.listener!!.onItemClick(-1, p0!!, null)
            }
            3 -> {
                val activity = target as NorroTiaActivity
                val lists = activity.findViewById<CasualCalendarView>(ViewIds.casual_booking_calendar_view)
                // Whatever the calendar's current state, each click flips it, so after a click the
                // calendar is shown alone or the day list and week pager are shown without it.
                if (lists.visibility == View.VISIBLE) {
                    lists.visibility = View.GONE
                    activity.findViewById<RecyclerView>(ViewIds.casual_booking_rev_days).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(ViewIds.casual_booking_ll_week_pager).visibility =
                        View.VISIBLE
                } else {
                    lists.visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(ViewIds.casual_booking_rev_days).visibility = View.GONE
                    activity.findViewById<LinearLayout>(ViewIds.casual_booking_ll_week_pager).visibility =
                        View.GONE
                }
                // Runs after either branch, so every switch drops the current selection and
                // reloads the bookings.
                activity.clearSelection(false)
                activity.reloadBookings()
            }
            4 -> {
                val dialog = target as ChildDetailMenuDialog
                // Same pattern as code 0, but asks the child detail menu's listener to open
                // private notes before dismissing.
                dialog.listener?.openPrivateNotes()
                dialog.dismiss()
            }
            5 -> {
                val activity = target as ContactActivity
                // The URL opened is whatever text the website label shows at click time; an empty
                // label is passed through as it is.
                NavigatorHolder.Navigator.openPdfOrWebUrl(
                    activity,
                    activity.findViewById<CustomTextView>(ViewIds.contact_tv_website).text.toString(),
                    ""
                )
            }
            6 -> {
                val fragment = target as GalleryFragment
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type lets the picker apply EXTRA_MIME_TYPES, which narrows the
                // choice to PDF, MPEG audio, MP4 video and any image.
                intent.type = "*/*"

                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/pdf",
                        "audio/mpeg",
                        "video/mp4",
                        "image/*"
                    )
                )
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // ORs the read-grant flag into the existing flags so any already set are kept.
                intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Selected documents come back to the fragment's onActivityResult under request
                // code 2001.
                fragment.startActivityForResult(intent, 2001)
            }
            7 -> {
                val activity = target as MibeNoChildrenInActivity
                NavigatorHolder.Navigator.showTimePicker(activity, p0 as EditText)
            }
            8 -> {
                val activity = target as AddPrivateNoteActivity
                val intent = Intent(activity, EditMediaActivity::class.java)
                intent.putExtra("intent_camera_show_video", true)
                intent.putExtra(
                    "intent_camera_media_selected",
                    activity.mMedias as Serializable
                )
                // The editor's result returns to the activity under request code 108.
                activity.startActivityForResult(
                    intent,
                    108
                )
            }
            9 -> {
                val activity = target as WelteRexActivity
                UiUtils.showDatePicker(
                    activity,
                    p0 as EditText,
                    null,
                    Date(),
                    true,
                    false,
                    false,
                    null
                )
            }
            10 -> {
                val frm = target as SettingFragment
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                val context = frm.requireContext()
                context.startActivity(
                    Intent(
                        context,
                        AlriLiaActivity::class.java
                    )
                )
            }
            11 -> {
                // Works for any Dialog, so other targets can reuse this code just to close a
                // dialog.
                val dialog = target as Dialog
                dialog.dismiss()
            }
            else -> {
                // Drops audio track overrides and re-enables audio tracks, then closes the settings window.
                val playerView = (target as StyledPlayerControlView.AudioTrackSelectionAdapter).`this$0`
                val player = playerView.player
                // With no player attached nothing happens, and the settings window stays open.
                if (player != null) {
                    val params = player.trackSelectionParameters
                    // Copies the overrides into a new map so entries can be removed without
                    // touching the current parameters.
                    val overrides = HashMap(params.trackSelectionOverrides.overrides)
                    val iterator = overrides.values.iterator()
                    while (iterator.hasNext()) {
                        // An override counts as audio when the sample MIME type of the first
                        // format in its track group maps to the audio track type.
                        if (MimeTypes.getTrackType(iterator.next().trackGroup.getFormat(0).sampleMimeType) ==
                            C.TRACK_TYPE_AUDIO
                        ) {
                            iterator.remove()
                        }
                    }
                    val trackSelectionOverrides = TrackSelectionOverrides(overrides)
                    // Copies the disabled track types; removing audio from the copy re-enables
                    // audio tracks.
                    val disabledTrackTypes = HashSet(params.disabledTrackTypes)
                    disabledTrackTypes.remove(C.TRACK_TYPE_AUDIO)
                    // Building on the old parameters keeps non-audio overrides and every other
                    // setting unchanged.
                    playerView.player!!.setTrackSelectionParameters(
                        params.buildUpon()
                            .setTrackSelectionOverrides(trackSelectionOverrides)
                            .setDisabledTrackTypes(disabledTrackTypes)
                            .build()
                    )

                    val options: String = playerView.resources
                        .getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto)
                    // Row 1 of the settings list gets the library's automatic-selection label as
                    // its subtext.
                    playerView.settingsAdapter.subTexts[1] = options
                    playerView.settingsWindow.dismiss()
                }
            }
        }
    }
}
