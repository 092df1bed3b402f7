/*
 * Deletes a sunscreen record when a dialog button is pressed: the record is first removed from the
 * activity's list and adapter, then a delete request is queued and its response goes to
 * DeleteCallback.
 */
package app.sunscreen

import android.content.DialogInterface
import app.network.DataApiClient
import prefs.AppPrefs
import adapter.JsonUtils
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity
import com.google.gson.JsonObject

class SunscreenDeleteListener(
    private val entity: Any,
    private val activity: SunscreenDetailActivity
) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so every button this listener is attached to deletes; entity must be a
     * ReportEntity, or the cast throws.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val sunscreenEntity = entity as ReportEntity
        // The record is removed locally before the request is sent, so the row is already gone
        // from the list before any response arrives.
        activity.reports?.remove(sunscreenEntity)
        activity.adapter.items.remove(sunscreenEntity)
        activity.adapter.notifyDataSetChanged()
        val presenter = activity.getPresenter()
        val sunscreenId = sunscreenEntity.id
        presenter.view?.showLoading()
        val json = JsonObject()
        json.addProperty("AppliedBy", AppPrefs.getUserId())
        json.addProperty("Token", AppPrefs.getUserToken())
        json.addProperty("Id", sunscreenId)
        // The applying user id, token and record id go into json, which is then passed to
        // JsonUtils.addPropertyAndWrap along with CentreId and "sunscreen" to build the request
        // body.
        val body = JsonUtils.addPropertyAndWrap(json, "CentreId", AppPrefs.getCentreId(), "sunscreen", json)
        DataApiClient()
            .dataApi
            .deleteSunscreenRecord(body)
            .enqueue(DeleteCallback(presenter))
    }
}
