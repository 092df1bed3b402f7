/*
 * Handles an upload result for a signature image. A null result bundle shows a failure message and
 * hides loading. Otherwise it takes the uploaded media URL, builds a JSON body from stored token,
 * staff and centre ids, the activity's child id and the entity's attendance date, and sends it via
 * updateAttendance, passing SignatureUpdateCallback to x().
 */
package app.report.upload

import adapter.JsonUtils
import android.graphics.Bitmap
import android.os.Bundle
import app.network.DataApiClient
import prefs.AppPrefs
import app.upload.UploadResultReceiver
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity
import com.google.gson.JsonObject

class SignatureUploadAction(
    val activity: UpcomingDaysActivity,
    val bitmap: Bitmap?,
    val entity: ReportEntity
) : UploadResultReceiver.ResultCallback {
    override fun onResult(resultCode: Int, resultData: Bundle?) {
        if (resultData == null) {
            activity.showMessageRes(R.string.injury_report_media_fails)
            activity.hideLoading()
            return
        }
        // The bitmap is recycled only after a non-null result, so on failure it is left untouched;
        // it must be non-null here.
        bitmap!!.recycle()
        // The cast throws if the bundle has no URL under this key.
        val mediaUrl = resultData.getString("intent_upload_service_media_url") as String
        val presenter = activity.presenter
        val childId = activity.childId
        // A missing preference or preferences object yields an empty string for each stored field.
        val staffId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val json = JsonObject().apply {
            addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
            addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
            addProperty("ChildId", childId)
            addProperty("Signature", mediaUrl)
            addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
            addProperty("AttendanceDate", entity.attendanceDate)
        }
        DataApiClient().dataApi.updateAttendance(JsonUtils.addPropertyAndWrap(json, "SignInParentId", staffId, "attendance", json))
            .x(SignatureUpdateCallback(entity, mediaUrl, presenter))
    }
}
