/*
 * Runnable with two jobs chosen by kind: kind 0 loads a PDF, and any other kind refreshes the
 * roster page. The PDF branch opens the URL's stream on whatever thread runs it. It must therefore
 * stay off the main thread, where Android rejects network access. The roster branch stores the
 * week's rosters on the activity and refills only the page currently shown, through
 * RosterPageRefresher.
 */
package app.ui.tasks;

import androidx.viewpager.widget.ViewPager;

import app.resources2.ViewIds;
import app.roster.RosterPageRefresher;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.roster.RosterActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Work handed to another thread or posted to the UI; kind picks the branch and the two objects must
 * be of the types that branch casts to.
 * <ul>
 * <li>0: a PDF URL and the WebViewActivity showing it. Runs off the main thread: the document is
 * streamed into the activity's PDF view, which hides the loading indicator once loaded.</li>
 * <li>1: a week's rosters and the RosterActivity. Posted after the pager got its new adapter: the
 * rosters are kept on the activity and the page being viewed is filled.</li>
 * </ul>
 */
public final class UiDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiDispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String url = (String) first;
                WebViewActivity activity = (WebViewActivity) second;
                InputStream stream;
                try {
                    // Any failure, whether a malformed URL or a network error, is caught below.
                    stream = new URL(url).openStream();
                } catch (Exception e) {
                    // An unreachable document shows nothing; the loading indicator is dropped.
                    activity.runOnUiThread(activity::hideLoading);
                    return;
                }
                // The open stream is handed to the PDF view, and this branch does not close it.
                PDFView.a_2 configurator = ((PDFView) activity.findCachedView(ViewIds.web_view_pdf)).l(stream);
                configurator.b = activity::hideLoading;
                configurator.a();
                return;
            }
            default: {
                // The cast is unchecked, so a list of other element types fails only when its
                // elements are read.
                List<RosterEntity> rosters = (List<RosterEntity>) first;
                RosterActivity activity = (RosterActivity) second;
                // When the activity is finishing or the week is empty, the activity's previous
                // rosters are kept untouched.
                if (activity.isFinishing() || rosters == null || rosters.isEmpty()) {
                    return;
                }
                activity.rosters = rosters;
                // Example: with 7 rosters and page 2 in view, only page 2 is refilled. A page
                // index of 7 or more refreshes nothing.
                int page = ((ViewPager) activity.findCachedView(ViewIds.roster_viewpager)).getCurrentItem();
                if (page >= 0 && page < rosters.size()) {
                    new RosterPageRefresher(activity, page).run();
                }
            }
        }
    }
}
