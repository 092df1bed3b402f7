/*
 * Shows a PDF screen whose title and download details come from intent extras. When the screen
 * opens, a loading indicator appears and a TaskRunnable starts on a worker thread with this
 * activity as its listener. When that work reports back through onDialogDone, the indicator is
 * hidden. Tapping the right toolbar button hands the PDF URL to the system DownloadManager, which
 * saves it under a name built from the centre name and the download id.
 */
package au.com.dortelio.ui.viewpdf

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomTextView
import dialog.DialogCloseListener
import login.pin.TaskRunnable
import prefs.AppPrefs

/**
 * The download runs from onRightButtonClick, so opening this screen starts a download of the PDF at
 * "payslip_view_pdf_url" into the public Downloads folder.
 */
class ViewPdfUrlActivity : BaseActivity(), DialogCloseListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_view_pdf
    }

    /**
     * The TaskRunnable is given this activity, which as a DialogCloseListener is called back
     * through onDialogDone.
     */
    override fun initData(bundle: Bundle?) {
        showLoading()
        // Loading stays visible until onDialogDone calls hideLoading; it is shown before the worker
        // thread starts so it covers that thread's whole run.
        Thread(TaskRunnable(2, this)).start()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val btnLeft = findViewById<AppCompatImageButton>(R.id.toolbar_btn_left)
        btnLeft.setImageResource(R.drawable.ic_action_back)
        val btnRight = findViewById<AppCompatImageButton>(R.id.toolbar_btn_right)
        btnRight.setImageResource(R.drawable.ic_action_download)
        val title = findViewById<CustomTextView>(R.id.toolbar_txt_title)
        // A missing or empty title extra falls back to the generic pdf string.
        title.text =
            intent?.getStringExtra("payslip_view_pdf_title").takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.pdf)
    }

    override fun onRightButtonClick() {
        showMessageRes(R.string.exo_download_downloading)
        val pdfUrl = intent?.getStringExtra("payslip_view_pdf_url")
        // When no id extra is present, DEFAULT_FLAG is used, so the name ends in "_0".
        val downloadId = intent?.getIntExtra("payslip_download_id", DEFAULT_FLAG)
        // For example, a centre name of Sunny and an id of 42 give "Sunny_42", saved as
        // "Sunny_42.pdf". A missing centre name gives "_42".
        val outputFileName =
            (AppPrefs.preferences?.getString("pref_centre_name", "") ?: "") + '_' + downloadId
        val request = DownloadManager.Request(Uri.parse(pdfUrl))
        request.setTitle(outputFileName);
        // The system notification stays visible during the download and remains after it
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, outputFileName + ".pdf"
        );
        val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // The download runs in the system service, so it goes on even after this screen is closed.
        manager.enqueue(request);
    }

    override fun onDialogDone() {
        hideLoading()
    }

    companion object {
        /**
         * The id used in the file name when the intent carries no payslip_download_id.
         */
        const val DEFAULT_FLAG = 0
    }
}
