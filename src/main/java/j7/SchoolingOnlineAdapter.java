/*
 * Binds a list of YoutubeFeed entries to thumbnail rows built in code rather than inflated. Each
 * row is a bare ImageView held by VideoViewHolder, and taps are routed back to
 * SchoolingOnlineActivity.onItemClick. The list is used as given, not copied, so changes to it
 * show only after the adapter is notified.
 */
package j7;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.YoutubeFeed;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;

/**
 * One row per video: its thumbnail; a tap goes to the activity as an item click with the feed.
 */
public final class SchoolingOnlineAdapter extends RecyclerView.Adapter<SchoolingOnlineAdapter.VideoViewHolder> {
    public final SchoolingOnlineActivity activity;
    public final List<YoutubeFeed> feeds;

    public SchoolingOnlineAdapter(SchoolingOnlineActivity activity, List<YoutubeFeed> feeds) {
        this.activity = activity;
        this.feeds = feeds;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A row is just the thumbnail, full width and 180dp high.
        ImageView thumbnail = new ImageView(parent.getContext());
        // Converts 180dp to pixels; for example, it gives 360 px at density 2.0.
        int height = Math.round(180 * parent.getResources().getDisplayMetrics().density);
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new VideoViewHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        YoutubeFeed feed = feeds.get(position);
        // Glide shows the placeholder until the thumbnail built from the video id has loaded.
        Glide.with(activity)
                .load("https://img.youtube.com/vi/" + feed.getVideoId() + "/hqdefault.jpg")
                .placeholder(R.drawable.imv_placeholder_square)
                .into(holder.thumbnail);
        // The listener is set on every bind because holders are reused. The position is read when
        // the tap happens, while feed is the entry bound here.
        holder.itemView.setOnClickListener(v -> activity.onItemClick(holder.getAdapterPosition(), v, feed));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return feeds == null ? 0 : feeds.size();
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes an ImageView.
            thumbnail = (ImageView) itemView;
        }
    }
}
