package app.injury2

import android.annotation.SuppressLint

import app.mvp.BasePresenter
import app.network.DataApiClient

import au.com.dortelio.entity.InjuryEntity

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import prefs.AppPrefs

@SuppressLint("CheckResult")
class InjuryPayloadFactory : BasePresenter<InjuryReportView>() {

    /**
     * Loads a saved report for editing; the view gets the first report the server returns, or
     * null when there is none or the request fails, which closes the form.
     */
    fun getInjuryDetailForEdit(injuryId: String) {
        DataApiClient().rxDataApi.getInjuryReport(
            AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken(), injuryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reports ->
                view?.hideLoading()
                view?.showInjuryDetail(reports.firstOrNull())
            }, {
                view?.hideLoading()
                view?.showInjuryDetail(null)
            })
    }

    /**
     * Loads the parents of the tagged child, offered as the parent notified. A failure leaves the
     * list empty, so the drop-down stays hidden.
     */
    fun getParentsList(childId: String?) {
        DataApiClient().rxDataApi.getParentsByChild(
            childId.orEmpty(), AppPrefs.getCentreId(), AppPrefs.getUserId(), AppPrefs.getUserToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ parents ->
                view?.showStaffList(parents)
            }, {
                view?.showStaffList(emptyList())
            })
    }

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
