/*
 * Loads the signed-in staff member's reflections and passes them to the attached
 * StaffReflectionsView, showing a loading state while the request runs.
 */
package app.reflection2

import androidx.fragment.app.ApiCallback
import app.mvp.BasePresenter
import app.network.DataApiClient
import prefs.AppPrefs
import au.com.dortelio.entity.ReflectionEntity
import io.Call
import io.Response

class ReflectionListPresenter : BasePresenter<StaffReflectionsView>() {
  fun loadReflections() {
    this.view?.showLoading()
    // Centre id, user id and token come from preferences, each falling back to an empty string.
    val centreId: String = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
    val userId: String = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
    val token: String = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
    DataApiClient().dataApi.getStaffReflections(centreId, userId, token).enqueue(object : ApiCallback<List<ReflectionEntity>>() {
      override fun onResponse(call: Call<List<ReflectionEntity>>, response: Response<List<ReflectionEntity>>) {
        // A null body sends nothing to the view, but loading is hidden on every response and on
        // failure, so the spinner never stays up.
        if (response.body() != null) {
          val reflectionEntities: List<ReflectionEntity>? = response.body()
          this@ReflectionListPresenter.view?.showReflections(reflectionEntities as List<ReflectionEntity>)
        }
        this@ReflectionListPresenter.view?.hideLoading()
      }

      override fun onFailure(call: Call<List<ReflectionEntity>>, error: Throwable) {
        super.onFailure(call, error)
        this@ReflectionListPresenter.view?.hideLoading()
      }
    })
  }
}
