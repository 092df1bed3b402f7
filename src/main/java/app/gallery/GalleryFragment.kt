/*
 * Shows a four-column grid of media for a CameraActivity, starting with the media the activity
 * already holds, all marked selected. initViews must run first: it attaches the view, creates
 * mAdapter and asks the presenter for the first batch. Later batches come through fetchData, and
 * every batch arrives in showMedia, which appends it to mediaList and hands the whole list to the
 * adapter. Files returned for request 2001 come in through onActivityResult and are queried for
 * name and size, then put at the front of the lists unless their URI is already present.
 * hideKeyboard ends the selection.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePresenterFragment
import app.config.UiUtils
import app.listener.ClickActionListener
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton

class GalleryFragment : BasePresenterFragment<GalleryView, GalleryPresenter>(), GalleryView {
	/**
	 * Starts at 0; fetchData increments it before each request.
	 */
	private var pageNumber = INITIAL_PAGE

	private lateinit var mAdapter: GalleryAdapter

	private val mediaList = ArrayList<MediaEntity>()

	override fun initViews() {
		attachView(this)
		// requireArguments throws if the fragment was created without arguments.
		val single = requireArguments().getBoolean("bundle_is_single", false)
		getActivityOrThrow()
		val itemColumn = GridLayoutManagerWrapper(4)
		requireView().findViewById<RecyclerView>(ViewIds.gallery_recycler_view).layoutManager = itemColumn
		requireView().findViewById<RecyclerView>(ViewIds.gallery_recycler_view)!!.addOnScrollListener(refreshListener)
		// A null list from the activity becomes empty; each entry is flagged selected and copied
		// into mediaList so it shows as picked, while the activity's own list also goes to the
		// presenter.
		val list = (getActivityOrThrow() as CameraActivity).mediaList ?: ArrayList()
		for (media in list) {
			media.isSelected = true
			mediaList.add(media)
		}

		mAdapter = GalleryAdapter(getActivityOrThrow(), mediaList, single)
		requireView().findViewById<RecyclerView>(ViewIds.gallery_recycler_view).adapter = mAdapter
		// The first load passes pageNumber (0) as is, while fetchData passes pageNumber * 40, so
		// requests go 0, 40, 80 and so on.
		presenter.loadGallery(
			pageNumber,
			getActivityOrThrow(),
			list, (getActivityOrThrow() as CameraActivity).showVideo, (getActivityOrThrow() as CameraActivity).showAudio, (getActivityOrThrow() as CameraActivity).showPdf)

		requireView().findViewById<FloatingActionButton>(ViewIds.gallery_fab_add_pdf).setOnClickListener(ClickActionListener(6, this))
	}

	override fun hideKeyboard() {
		// Sends on the adapter's selected items: if the activity was opened for a result they go
		// back under "intent_injury_media" with RESULT_OK and the activity closes; otherwise
		// EditMediaActivity is started with request code 108.
		val list = mAdapter.getSelectedItems()

		if ((getActivityOrThrow() as CameraActivity).returnResult) {
			val result = Intent()
			result.putExtra("intent_injury_media", list)
			getActivityOrThrow().setResult(AppCompatActivity.RESULT_OK, result)
			getActivityOrThrow().finish()
		} else {
			getActivityOrThrow().apply {
				val intent = Intent(this, EditMediaActivity::class.java)
				intent.putExtra("intent_camera_show_video", true)
				intent.putExtra("intent_camera_media_selected", list)
				startActivityForResult(intent, 108)
			}
		}
	}


	override fun fetchData(iteration: Boolean) {
		// Incrementing first means the first call after initViews asks for 1 × 40 = 40.
		pageNumber++
		val list = (getActivityOrThrow() as CameraActivity).mediaList ?: ArrayList()
		presenter.loadGallery(
			pageNumber * 40,
			getActivityOrThrow(),
			list, (getActivityOrThrow() as CameraActivity).showVideo, (getActivityOrThrow() as CameraActivity).showAudio, (getActivityOrThrow() as CameraActivity).showPdf)
	}

	fun addMediaFromUri(uri: Uri) {
		// Keeps read access to the picked URI beyond this session; the resolver throws
		// SecurityException if the provider gave no persistable grant.
		activity?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

		val projection = arrayOf(
			MediaStore.MediaColumns.DISPLAY_NAME,
			MediaStore.MediaColumns.MIME_TYPE,
			MediaStore.MediaColumns.SIZE

		)
		// API 26 and above use the Bundle-based query overload, and older versions the selection
		// and sort-order one; a null cursor means nothing is added.
		val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context?.contentResolver?.query(uri, projection, null, null)
		} else {
			context?.contentResolver?.query(uri, projection, null, null, null)
		}
		if (cursor != null) {
			val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
			val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)

			// Only the first row is read; an empty cursor adds nothing but is still closed.
			if (cursor.moveToFirst()) {
				val mediaEntity = MediaEntity()
				mediaEntity.title = cursor.getString(nameIndex)
				mediaEntity.size = cursor.getLong(sizeIndex)
				mediaEntity.data = uri.toString()
				mediaEntity.isFromGallery = true
				// The media type comes from the display name and the extension from the resolver's
				// MIME type, which is null when the type is unknown.
				mediaEntity.mediaType = UiUtils.getMediaType(mediaEntity.title)
				mediaEntity.thumbnail = uri.toString()
				mediaEntity.isSelected = true
				mediaEntity.extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context?.contentResolver?.getType(uri))

				// The fragment's own list gains the entry only when it does not already hold it.
				if (mediaList.none { it.data == mediaEntity.data }) {
					mediaList.add(0, mediaEntity)
				}

				val adapter = mAdapter
				// Entries are matched by their URI string; a null filteredList counts as not
				// present.
				val isExisting = adapter.filteredList?.any { (it as MediaEntity).data == mediaEntity.data } ?: false

				// Only add the picked file when the adapter does not already show it
				if (!isExisting) {
					// A null or empty filteredList is first replaced through setItems with a fresh
					// empty list, ahead of the cast and insert below.
					val isEmptyList = adapter.filteredList?.isNullOrEmpty() ?: true
					if (isEmptyList) {
						adapter.setItems(arrayListOf())
					}
					(adapter.filteredList as MutableList<MediaEntity>).add(0, mediaEntity)
					adapter.g()
				}
			}
			cursor.close()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			// A single pick comes back in data.data and a multiple pick in clipData; each URI
			// passes through addMediaFromUri, so duplicates are filtered either way. Other request
			// codes are ignored.
			2001 -> if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
				data.data?.let { uri ->
					addMediaFromUri(uri)
				}
				data.clipData?.let { clipData ->
					for (i in 0 until clipData.itemCount) {
						val returnUri = clipData.getItemAt(i).uri
						addMediaFromUri(returnUri)
					}
				}
			}
		}
	}


	override fun showLoading() {
		requireView().findViewById<RelativeLayout>(ViewIds.gallery_progress).visibility = View.VISIBLE
	}

	override fun showMedia(mediaList: List<MediaEntity>?) {
		requireView().findViewById<RelativeLayout>(ViewIds.gallery_progress).visibility = View.GONE
		// The batch is appended to mediaList, so the adapter always gets the full accumulated
		// list; a null batch only hides the progress view.
		mediaList?.apply {
			this@GalleryFragment.mediaList.addAll(this)
			mAdapter.setItems(this@GalleryFragment.mediaList)
			mAdapter.g()
		}
	}


	override fun getLayoutId() = R.layout.fragment_gallery

	override fun navigateBack() = getActivityOrThrow().finish()

	override fun setupToolbar() {
		super.setupToolbar()
		requireView().findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.title_gallery)
		requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_close)
		requireView().findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_forward)
	}

	override fun getModelClass() = GalleryPresenter::class.java

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		const val INITIAL_PAGE = 0
	}
}
