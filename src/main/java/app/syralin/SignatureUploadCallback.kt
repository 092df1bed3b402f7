/*
 * Handles the result of a signature image upload for a child's attendance. When no result data
 * arrives it shows an upload error and hides the loading indicator. Otherwise it recycles the
 * signature bitmap, reads the uploaded media URL and sends an attendance update request carrying
 * that URL, with a SignatureUpdateCallback holding the report, URL and presenter.
 */
package app.syralin

import android.graphics.Bitmap
import android.os.Bundle
import app.network.DataApiClient
import app.upload.UploadResultReceiver
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.childrenattendances.ChildrenAttendancesActivity
import com.google.gson.JsonObject
import prefs.AppPrefs

class SignatureUploadCallback(
    private val activity: ChildrenAttendancesActivity,
    private val bmp: Bitmap?,
    private val childId: String,
    private val report: ReportEntity
) : UploadResultReceiver.ResultCallback {
    override fun onResult(resultCode: Int, resultData: Bundle?) {
        // Check result
        if (resultData == null) {
            // A null bundle is the failure path, and returning here leaves the bitmap unrecycled.
            activity.showMessageRes(R.string.injury_report_media_fails)
            activity.hideLoading()
            return
        }

        // After recycle the bitmap's pixels are released, so nothing may draw it later.
        bmp!!.recycle()
        val responseUrl = resultData.getString("intent_upload_service_media_url") as String

        val presenter = activity.getPresenter()

        // Parent id
        val signInParentId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""

        // Call sign-in API
        val jsonBody = JsonObject()
        jsonBody.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
        jsonBody.addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
        jsonBody.addProperty("ChildId", childId)
        jsonBody.addProperty("Signature", responseUrl)
        jsonBody.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
        jsonBody.addProperty("AttendanceDate", report.attendanceDate)
        // SignInParentId was read from pref_user_id, the same preference as StaffId, so both
        // fields carry the same value.
        jsonBody.addProperty("SignInParentId", signInParentId)
        // The attendance fields are sent wrapped in an "attendance" object
        val requestBody = JsonObject()
        requestBody.add("attendance", jsonBody)
        DataApiClient().dataApi.updateSyraLin(requestBody).x(
            SignatureUpdateCallback(
                report,
                responseUrl,
                presenter,
            )
        )
    }
}
