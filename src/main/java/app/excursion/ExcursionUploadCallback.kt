/*
 * Finishes an excursion sign-off once an upload reports back: it frees the uploaded bitmap, then
 * either reports the failed upload or checks the form and sends the update. The media URL from the
 * result bundle goes out as the Signature, with the emergency and parent fields read from
 * ExcursionActivity's edit texts and the session's token, user and centre. The request is enqueued
 * on DataApiClient, and ExcursionSignCallback gets the presenter and the collected values to
 * handle the reply.
 */
package app.excursion

import adapter.JsonUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import app.analytics.UserSession
import app.config.UiUtils
import app.network.DataApiClient
import app.resources2.ViewIds
import app.upload.UploadResultReceiver
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.view.CustomEditText
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

class ExcursionUploadCallback(val bitmapRef: Ref.ObjectRef<Bitmap?>, val activity: ExcursionActivity) : UploadResultReceiver.ResultCallback {

  /**
   * bitmapRef must still hold a bitmap; it is recycled and cleared before either branch, so its
   * memory is released whatever the result.
   */
  open override fun onResult(resultCode: Int, resultData: Bundle?) {
    bitmapRef.element!!.recycle()
    bitmapRef.element = null
    val b: ExcursionActivity = activity
    // A null bundle counts as a failed upload: the user sees injury_report_media_fails and loading
    // stops.
    if (resultData == null) {
      b.showMessageRes(R.string.injury_report_media_fails)
      b.hideLoading()
    } else {
      val mediaUrl = resultData.getString("intent_upload_service_media_url") as String
      val index: Int = ExcursionActivity.START_INDEX
      // A missing parent name or an empty child name stops here with no request sent; the child
      // field gets its own error and focus.
      if (UiUtils.validateRequired(b.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_name))) {
        val chil: Editable? = b.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name).getText()
        if (chil == null || chil.isEmpty()) {
          b.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name).setError(b.getString(R.string.please_select_a_child))
          b.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name).requestFocus()
        } else {
          val emergencyName: String = b.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_name).getText().toString()
          val emergencyPhone: String = b.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_phone).getText().toString()
          val emergencyRel: String = b.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_rel).getText().toString()
          val parentPhone: String = b.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_phone).getText().toString()
          val parent: String = b.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_name).getText().toString()
          val presenter: ExcursionDiaryPresenter = b.getPresenter()
          // Values are kept by index: 0 excursion id, 1 media URL, 2 emergency name, 3
          // relationship, 4 emergency phone, 5 parent phone, 6 parent name, 7 child name; the JSON
          // keys below read them by this order, and the whole array is passed on to
          // ExcursionSignCallback.
          val data1 = arrayOfNulls<String>(8)
          data1[0] = b.excursion.id
          data1[1] = mediaUrl
          data1[2] = emergencyName
          data1[3] = emergencyRel
          data1[4] = emergencyPhone
          data1[5] = parentPhone
          data1[6] = parent
          data1[7] = b.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name).getText().toString()
          var obj: JsonObject = JsonObject()
          obj.addProperty("Token", UserSession.getToken())
          obj.addProperty("ParentId", UserSession.getUserId())
          obj.addProperty("Signature", data1[1])
          obj.addProperty("ExcursionId", data1[0])
          obj.addProperty("CentreId", UserSession.getCentreId())
          obj.addProperty("Centre", UserSession.getCentreName())
          obj.addProperty("EmergencyContact", data1[2])
          obj.addProperty("Relationship", data1[3])
          obj.addProperty("EmergencyContactNo", data1[4])
          obj.addProperty("ParentContactNo", data1[5])
          obj.addProperty("Parent", data1[6])
          // Children is added last through JsonUtils.addPropertyAndWrap, and the object it returns
          // replaces obj and is what gets sent.
          obj = JsonUtils.addPropertyAndWrap(obj, "Children", data1.get(7), "excursion", obj)
          DataApiClient().dataApi.updateChildExcursion(obj).enqueue(ExcursionSignCallback(presenter, data1))
        }
      }
    }
  }
}
