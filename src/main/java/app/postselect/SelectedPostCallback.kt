/*
 * Handles the response listing posts related to a chosen post. On success it adds the current
 * entity when the list lacks it and marks the entry whose id equals selectedId. It then passes the
 * list and the refresh flag to RelatedPostView. On success and on failure it hides the loading
 * indicator.
 */
package app.postselect

import androidx.fragment.app.s_2
import au.com.dortelio.entity.MediaEntity
import io.Call
import io.Response

class SelectedPostCallback(
    private val entity: MediaEntity?,
    private val selectedId: String?,
    private val listener: RelatedPostPresenter,
    private val refresh: Boolean,
) : s_2<List<MediaEntity>>() {
    override fun onFailure(
        call: Call<List<MediaEntity>>,
        t: Throwable,
    ) {
        super.onFailure(call, t)
        (listener.view as RelatedPostView?)?.hideLoading()
    }

    override fun onResponse(
        call: Call<List<MediaEntity>>,
        response: Response<List<MediaEntity>>,
    ) {
        // A null body leaves temp null. The entity is appended only when no item shares its id, so
        // it is never listed twice. Then every item whose id equals selectedId is marked selected.
        val temp = response.body?.let { it as ArrayList<MediaEntity> }?.apply {
            if (entity != null && none { media -> media.id == entity.id }) add(entity)
        }?.onEach {
            if (it.id == selectedId) it.isSelected = true
        }
        (listener.view as RelatedPostView?)?.also { view ->
            view.showMediaList(temp, refresh)
            view.hideLoading()
        }
    }
}
