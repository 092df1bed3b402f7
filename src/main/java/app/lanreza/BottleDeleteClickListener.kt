/*
 * Handles confirmation of a bottle deletion. The entity, cast to ReportEntity, is removed from the
 * activity's adapter and the list is redrawn at once. A JSON request carrying the user id, token,
 * bottle id, centre id and child id is then passed to deleteBottleRecord, with
 * DeleteCallback(presenter) handed to x. Nothing happens when the adapter is null or when the
 * bottle id or child id is null or empty. The row disappears before the request is sent.
 */
package app.lanreza

import android.content.DialogInterface
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.bottlesdetail.LanreZaActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import app.listener.LogFormatter
import app.resources2.ViewIds
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import prefs.AppPrefs

class BottleDeleteClickListener(
    private val entity: Any?,
    private val activity: LanreZaActivity,
) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Throws ClassCastException if entity is null or of another type. which is not checked, so
        // any button that reaches this listener deletes.
        val entity = this.entity as ReportEntity
        if (activity.adapter != null) {
            if (!entity.getBottleId().isNullOrEmpty() && !entity.getChildId().isNullOrEmpty()) {
                (activity.findCachedView(ViewIds.report_details_recycler_view) as SwipeListView).closeOpenedItems()
                val adapter = activity.adapter!!
                // Removal goes by equality, so if the entity is not in items nothing is removed
                // locally, but the request is still sent.
                adapter.items.remove(entity)
                adapter.notifyDataSetChanged()
                val presenter = activity.getPresenter()
                val bottleId = entity.getBottleId()
                val objChildId = entity.getChildId()!!
                val jsonObject = JsonObject()
                // A missing preference or stored value becomes an empty string rather than null.
                jsonObject.addProperty("FedById", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                jsonObject.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                jsonObject.addProperty("Id", bottleId)
                // addPairs receives the object plus CentreId and ChildId pairs, and its result,
                // not jsonObject, is what deleteBottleRecord receives.
                val requestObject = LogFormatter.addPairs(
                    jsonObject,
                    "CentreId",
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    "ChildId",
                    objChildId)

                f20.d(requestObject, "bottle", jsonObject).dataApi.deleteBottleRecord(requestObject).x(DeleteCallback(presenter))
            }
        }
    }
}
