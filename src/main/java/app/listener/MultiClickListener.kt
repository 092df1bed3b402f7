/*
 * Handles clicks for several screens from one class: type selects a branch, and target, typed as
 * Any, is cast to the host that branch expects, so a mismatched pair throws ClassCastException on
 * click. The branches open a price popup, run the camera's record and photo button, send a staff
 * check-in or check-out request, show date pickers, edit form fields or open a web page. The
 * capture branch keeps recording state in the fragment: the button's selected flag, elapsedTime
 * and the posted captureTask have to change together. Any type other than 0 to 8 only casts target
 * to StyledPlayerControlView and does nothing else.
 */
package app.listener

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.analytics.UserSession
import app.belviren.MilkTypeAdapter
import app.camera.VideoCaptureFragment
import app.config.UiUtils
import app.help.SettingFragment
import app.network.DataApiClient
import app.sellitem.ItemPriceSelectListener
import app.childdetail.ChildDetailMenuDialog
import centre.checkin.CheckOutCallback
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.gson.JsonObject
import java.util.Date
import java.util.Locale

class MultiClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as HomeMenuDialog).let {
                it.optionListener?.onOptionSelected(R.drawable.ic_popup_missing)
                it.dismiss()
            }

            1 -> (target as AddSellItemActivity).let {
                // The adapter and ItemPriceSelectListener get the same priceArray, so a clicked
                // position refers to the same price string that the row shows.
                val priceArray = it.resources.getStringArray(R.array.itemPrice)
                val popupWindow = ListPopupWindow(it)
                popupWindow.setAdapter(MilkTypeAdapter(it, priceArray))
                popupWindow.anchorView = it.findViewById<CustomEditText>(R.id.add_market_item_tv_price)
                // A modal popup receives all touch and key input while it is shown, so touches
                // outside it do not reach the form underneath.
                popupWindow.setModal(true)
                popupWindow.setOnItemClickListener(ItemPriceSelectListener(priceArray, it, popupWindow))
                popupWindow.show()
            }

            2 -> (target as VideoCaptureFragment).let {
                // In video mode the take button's selected flag records whether a recording is
                // running: if it is selected, this click stops recording; if not, it starts.
                if (it.isVideoMode) {
                    //Video mode
                    val selected = it.requireView().findViewById<ImageButton>(R.id.camera_btn_take).isSelected
                    val handler = it.mainHandler
                    val captureTask = it.captureTask
                    if (selected) {
                        // elapsedTime is set when recording starts, so a stop within one second of
                        // the start is ignored and recording goes on. For example, a start at 5000
                        // ms and a click at 5600 ms gives 600, which is below 1000, so the click
                        // returns early.
                        if (System.currentTimeMillis() - it.elapsedTime < 1000) {
                            //Too quickly
                            return@let
                        }
                        it.requireView().findViewById<CustomTextView>(R.id.camera_tv_timer).text = "00:00"
                        it.recorder?.let { recorder ->
                            recorder.stop()
                            recorder.reset()
                        }
                        // The recorded file serves as both the media data and its thumbnail for
                        // the preview.
                        val mediaEntity = MediaEntity().apply {
                            mediaType = "video"
                            data = it.outputPath
                            thumbnail = it.outputPath
                        }
                        it.requireView().findViewById<CustomTextView>(R.id.camera_tv_timer).setText(R.string.hold_for_record)
                        val activity = it.activityOrThrow
                        Intent(activity, PreviewActivity::class.java).let { i ->
                            i.putExtra("intent_preview_media", mediaEntity)
                            i.putExtra("intent_preview_is_local", true)
                            i.putExtra("intent_preview_has_button", true)
                            // The request is started from the activity, so result 108 reaches the
                            // activity's onActivityResult rather than the fragment's.
                            activity.startActivityForResult(i, 108)
                        }
                        //Stop the repeated runnable
                        handler.removeCallbacks(captureTask)
                        it.requireView().findViewById<ImageButton>(R.id.camera_btn_take).let { button ->
                            button.isSelected = false
                            // Stopping puts the button back to its idle white tint, clears
                            // isRecording and shows the camera switch button again.
                            button.setColorFilter(ContextCompat.getColor(it.activityOrThrow, R.color.white), PorterDuff.Mode.MULTIPLY)
                            it.isRecording = false
                            it.requireView().findViewById<ImageButton>(R.id.camera_btn_switch).visibility = View.VISIBLE
                        }
                    } else {
                        //Start the repeated runnable
                        try {
                            // If recorder is null nothing happens and the button stays unselected.
                            // Because start() runs first, an exception there skips all of the UI
                            // changes below, and the state stays idle.
                            it.recorder?.let { recorder ->
                                recorder.start()
                                it.requireView().findViewById<CustomTextView>(R.id.camera_tv_timer).text = "00:00"
                                // elapsedTime feeds the one-second stop guard, and both timestamps
                                // start from the same moment.
                                it.elapsedTime = System.currentTimeMillis()
                                it.lastCaptureTime = System.currentTimeMillis()
                                //First timer tick after one second
                                handler.postDelayed(captureTask, 1000)
                                it.requireView().findViewById<ImageButton>(R.id.camera_btn_take).let { button ->
                                    button.isSelected = true
                                    button.setColorFilter(ContextCompat.getColor(it.activityOrThrow, R.color.red), PorterDuff.Mode.MULTIPLY)
                                    it.isRecording = true
                                    // INVISIBLE hides the switch button during recording but keeps
                                    // its space in the layout.
                                    it.requireView().findViewById<ImageButton>(R.id.camera_btn_switch).visibility = View.INVISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            //Recording could not be started, ignore
                        }
                    }
                } else {
                    // In photo mode the button is reset to unselected and white before the
                    // capture. The fragment passes itself as the last takePicture callback, and
                    // any exception from takePicture is swallowed.
                    it.requireView().findViewById<ImageButton>(R.id.camera_btn_take).let { button ->
                        button.isSelected = false
                        button.setColorFilter(ContextCompat.getColor(it.activityOrThrow, R.color.white), PorterDuff.Mode.MULTIPLY)
                    }
                    try {
                        it.camera.takePicture(null, null, it)
                    } catch (e: Exception) {
                        //Picture could not be taken, ignore
                    }

                }
            }

            3 -> (target as CentreCheckInActivity).let {
                val presenter = it.presenter
                // The submit button's selected state decides the request. Selected sends "centre
                // checkout", and unselected sends "centre checkin".
                val isCheckout = it.findViewById<CustomClickTextView>(R.id.centre_check_in_btn_submit).isSelected
                presenter.view?.showLoading()
                val status = if (isCheckout) "centre checkout" else "centre checkin"
                val data = JsonObject()
                data.addProperty("RoomId", "")
                data.addProperty("StaffId", UserSession.getUserId())
                data.addProperty("Token", UserSession.getToken())
                data.addProperty("CentreId", UserSession.getCentreId())
                // Locale.US keeps the lowercase conversion from depending on the device locale.
                data.addProperty("Status", status.lowercase(Locale.US))
                data.addProperty("RoomName", UserSession.getRoomName())
                data.addProperty("StaffName", UserSession.getUsername())
                // A new DataApiClient is built on each click. The request runs asynchronously, and
                // CheckOutCallback gets the presenter and the checkout flag to handle the
                // response.
                DataApiClient().dataApi.updateStaffStatus(data).enqueue(CheckOutCallback(presenter, isCheckout))
            }

            4 -> (target as ChildDetailMenuDialog).let {
                it.listener?.openSignCwa()
                it.dismiss()
            }

            5 -> (target as EmployeeDetailsActivity).let {
                // Date() is passed in the fourth position, where the re-enrolment picker passes
                // null. A null view passes the nullable cast, but any other non-EditText view
                // throws.
                UiUtils.showDatePicker(it, view as EditText?, null, Date(), true, false, false, null)
            }

            6 -> (target as MibeNoChildrenInActivity).let {
                // Clicking this control empties the estimated pickup field.
                it.findViewById<CustomEditText>(R.id.parent_signature_edt_estimate_pickup).setText("")
            }

            7 -> (target as WelteRexActivity).let {
                // The cast is non-null, so a null view or a view that is not a CheckBox throws
                // here.
                it.onRequirementToggled(view as CheckBox)
            }

            8 -> (target as SettingFragment).let {
                val context = it.activityOrThrow
                val title = it.getString(R.string.security_policy)
                // The title comes from string resources, printing is turned off, and the activity
                // is started from the fragment's host activity.
                context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("intent_web_url", "https://www.carehub.example/security-policy.html")
                    putExtra("intent_web_title", title)
                    putExtra("intent_web_custom_program", "")
                    putExtra("intent_web_print", false)
                })
            }

            else -> {
                //Nothing to do for the player control view
                target as StyledPlayerControlView
            }
        }
    }
}
