/*
 * Routes a click to one of several screens by an integer action type, casting the stored target to
 * the class that type expects; a mismatched target throws ClassCastException at the cast. The
 * screens are an events calendar prompt, a dialog to dismiss, a form to submit, an injury-report
 * popup, a media editor, a logout confirmation and a related-posts picker. The form case walks the
 * form's child views and collects each field's value into a JSON array under the alias held in the
 * field's tag. It stops with a message at the first missing required value, then adds the checked
 * children. Finally it picks one of three submit paths, depending on whether a signature pad or an
 * attachment block was seen.
 */
package app.events

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ApiCalls
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import app.formdetails.MediaUploadCallback
import app.help.SettingFragment
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.injuryreport.InjuryReportActivity
import au.com.dortelio.ui.medicationform.MedicationFormActivity
import au.com.dortelio.ui.relatedposts.RelatedPostsActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.SignatureView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

// Shared click handler; the action type selects which screen's click is handled.
class ClickActionListener(private val target: View.OnCreateContextMenuListener,
                          private val actionType: Int) : View.OnClickListener {
    /**
     * Any type other than 0 through 5 falls to the last branch, which expects an UploadActivity.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val events = target as EventsFragment
                val activity = events.activityOrThrow
                val title = events.getString(R.string.calendar)
                val message = events.getString(R.string.add_events_to_calendar)
                val ok = events.getString(R.string.ok)
                val cancel = events.getString(R.string.cancel)
                // The dialog's button handling is handed to a MessageListAdapter built around the
                // fragment.
                UiUtils.showAlertDialog(
                        activity,
                        title,
                        message,
                        ok,
                        cancel,
                        MessageListAdapter(events),
                        null,
                        true
                )
            }
            1 -> (target as Dialog).dismiss()
            2 -> {
                val details = target as FormDetailsActivity
                // Each field adds one single-key object, so the array reads like [{alias: value},
                // {alias: [values]}, ...].
                val json = JsonArray()
                // Only the last attachment block's media list and the last signature pad's bitmap
                // are kept; attach and draw decide the submit path below.
                var mediaList: List<MediaEntity>? = null
                var signature: Bitmap? = null
                var attach = false
                var draw = false
                val childCount = details.findViewById<LinearLayout>(ViewIds.form_details_ln).childCount
                for (pos in 0..childCount) {
                    // Missing children are skipped.
                    val child = details.findViewById<LinearLayout>(ViewIds.form_details_ln).getChildAt(pos) ?: continue
                    // isSelected is not consulted here, so an empty signature pad always stops
                    // submission.
                    if (child is SignatureView) {
                        if (child.isSignatureEmpty()) {
                            return details.showMessageRes(R.string.signature_required)
                        } else {
                            signature = child.signaturePad.signatureBitmap
                            draw = true
                        }
                    }
                    // A ConstraintLayout child is read as the attachment block, with its tag
                    // holding the chosen media; throughout this loop isSelected acts as the
                    // required flag.
                    when (child) {
                        is ConstraintLayout -> {
                            attach = true
                            val mediaLayout: ConstraintLayout = child
                            mediaList = mediaLayout.tag as List<MediaEntity>?
                            if (child.isSelected && (mediaList == null || mediaList.isEmpty())) {
                                return details.showMessageRes(R.string.please_attach_file)
                            }
                        }
                        else -> {
                            // Children without a String tag carry no alias and are skipped.
                            val alias = child.tag as String? ?: continue
                            // CheckBox is matched before TextView, which it extends, and
                            // RadioGroup and Spinner before the general ViewGroup branch. A
                            // checked box gives "Yes"; an unchecked box gives "" when required, so
                            // the check below stops it, and "No" otherwise.
                            val input = when (child) {
                                is CheckBox -> if (child.isChecked) "Yes" else if (child.isSelected) "" else "No"
                                is TextView -> child.getText().toString()
                                is EditText -> child.getText().toString()
                                is RadioGroup -> {
                                    // With no selection the id is -1, which finds no button, so
                                    // the value is ""; otherwise the chosen button's String tag is
                                    // sent, not its label.
                                    val checkedId = child.getCheckedRadioButtonId()
                                    val radioButton = child.findViewById<RadioButton?>(checkedId)
                                    if (radioButton != null) radioButton.tag as String else ""
                                }
                                is Spinner -> child.selectedItem.toString()
                                is ImageView -> {
                                    details.showMessage("ImageView")
                                    ""
                                }

                                is ViewGroup -> {
                                    // A second tag marks multi-choice groups; only "select" and
                                    // "checkbox-group" are collected as arrays, and other groups
                                    // give "".
                                    val fieldType = child.getTag(R.id.form_view_tag_type) as String?
                                    if (!fieldType.isNullOrEmpty() && (fieldType == "select" || fieldType == "checkbox-group")) {
                                        val jsonArray = JsonArray()

                                        val childCount = child.childCount
                                        for (count in 0..childCount) {
                                            val ch = child.getChildAt(count)
                                            // Each ticked CheckBox label is added, so boxes X and
                                            // Y ticked give {alias: ["X", "Y"]}.
                                            if (ch is CheckBox && ch.isChecked) {
                                                jsonArray.add(ch.text as String)
                                            }
                                        }
                                        // A required group with nothing ticked stops submission.
                                        if (jsonArray.size() == 0 && child.isSelected) {
                                            return details.showMessageRes(R.string.please_fill_all_required_field)
                                        }

                                        val obj = JsonObject()
                                        obj.add(alias, jsonArray)
                                        json.add(obj)
                                        // This entry is already added, so the single-value
                                        // handling below is skipped.
                                        continue
                                    } else ""
                                }
                                else -> ""
                            }
                            // The first required field left empty ends the whole click, and
                            // nothing is sent.
                            if (child.isSelected && input.isEmpty()) {
                                return details.showMessageRes(R.string.please_fill_all_required_field)
                            }
                            val obj = JsonObject()
                            obj.addProperty(alias, input)
                            json.add(obj)
                        }
                    }
                }
                val adapter = details.childrenAdapter
                var jsonChildren: JsonArray? = null

                // With a children adapter, at least one checked child is required; without an
                // adapter, no Children entry or id array is sent.
                if (adapter != null) {
                    val list = adapter.filteredList?.filter {
                        it.isChecked
                    }
                    if (list.isNullOrEmpty()) {
                        return details.showMessageRes(R.string.please_select_a_child)
                    } else {
                        jsonChildren = JsonArray()
                        var txt = ""
                        // Ids go to a separate array for submission, while titles are joined for
                        // display, so titles X and Y give "X, Y".
                        list.forEach {
                            jsonChildren.add(it.id)
                            txt += "${if (txt.isEmpty()) "" else ", "}${it.groupTitle}"
                        }
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("Children", txt)
                        json.add(jsonObject)
                    }
                }
                // Loading is shown only after every check has passed.
                details.showLoading()
                // A signature is uploaded first, with a callback holding the bitmap, screen,
                // media, form and children. An attachment block alone goes straight to the media
                // upload. Otherwise the form is submitted with no media.
                if (draw) {
                    if (signature == null) {
                        details.uploadMediaAndSubmit(mediaList = mediaList, signatureName = "",
                                form = json, children = jsonChildren)
                    } else {
                        val callback = MediaUploadCallback(signature, details, mediaList, json, jsonChildren)
                        ApiCalls.uploadSignatureBitmap(details, signature, callback)
                    }
                } else if (attach) {
                    details.uploadMediaAndSubmit(mediaList = mediaList, signatureName = "",
                            form = json, children = jsonChildren)
                } else {
                    details.submitForm(mediaList = "", signatureName = "",
                            form = json, children = jsonChildren)
                }
            }
            3 -> {
                val injuryReport = target as InjuryReportActivity
                val popup = injuryReport.mParentPopup
                // Each click toggles the popup between shown and dismissed.
                if (popup.isShowing) popup.dismiss() else popup.show()
            }
            4 -> {
                val medicationForm = target as MedicationFormActivity
                val mediaList = medicationForm.mediaList
                val editIntent = Intent(medicationForm, EditMediaActivity::class.java)
                editIntent.putExtra("intent_camera_show_video", true)
                // The media list must be Serializable for the cast; the result returns to the form
                // activity under request code 108.
                editIntent.putExtra("intent_camera_media_selected", mediaList as Serializable)
                medicationForm.startActivityForResult(editIntent, 108)
            }
            5 -> {
                val actLogOut = target as SettingFragment
                val activityLogOut = actLogOut.activityOrThrow
                // Logout confirmation is shown over the settings fragment's host activity.
                Navigator.confirmLogOut(activityLogOut)
            }
            else -> {
                val upload = target as UploadActivity
                val intent = Intent(upload, RelatedPostsActivity::class.java)
                // Sends the tagging view's tag text, the extending flag, the linked media and the
                // related id; the result returns under request code 111.
                intent.putExtra("intent_tag_people",
                        upload.findViewById<CustomClickTextView>(ViewIds.upload_tv_tag).tag.toString())
                intent.putExtra("intent_media_extend", upload.isExtending)
                intent.putExtra("intent_upload_related", upload.linkedMedia)
                intent.putExtra("intent_upload_link_to", upload.relatedId)
                upload.startActivityForResult(intent, 111)
            }
        }
    }
}
