/*
 * Shows a statement page, built from three stored preference values, in a web view, or in a PDF
 * view when the address ends in .pdf. initData configures the web view, wires the print and filter
 * clicks, builds the page address and hands it to loadUrl2. The loading indicator that loadUrl2
 * starts is cleared by the web view client once a page finishes. Views are found once through
 * findCachedView and then reused from a map. Back presses walk the web view's history before
 * leaving the activity.
 */
package au.com.dortelio.ui.melnonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import app.attendance.ActionClickListener2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.childdocument2.ViewClickListener;

import java.util.Arrays;
import java.util.LinkedHashMap;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.melnonex.PdfLoadTask;

public final class MelnoNexActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    /**
     * Maps a boxed view id to the View found for it; findCachedView fills it lazily, and nothing
     * in this class clears it.
     */
    public final LinkedHashMap viewCache107 = new LinkedHashMap<>();

    /**
     * Stored before the superclass call, so it holds the context as early as the activity receives
     * one.
     */
    public Context baseContext;

    /**
     * Clears the loading indicator started in loadUrl2 each time a web view page finishes,
     * including pages the user reaches later.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final void onPageFinished(WebView view, String url) {
            hideLoading();
        }
    };

    public MelnoNexActivity() {
        super();
    }

    /**
     * The settings are applied before loadUrl2 at the end, so the first page load already uses
     * them. Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the web view draws without hardware
     * acceleration.
     */
    @Override
    @SuppressLint({
            "SetJavaScriptEnabled"
    })
    public final void initData(Bundle bundle) {
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).getSettings().setLoadWithOverviewMode(true);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).getSettings().setUseWideViewPort(true);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).getSettings().setSupportZoom(true);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).setWebViewClient(this.webViewClient);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).setWebChromeClient(new WebChromeClient());
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).setLayerType(1, null);
        ((FloatingActionButton) findCachedView(ViewIds.statement_invoices_btn_print)).setOnClickListener(new ActionClickListener2(5, this));
        // Each of the three query values falls back to an empty string when the preferences object
        // is null, so the format never inserts the word null. For example, with no stored user id
        // the pId parameter is left empty.
        Object[] objArr = new Object[3];
        SharedPreferences preferences = AppPrefs.preferences;
        String string;
        if (preferences != null) {
            string = preferences.getString("pref_centre_id", "");
        } else {
            string = null;
        }
        objArr[0] = string == null ? "" : string;
        SharedPreferences preferences2 = AppPrefs.preferences;
        String string2;
        if (preferences2 != null) {
            string2 = preferences2.getString("pref_user_id", "");
        } else {
            string2 = null;
        }
        objArr[1] = string2 == null ? "" : string2;
        SharedPreferences preferences3 = AppPrefs.preferences;
        String string3 = null;
        if (preferences3 != null) {
            string3 = preferences3.getString("pref_user_tkn", "");
        }
        objArr[2] = string3 != null ? string3 : "";
        // Fills the three %s slots in order: centre id, user id, token. Arrays.copyOf only passes
        // those same three values as the varargs array.
        String format2 = String.format("https://www.portal.example/app/statements.aspx?cId=%s&pId=%s&tkn=%s", Arrays.copyOf(objArr, 3));
        loadUrl2(format2);
    }

    // PDFs are shown in the PDF view, anything else in the web view
    public final void loadUrl2(String str) {
        // Loading starts on both paths; on the web path webViewClient ends it.
        showLoading();
        // A plain suffix test on the whole string: a.pdf goes to the PDF view, but a.pdf?x=1 goes
        // to the web view.
        if (str.endsWith(".pdf")) {
            ((PDFView) findCachedView(ViewIds.statement_invoices_view_pdf)).setVisibility(View.VISIBLE);
            ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).setVisibility(View.GONE);
            // PdfLoadTask gets the URL and this activity and runs on a new thread. The return
            // keeps the web view from loading the same URL.
            new Thread(new PdfLoadTask(str, this)).start();
            return;
        }
        ((PDFView) findCachedView(ViewIds.statement_invoices_view_pdf)).setVisibility(View.GONE);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).setVisibility(View.VISIBLE);
        ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).loadUrl(str);
    }

    /**
     * Checks viewCache107 first and calls findViewById only on a miss. A missing view returns null
     * and is not cached, so the next call searches again.
     */
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache107;
        View child = (View) map.get(id);
        if (child == null) {
            child = findViewById(id);
            if (child != null) {
                map.put(id, child);
            } else {
                child = null;
            }
        }
        return child;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_statement_invoices;
    }

    /**
     * INVISIBLE hides the right button but keeps its space in the toolbar layout.
     */
    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((RelativeLayout) findCachedView(ViewIds.statement_invoices_ll_filter)).setOnClickListener(new ViewClickListener(5, this));
    }

    @Override
    public final void attachBaseContext(Context context) {
        this.baseContext = context;
        super.attachBaseContext(context);
    }

    /**
     * The web view's history decides first, even while the PDF view is showing and the web view is
     * hidden. Only when it cannot go back does the activity handle the press.
     */
    @Override
    public final void onBackPressed() {
        if (((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).canGoBack()) {
            ((WebView) findCachedView(ViewIds.statement_invoices_view_wv)).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
