/*
 * Shows a PDF whose URL and title arrive as intent extras, and lets the user download it or open
 * it in a browser. initData shows the loading indicator and starts a TaskRunnable for FIRST_PAGE
 * on a new thread. The right toolbar button and a granted permission result both lead to
 * downloadPdf, which shows the loading indicator again and subscribes an observer to a chain built
 * around an ExportTask.
 */
package au.com.dortelio.ui.timelinepdf

import am.h_2
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import fm.f_2
import kotlinx.android.synthetic.main.activity_pdf_view.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.config.NavigatorHolder
import app.ui.handlers.SwitchedCallback
import timeline.export.TaskRunnable
import timeline.export.ExportTask
import yl.g_2

class TimelinePdfViewActivity : BaseActivity() {

    var webUrl = ""

    override fun getLayoutResId() = R.layout.activity_pdf_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(bundle: Bundle?) {
        // The extra must be present, because a null value fails the cast to the non-null String
        // type and throws.
        webUrl = intent.getStringExtra("intent_web_url") as String

        showLoading()
        val runner = TaskRunnable(this, FIRST_PAGE)
        Thread(runner).start()

        toolbar_btn_right.setOnClickListener {
            downloadPdf()
        }
        pdf_view_btn_open_browser.setOnClickListener {
            // The PDF address is appended unencoded as the url parameter of the Google Drive
            // viewer link, so the browser renders it through that viewer.
            NavigatorHolder.Navigator.openPdfOrWebUrl(this, "https://drive.google.com/viewerng/viewer?embedded=true&url=$webUrl", "")
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_download)

        val webTitle = intent.getStringExtra("intent_web_title")
        toolbar_txt_title.text = webTitle
    }

    fun downloadPdf() {
        showLoading()
        val single = h_2(ExportTask(FIRST_PAGE, this))
            .h(rl.b_2.a())
            .j(jm.a_2.a)
        // The same observer is handed to the export chain and then to a new f_2 instance.
        val observer = g_2<Any?>(SwitchedCallback(5, this), xl.a_2.e)
        single.a(observer)
        f_2<Any?>().a(observer)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty results array leaves the download untouched. find returns the first result that
        // is not granted, so null means every permission was granted; for example, [GRANTED,
        // DENIED] yields DENIED and skips the download. The request code is not checked.
        if (grantResults.isNotEmpty()) {
            val permissionsGranted = grantResults.toCollection(ArrayList())
                .find { it != PackageManager.PERMISSION_GRANTED }

            if (permissionsGranted == null)
                downloadPdf()
        }
    }

    companion object {
        const val FIRST_PAGE = 0
    }
}
