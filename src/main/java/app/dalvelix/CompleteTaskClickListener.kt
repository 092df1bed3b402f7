/*
 * Sends the complete-task request when the dialog's submit button is pressed. It reads the typed
 * comment, shows loading, and builds a JSON request from the session fields plus the entry id,
 * with the comment added as "Description". It posts the request through the data API and dismisses
 * the dialog straight away, without waiting for the reply.
 */
package app.dalvelix

import android.app.AlertDialog
import android.view.View
import adapter.JsonUtils
import app.analytics.UserSession
import app.tasks.ErrorConsumer
import app.dalvelix.DiaryResultConsumer as CompleteTaskConsumer
import app.network.DataApiClient
import app.resources2.ViewIds
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.ui.view.CustomEditText
import com.google.gson.JsonObject

class CompleteTaskClickListener(
    private val fragment: DalveLixFragment,
    private val entity: Any?,
    private val dialogView: View,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.presenter
        // The cast throws if the tapped item is null or not a DiaryEntity.
        val id = (entity as DiaryEntity).id
        val comment = dialogView
            .findViewById<CustomEditText>(ViewIds.dialog_diary_complete_edt_comment)
            .text.toString()
        presenter.view?.showLoading()
        val request = JsonObject()
        request.addProperty("UserId", UserSession.getUserId())
        request.addProperty("Token", UserSession.getToken())
        request.addProperty("CentreId", UserSession.getCentreId())
        request.addProperty("Staff", UserSession.getUsername())
        request.addProperty("Id", id)
        val body = JsonUtils.addPropertyAndWrap(request, "Description", comment, "dalveLix", request)
        // The position goes to the result consumer so the reply can be matched to its list row.
        DataApiClient().rxDataApi.updateDalveLix(body)
            .h(rl.b_2.a())
            .j(jm.a_2.a)
            .a(yl.g_2(CompleteTaskConsumer(presenter, position), ErrorConsumer(2, presenter)))
        dialog.dismiss()
    }
}
