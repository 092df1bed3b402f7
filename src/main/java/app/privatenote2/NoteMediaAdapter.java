/*
 * RecyclerView adapter that shows thumbnails for a note's media URLs. The constructor passes the
 * whole mediaUrl string and a comma separator to m_2.d0 and copies the result into an ArrayList
 * for the item list. Each bind asks UiUtils.getMediaType about the URL and shows the play button
 * only for "video". A video URL matching one of the two host strings goes through an i_2.L chain
 * whose arguments pair each video extension with ".jpg"; any other video URL becomes an empty
 * string. The URL is then passed through UiUtils.buildImageUrl and loaded into the thumbnail with
 * Glide.
 */
package app.privatenote2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.RectangleImageView;

import cn.i_2;
import cn.m_2;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.evacuation.ClickHandler;
import app.resources2.ViewIds;

import report.ReportUtils;

public final class NoteMediaAdapter extends BaseListAdapter {
    public final String mediaUrl;

    public NoteMediaAdapter(Context context, String mediaUrl) {
        super();
        this.mediaUrl = mediaUrl;
        this.ctx = context;
        // The comma is the only separator passed, so the number of items follows from the commas
        // in mediaUrl.
        List<String> list = m_2.d0(mediaUrl, new String[]{","});
        ArrayList arrayList = new ArrayList(list);
        this.setItems(arrayList);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Object item = this.items.get(i);
        String mediaUrl = (String) item;
        String mediaType = UiUtils.getMediaType(mediaUrl);
        if ("video".equals(mediaType)) {
            holder.playButton.setVisibility(View.VISIBLE);
            // This stays empty for a video from any other host, and that empty string is what goes
            // on to buildImageUrl.
            String encoded = "";
            if (m_2.O(mediaUrl, "res.cloudinary.com", false) || m_2.O(mediaUrl, "media.provider.example", false)) {
                String remove1 = i_2.L(mediaUrl, ".mp4", ".jpg");
                String remove2 = i_2.L(remove1, ".3gpp", ".jpg");
                String remove3 = i_2.L(remove2, ".3gp", ".jpg");
                String remove4 = i_2.L(remove3, ".mov", ".jpg");
                encoded = remove4;
            }
            mediaUrl = encoded;
        } else {
            // Every non-video item hides the play button again, since a recycled holder may still
            // show it from an earlier video.
            holder.playButton.setVisibility(View.GONE);
        }
        Context context = this.getContext();
        ImageView imageView = holder.thumbView;
        String url = UiUtils.buildImageUrl(1, mediaUrl);
        RequestOptions builder = new RequestOptions();
        // The ObjectKey signature adds the final URL to Glide's cache key, so each distinct URL
        // gets its own cached image.
        builder.signature(new ObjectKey(url));
        UiUtils.loadWithGlide(context, imageView, url, builder, null);
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int i) {
        View inflated = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_note_media, recyclerView, false);
        return new MediaViewHolder(inflated);
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final RectangleImageView thumbView;
        public final ImageView playButton;

        public MediaViewHolder(View view) {
            super(view);
            RectangleImageView thumbView = view.findViewById(ViewIds.item_note_media_imv_thumb);
            this.thumbView = thumbView;
            ImageView playButton = view.findViewById(ViewIds.item_note_media_btn_play);
            this.playButton = playButton;
            // The thumbnail click listener is set once per holder and gets both this adapter and
            // the holder.
            this.thumbView.setOnClickListener(new ClickHandler(3, NoteMediaAdapter.this, this));
        }
    }
}
