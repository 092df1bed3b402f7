/*
 * Handles the reply to the diary list request. The override that takes a Throwable calls super and
 * then hides loading. The override that takes the Response hides loading and passes the response's
 * b field to ApiCalls.handleResponse with DiaryListCallback. That callback parses the JSON into
 * DiaryEntity objects and hands the list to the view's showDiaries.
 */
package app.dalvelix

import android.app.Activity
import androidx.fragment.app.s_2
import app.config.ApiCalls
import au.com.dortelio.entity.DiaryEntity
import com.google.gson.Gson
import en.b0_2
import io.Call
import io.Response

class DiaryRequestCallback(
    private val presenter: DalveLixPresenter,
    private val activity: Activity
) : s_2<b0_2>() {

    override fun a(call: Call<b0_2>, t: Throwable) {
        super.a(call, t)
        presenter.view?.hideLoading()
    }

    override fun b(call: Call<b0_2>, response: Response<b0_2>) {
        presenter.view?.hideLoading()
        val cb = DiaryListCallback(presenter)
        ApiCalls.handleResponse(activity, response.b, cb)
    }

    class DiaryListCallback(private val presenter: DalveLixPresenter) :
        ApiCalls.JsonResultCallback {

        override fun onJsonResult(json: String, success: Boolean) {
            // Unsuccessful results leave the current list on screen unchanged.
            if (success) {
                var list: ArrayList<DiaryEntity>
                try {
                    // If parsing fails, the list falls back to empty, so showDiaries still runs
                    // and shows no entries.
                    list = Gson().fromJson<Any>(json, DiaryListTypeToken().type) as ArrayList<DiaryEntity>
                } catch (e: Exception) {
                    list = ArrayList()
                }
                presenter.view?.showDiaries(list)
            }
        }
    }
}
