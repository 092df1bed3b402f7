/*
 * Turns a media-list response into a list shown by the presenter's view. onResponse does nothing
 * unless a view is attached; otherwise it hands the body to ApiCalls.handleResponse along with a
 * JsonParseCallback. That callback parses the JSON with Gson into MediaEntity items and passes
 * them, with the refresh flag, to showMediaList.
 */
package app.messageboard

import android.app.Activity
import androidx.fragment.app.s_2
import app.config.ApiCalls
import com.google.gson.Gson
import en.b0_2
import io.Call
import io.Response
import au.com.dortelio.entity.MediaEntity

class MediaListCallback(
    private val presenter: MediaListPresenter,
    private val activity: Activity,
    private val refresh: Boolean,
) : s_2<b0_2>() {
    override fun onResponse(
        call: Call<b0_2>,
        response: Response<b0_2>,
    ) {
        presenter.view?.run {
            ApiCalls.handleResponse(activity, response.body, JsonParseCallback(presenter, refresh))
        }
    }

    class JsonParseCallback(
        private val presenter: MediaListPresenter,
        private val refresh: Boolean,
    ) : ApiCalls.JsonResultCallback {
        override fun onJsonResult(
            json: String?,
            success: Boolean,
        ) {
            var list: ArrayList<MediaEntity>? = null
            if (success) {
                // A parse error becomes an empty list, while an unsuccessful result leaves list
                // null, so the view gets null only when success was false.
                list = try {
                    Gson().fromJson<Any>(json, MediaListTypeToken().type) as ArrayList<MediaEntity>
                } catch (e: Exception) {
                    arrayListOf()
                }
            }
            (presenter.view as MediaListView?)?.showMediaList(list, refresh)
        }
    }
}
