/*
 * Shows either a web page or a PDF. The address, title and options arrive as intent extras. The
 * toolbar's left icon and its right feedback button depend on those extras and on the stored user
 * type. initData reads the extras once and chooses a viewer: addresses ending in .pdf go to the
 * PDF view, which is loaded on a background thread through UiDispatchTask, and all others go to a
 * configured WebView. A loading indicator is shown before either load, and for web pages
 * pageClient hides it when the page finishes.
 */
package au.com.dortelio.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.ui.tasks.ClickTask;
import app.ui.tasks.UiDispatchTask;

import text.KotlinStringReplacer;

public final class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE2;
    public String customProgram;
    public boolean hasMenu;
    public Context baseContext;
    public final WebViewClient pageClient;
    /**
     * Maps view ids to views already found, so that repeated findCachedView calls for the same id
     * skip findViewById.
     */
    public final LinkedHashMap viewCache17;

    static {
        DEFAULT_VALUE2 = 0;
    }

    public WebViewActivity() {
        this.viewCache17 = new LinkedHashMap();
        // Attached to the WebView only in the non-PDF branch of initData, so this hideLoading runs
        // only for web pages, after each finished page load, including later navigations.
        this.pageClient = new WebViewClient() {
            @Override
            public final void onPageFinished(final WebView view, final String url) {
                WebViewActivity.this.hideLoading();
            }
        };
    }

    @Override
    public View findCachedView(final int i) {
        LinkedHashMap cache;
        View found;
        View view;
        // Checks the cache first and falls back to findViewById on a miss. A null result is never
        // stored, so an id absent from the layout is searched again on every call and returns null
        // each time.
        if ((view = (View)(cache = this.viewCache17).get(i)) == null && (found = this.findViewById(i)) != null) {
            found = (View)cache.put((Object)i, (Object)(view = found));
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @SuppressLint({ "SetJavaScriptEnabled" })
    @Override
    public void initData(final Bundle bundle) {
        final String webUrl = this.getIntent().getStringExtra("intent_web_url");
        final String webTitle = this.getIntent().getStringExtra("intent_web_title");
        final boolean showPrint = this.getIntent().getBooleanExtra("intent_web_print", false);
        // hasMenu also picks the left toolbar icon below: the menu icon when true, the back arrow
        // otherwise.
        this.hasMenu = this.getIntent().getBooleanExtra("intent_have_menu", false);
        this.customProgram = this.getIntent().getStringExtra("intent_web_custom_program");
        ((CustomTextView)this.findCachedView(ViewIds.toolbar_txt_title)).setText((CharSequence)webTitle);
        ((AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(this.hasMenu ? R.drawable.ic_action_menu : R.drawable.ic_action_back);
        final SharedPreferences preferences = AppPrefs.preferences;
        String storedType;
        if (preferences == null) {
            storedType = null;
        }
        else {
            storedType = preferences.getString("pref_user_type", "");
        }
        // A missing preferences store and a missing stored value both become the empty string,
        // which the feedback check below treats the same as the parent type.
        final String userType = storedType == null ? "" : storedType;
        final String customProgram = this.customProgram;
        // Feedback is offered to parents (or an unknown user type) when a program is attached.
        if ((userType.length() == 0 || KotlinStringReplacer.equals(userType, "parent", true)) && customProgram != null && customProgram.length() != 0) {
            ((AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_feedback);
        }
        else {
            ((AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.GONE);
        }
        // An absent or empty URL loads nothing, skips showLoading and leaves the print button as
        // the layout defines it.
        if (webUrl != null && webUrl.length() != 0) {
            this.showLoading();
            // The match is case-sensitive and on the end of the whole string, so an address such
            // as doc.PDF, or one with a query after .pdf, goes to the WebView.
            if (webUrl.endsWith(".pdf")) {
                ((PDFView)this.findCachedView(ViewIds.web_view_pdf)).setVisibility(View.VISIBLE);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).setVisibility(View.GONE);
                // pageClient is not attached in this branch, so its onPageFinished never hides the
                // loading indicator for PDFs.
                new Thread(new UiDispatchTask(0, (Object)webUrl, (Object)this)).start();
            }
            else {
                ((PDFView)this.findCachedView(ViewIds.web_view_pdf)).setVisibility(View.GONE);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).setVisibility(View.VISIBLE);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).getSettings().setDomStorageEnabled(true);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).getSettings().setJavaScriptEnabled(true);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).getSettings().setLoadWithOverviewMode(true);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).getSettings().setUseWideViewPort(true);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).getSettings().setSupportZoom(true);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).setWebViewClient(this.pageClient);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).setWebChromeClient((WebChromeClient)new WebChromeClient());
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).setLayerType(1, null);
                ((WebView)this.findCachedView(ViewIds.web_view_wv)).loadUrl(webUrl);
            }
            // The print button is wired only when a URL was given, and its click task receives the
            // page title.
            if (showPrint) {
                ((FloatingActionButton)this.findCachedView(ViewIds.web_btn_print)).setVisibility(View.VISIBLE);
                ((FloatingActionButton)this.findCachedView(ViewIds.web_btn_print)).setOnClickListener((View.OnClickListener)new ClickTask(0, (Object)this, (Object)webTitle));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and only when there is none does the
        // activity close. In PDF mode the hidden WebView has loaded nothing, so back closes the
        // activity at once.
        if (((WebView)this.findCachedView(ViewIds.web_view_wv)).canGoBack()) {
            ((WebView)this.findCachedView(ViewIds.web_view_wv)).goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRightButtonClick() {
        // Sends the program id read in initData. initData hides this button unless that id is
        // non-empty and the user type is empty or parent.
        final Intent intent = new Intent(this, (Class)FeedbackActivity.class);
        intent.putExtra("intent_curriculum_program_id", this.customProgram);
        this.startActivity(intent);
    }

    @Override
    public void attachBaseContext(final Context baseContext) {
        this.baseContext = baseContext;
        super.attachBaseContext(baseContext);
    }

    @Override
    public void hideKeyboardAndFinish() {
        this.finish();
    }
}
