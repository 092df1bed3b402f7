/*
 * Click listener with two behaviours chosen by kind. Kind 0 reads the media entity at the holder's
 * current adapter position and opens its URL, with its post, through the navigator. Any other kind
 * returns the single media entity to the calling screen as a one-item list and finishes the
 * preview activity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import java.util.ArrayList;

import app.config.NavigatorHolder.Navigator;

public final class MediaClickListener implements View.OnClickListener {
    // Kind 0: target is the MediaAdapter and extra its holder.
    // Otherwise: target is the media and extra the PreviewActivity that returns it.
    final public Object target;

    final public Object extra;
    final public int kind;

    @Override
    public void onClick(final View view) {
        if (this.kind == 0) {
            final MediaAdapter adapter = (MediaAdapter)this.target;
            final MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder)this.extra;
            // The position is read at click time rather than at bind time, so a row that has moved
            // since binding still opens the item it now shows.
            final Object obj = adapter.items.get(holder.getAdapterPosition());
            final MediaEntity mediaEntity = (MediaEntity)obj;
            Navigator.openPdfOrWebUrl(adapter.activity, mediaEntity.getUrl(), mediaEntity.getPost());
        } else {
            final MediaEntity mediaEntity2 = (MediaEntity)this.target;
            final PreviewActivity previewActivity = (PreviewActivity) this.extra;
            final ArrayList<MediaEntity> list = new ArrayList<MediaEntity>();
            list.add(mediaEntity2);
            final Intent intent = new Intent();
            // The list is put in as a serializable extra under the intent_injury_media key.
            intent.putExtra("intent_injury_media", list);
            // -1 is Activity.RESULT_OK, so the caller receives a successful result carrying the
            // intent.
            previewActivity.setResult(-1, intent);
            previewActivity.finish();
        }
    }

    public MediaClickListener(final int i, final Object target, final Object extra) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }
}
