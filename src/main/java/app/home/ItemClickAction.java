/*
 * Reads the clicked row's entry at click time and hands its url to whatever app handles an
 * ACTION_VIEW intent. Any kind but 0, and any missing position, entry or url, ends the click
 * silently.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;

/**
 * A click on a row of the timeline list. Kind 0 is the picture of an image advertisement: its
 * link (the entry's url) opens in the browser; an advertisement without a link does nothing.
 */
public final class ItemClickAction implements View.OnClickListener {
    public final int kind;
    public final MediaAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickAction(int kind, MediaAdapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives -1 for a row being removed, and the list may have shrunk since
        // binding, so both bounds are checked before get.
        if (kind != 0 || position < 0 || position >= adapter.items.size()) {
            return;
        }
        MediaEntity item = adapter.items.get(position);
        String url = item.getUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // Uri.parse does not validate the text, so a malformed url reaches the system as it
            // is; only a missing handler is caught.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the click does nothing.
        }
    }
}
