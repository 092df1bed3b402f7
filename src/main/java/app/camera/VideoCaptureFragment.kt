/*
 * Runs a camera screen on the legacy android.hardware.Camera API, either taking photos or
 * preparing a MediaRecorder for video, depending on isVideoMode. The camera must be assigned, and
 * cameraId, viewWidth and viewHeight set, before startPreview, which fills the supported size
 * lists, applies orientation and sizes, resizes the SurfaceView and starts the preview. In video
 * mode it then calls startRecording, which reads the size lists that startPreview filled. A photo
 * arrives in onPictureTaken, is written to the app folder and opened in PreviewActivity; the
 * camera is then released and a restart is posted after 100 ms. Views are looked up through
 * viewCache, which is cleared in onDestroyView.
 */
package app.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BaseFragment
import app.config.MediaUtils
import app.config.UiUtils
import app.listener.HomeClickListener
import app.listener.MultiClickListener
import app.mvp.BaseView
import app.resources2.ViewIds
import app.tasks.CaseRunnable
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomTextView
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import kotlin.math.abs

class VideoCaptureFragment : BaseFragment(), Camera.PictureCallback,
    BaseView {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns the size matching [width]x[height] exactly, otherwise the one whose
         * aspect ratio is closest (only sizes at least 720 wide and not square are compared).
         */
        @JvmStatic
        fun findBestSize(
            width: Int, height: Int, sizes: List<Camera.Size>?
        ): Camera.Size? {
            // Example: a 2000x1125 target gives a ratio of about 1.778; with sizes 640x480 and
            // 1280x720, 640x480 sets the first difference (0.444) and 1280x720 replaces it with
            // about 0, so 1280x720 is returned.
            val aspectRatio = width.toDouble() / height
            if (sizes == null) return null

            var index = DEFAULT_VALUE
            var minDiff = -1.0

            sizes.indices.forEach {
                val psz by lazy { sizes[it] }
                if (psz.width == width && psz.height == height) {
                    return psz
                }
                // The first element sets minDiff without the 720-wide and non-square filter, so it
                // is returned when no later size has a smaller difference.
                if (minDiff == -1.0) {
                    minDiff = abs((psz.width * 1.0 / psz.height) - aspectRatio)
                    index = it
                    return@forEach
                }
                if (psz.width < 720 || psz.width == psz.height) return@forEach

                val diff =
                    abs(abs((psz.width * 1.0 / psz.height) - aspectRatio))
                if (diff < minDiff) {
                    index = it
                    minDiff = diff
                }
            }
            return sizes[index]
        }
    }

    lateinit var camera: Camera
    var outputPath: String? = null
    @JvmField var isVideoMode = false
    @JvmField var viewWidth: Int = DEFAULT_VALUE
    @JvmField var viewHeight: Int = DEFAULT_VALUE
    @JvmField var lastCaptureTime: Long = 0L
    var elapsedTime: Long = 0L
    @JvmField var isRecording = false
    var recorder: MediaRecorder? = null
    var previewSizes: List<Camera.Size>? = null
    var pictureSizes: List<Camera.Size>? = null
    var videoSizes: List<Camera.Size>? = null
    /**
     * Keyed by view id and filled lazily by findCachedView.
     */
    val viewCache = mutableMapOf<Int, View?>()
    var cameraId = -1
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val captureTask by lazy {
        CameraTimerTask(this)
    }

    fun startPreviewDelayed() {
        Handler(Looper.getMainLooper()).postDelayed(CaseRunnable(1, this), 100)
    }

    /**
     * Resets and releases the recorder before the camera, then lock() takes the camera back from
     * MediaRecorder after the unlock() in startRecording; errors from an already released camera
     * are ignored.
     */
    fun releaseCamera() {
        if (!this::camera.isInitialized) return
        recorder?.let {
            it.reset()
            it.release()
        }
        try {
            camera.stopPreview()
            camera.lock()
            camera.release()
        } catch (e: Exception) {

        }
        recorder = null
    }

    /**
     * previewSizes and videoSizes are filled by startPreview, so this must run after it or the !!
     * on the preview size throws. The MediaRecorder setters run in the order its state machine
     * requires: camera and sources first, then the profile, then limits and size, then the output
     * file, then prepare.
     */
    fun startRecording() {
        if (!this::camera.isInitialized) {
            startPreviewDelayed()
            return
        }
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock()
        if (null == recorder) recorder = MediaRecorder()
        recorder!!.setCamera(camera)
        recorder!!.setPreviewDisplay(
            (findCachedView(ViewIds.camera_surface_view) as SurfaceView).holder.surface
        )
        recorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
        recorder!!.setVideoSource(MediaRecorder.VideoSource.DEFAULT)
        // If the 720p profile cannot be read on this device, the exception switches to
        // QUALITY_HIGH at 2.4 Mbps instead of 1.7 Mbps.
        try {
            recorder!!.setProfile(
                CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
            )
            recorder!!.setVideoEncodingBitRate(1700000)
        } catch (e: Exception) {
            recorder!!.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
            recorder!!.setVideoEncodingBitRate(2400000)
        }
        // Limits are 120000 ms (two minutes) and 150 MiB, which is 157286400 bytes.
        recorder!!.setMaxDuration(120000)
        recorder!!.setMaxFileSize(1024 * 1024 * 150.toLong())
        // The recording size is matched to the chosen preview size, not to the view; if no video
        // size is found, the profile's own size stays in effect.
        val videoSize = findBestSize(viewWidth, viewHeight, previewSizes)!!
        val recordSize = findBestSize(videoSize.width, videoSize.height, videoSizes)
        if (null != recordSize) {
            recorder!!.setVideoSize(recordSize.width, recordSize.height)
        }
        try {
            val orientation = computeOrientation()
            recorder!!.setOrientationHint(orientation[0])
        } catch (e: Exception) {
            e.message
        }
        // The file is named after the current time in milliseconds, and any file with that name is
        // deleted first.
        val timeStamp = System.currentTimeMillis().toString() + ".mp4"
        val decimalFormat = DecimalFormat("#.##")
        val outputPath = (MediaUtils.getAppFolder(activityOrThrow, false)?.path)
        try {
            File(outputPath, timeStamp).delete()
        } catch (e: Exception) {
            e.message
        }
        val outputUri = Uri.fromFile(File(outputPath, timeStamp))
        // The field keeps the path of the video for later use by the fragment.
        this@VideoCaptureFragment.outputPath = outputUri.path
        recorder!!.setOutputFile(this@VideoCaptureFragment.outputPath)
        // Exceptions from prepare are caught, so loading is still hidden afterwards.
        try {
            recorder!!.prepare()
        } catch (e: Exception) {
            e.message
        }
        hideLoading()
    }

    fun startPreview() {
        // Only the size list for the current mode is refreshed; the other list keeps its earlier
        // value.
        previewSizes = camera.parameters.supportedPreviewSizes
        if (isVideoMode) {
            videoSizes = camera.parameters.supportedVideoSizes
        } else {
            pictureSizes = camera.parameters.supportedPictureSizes
        }
        try {
            val orientation = computeOrientation()
            camera.setPreviewDisplay(
                (findCachedView(ViewIds.camera_surface_view) as SurfaceView).holder
            )
            camera.setDisplayOrientation(orientation[1])
            // Parameters are read once, changed, and written back as a whole at the assignment to
            // camera.parameters.
            val parameters = camera.parameters
            // Index 0 sets the rotation stored with captured pictures, while index 1 above rotates
            // only the on-screen preview.
            parameters.setRotation(orientation[0])
            val modes = camera.parameters.supportedFocusModes
            val continuousMode =
                if (isVideoMode) Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO else Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            // Continuous focus is only set on the back camera, and only when it reports that
            // continuous mode.
            if (null != modes && modes.contains(continuousMode) &&
                cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
            ) {
                parameters.focusMode = continuousMode
            }
            val videoSize =
                findBestSize(viewWidth, viewHeight, previewSizes)!!
            // The picture size is matched to the preview size so that both share the same aspect
            // ratio.
            parameters.setPreviewSize(videoSize.width, videoSize.height)
            if (!isVideoMode) {
                val pictureSize = findBestSize(
                    videoSize.width, videoSize.height, pictureSizes
                )!!
                parameters.setPictureSize(pictureSize.width, pictureSize.height)
            }
            camera.parameters = parameters
            adjustPreviewLayout(videoSize)
            camera.startPreview()
            if (isVideoMode) {
                startRecording()
            } else {
                hideLoading()
            }
        } catch (e: Exception) {
            // Any failure during setup is shown to the user in a dialog instead of being thrown.
            UiUtils.showMessageDialog(activityOrThrow, e.message ?: e.toString())
        }
    }

    /** Returns the output rotation at index 0 and the display orientation at index 1, in degrees. */
    fun computeOrientation(): IntArray {
        // Maps the display rotation to degrees and combines it with the sensor orientation.
        // Example: a back camera with sensor 90 at ROTATION_0 gives 90 for both values; a front
        // camera with sensor 270 at ROTATION_0 gives 270 for output and (360-270)%360 = 90 for
        // display.
        val deviceRotation =
            activityOrThrow.windowManager.defaultDisplay.rotation
        var degrees = 0
        val info = Camera.CameraInfo()
        when (deviceRotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> {}
        }
        Camera.getCameraInfo(cameraId, info)
        val orientation = mutableListOf(0, 0)
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation[1] = (info.orientation + degrees) % 360
            orientation[1] =
                (360 - orientation[1]) % 360 // compensate the mirror
            orientation[0] = (info.orientation + degrees) % 360
        } else {
            orientation[1] = (info.orientation - degrees + 360) % 360
            orientation[0] = (info.orientation - degrees + 360) % 360
        }
        return orientation.toIntArray()
    }

    /**
     * Scales the preview to fill viewHeight and shrinks it to fit when it is wider than viewWidth.
     * Example: view 1080x1920 with size 1280x960 makes no swap, rw = 1280/1920 = 0.667, w =
     * 960/0.667 = 1440 > 1080, so h = 1920/(1440/1080) = 1440 and the result is 1080x1440. If
     * either view dimension is 0, the raw camera size is applied.
     */
    fun adjustPreviewLayout(videoSize: Camera.Size) {
        var w = videoSize.width
        var h = videoSize.height
        if (viewHeight != 0 && viewWidth != 0) {
            // The swap runs when the view is landscape or the camera size is portrait. Example:
            // view 1920x1080 with size 1280x720 swaps to 720x1280, giving rw = 0.667 and w = 1920,
            // so the result is 1920x1080.
            if (viewHeight <= viewWidth || w <= h) {
                val temp = w
                w = h
                h = temp
            }
            val rw = w / viewHeight.toFloat()
            w = (h / rw).toInt()
            if (w > viewWidth) {
                h = (viewHeight / (w.toFloat() / viewWidth)).toInt()
                w = viewWidth
            } else h = viewHeight
        }
        val lp = (findCachedView(ViewIds.camera_surface_view) as SurfaceView).layoutParams as RelativeLayout.LayoutParams
        lp.width = w
        lp.height = h
        (findCachedView(ViewIds.camera_surface_view) as SurfaceView).layoutParams = lp
    }

    /**Lifecycle*/
    override fun onDestroy() {
        super.onDestroy()
        // Stops pending captureTask runs on mainHandler before the recorder and camera are
        // released.
        mainHandler.removeCallbacks(captureTask)
        recorder?.let {
            it.release()
            recorder = null
        }
        // If camera was never assigned, the lateinit access throws, and that exception is caught
        // here too.
        try {
            camera.stopPreview()
            camera.lock()
            camera.release()
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so that a recreated view is looked up again.
        clearViewCache()
    }

    override fun findCachedView(id: Int): View? {
        // getOrPut also recomputes when the stored value is null, so a view that was missing is
        // searched for again on the next call.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        } as View?
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**Custom View*/
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        (findCachedView(ViewIds.camera_btn_take) as ImageButton).setOnClickListener(
            MultiClickListener(
                2,
                this
            )
        )
        (findCachedView(ViewIds.camera_btn_switch) as ImageButton?)?.setOnClickListener(
            HomeClickListener(
                1,
                this
            )
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).setText(R.string.title_camera)
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_close)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_forward)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera
    }

    /*** Photo Callback*/
    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        // Any failure while writing the file or starting the preview activity is only logged; the
        // camera restart below still happens.
        try {
            val timeStamp = System.currentTimeMillis().toString() + ".jpg"
            val decimalFormat = DecimalFormat("#.##")
            val outputPath = MediaUtils.getAppFolder(activityOrThrow, false)?.path
            try {
                File(outputPath, timeStamp).delete()
            } catch (e: Exception) {
                e.message
            }
            val outputUri = Uri.fromFile(File(outputPath, timeStamp))
            // The raw JPEG bytes are written unchanged into a file named after the current time in
            // milliseconds.
            val fos = FileOutputStream(outputUri.path)
            fos.write(data)
            fos.close()
            val entity = MediaEntity().apply {
                mediaType = "image"
                this.data = outputUri.path
                thumbnail = outputUri.path
            }
            val activity = activityOrThrow
            val intent = Intent(activity, PreviewActivity::class.java)
            intent.putExtra("intent_preview_media", entity)
            intent.putExtra("intent_preview_is_local", true)
            intent.putExtra("intent_preview_has_button", true)
            activity.startActivityForResult(intent, 108)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Taking a picture stops the preview, so the camera is released and set up again after a
        // short delay.
        releaseCamera()
        startPreviewDelayed()
    }
}
