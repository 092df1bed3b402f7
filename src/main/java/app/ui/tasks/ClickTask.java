/*
 * One click listener class reused for two jobs, with kind choosing the branch. Any kind other than
 * 0 takes the media branch. The print branch asks the web view for a print adapter of its current
 * page and hands it to the print service with default attributes. The media branch reads the
 * holder's position when the click happens and passes the matching adapter item to the adapter's
 * listener.
 */
package app.ui.tasks;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import app.qip.QipMediaAdapter;
import app.resources2.ViewIds;

import au.com.dortelio.ui.browser.WebViewActivity;

import listener.OnItemClickListener;

/**
 * Click listener shared by a few screens; kind picks the branch and the two objects must be of
 * the types that branch casts to.
 * <ul>
 * <li>0: the WebViewActivity and the page title: prints the page shown in its web view, the
 * title naming the print job.</li>
 * <li>1: a QipMediaAdapter and the row's holder: tells the adapter's listener which media was
 * tapped, by the row's position at click time.</li>
 * </ul>
 */
public final class ClickTask implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WebViewActivity activity = (WebViewActivity) first;
                // A null title becomes an empty string, used both as the document name and as the
                // print job name. A non-String value fails the cast.
                String title = second == null ? "" : (String) second;
                // Falls back to the activity itself when baseContext is null.
                Context context = activity.baseContext != null ? activity.baseContext : activity;
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                WebView webView = (WebView) activity.findCachedView(ViewIds.web_view_wv);
                PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(title);
                // Without a print service, the click prints nothing.
                if (printManager != null) {
                    printManager.print(title, printAdapter, new PrintAttributes.Builder().build());
                }
                return;
            }
            default: {
                QipMediaAdapter adapter = (QipMediaAdapter) first;
                QipMediaAdapter.MediaViewHolder holder = (QipMediaAdapter.MediaViewHolder) second;
                int position = holder.getAdapterPosition();
                OnItemClickListener listener = adapter.listener;
                // Clicks while the row has no position (during removal) are ignored.
                if (position >= 0 && listener != null) {
                    // The listener receives the flat position, the clicked view and the item read
                    // from the adapter's items at that position.
                    listener.onItemClick(position, view, adapter.items.get(position));
                }
            }
        }
    }
}
