package app.injury2

import android.annotation.SuppressLint

import app.mvp.BasePresenter

import au.com.dortelio.entity.InjuryEntity

import com.google.gson.Gson
import com.google.gson.JsonObject

@SuppressLint("CheckResult")
class InjuryPayloadFactory : BasePresenter<InjuryReportView>() {

    companion object {

        @JvmStatic
        fun buildInjuryPayload(isUpdate: Boolean, body: InjuryEntity): JsonObject {

            val jsonObjectFromGson = Gson().toJsonTree(body) as JsonObject

            // An update drops the server-managed fields and sends the id under "Id" in their
            // place.
            if (isUpdate) {
                jsonObjectFromGson.apply {
                    remove("_id")
                    remove("staffname")
                    remove("dateadded")
                    remove("viewed")
                    addProperty("Id", body.id)
                }
            }

            // This UI-only flag is removed for both create and update.
            jsonObjectFromGson.remove("isInitiallyExpanded")

            val obj = JsonObject()
            obj.add("injury", jsonObjectFromGson)
            return obj
        }
    }

}
