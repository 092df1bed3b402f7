/*
 * Deferred task that reports a post view. When run, it checks that the captured position is still
 * the first visible item. For a media entry whose type is set and is not Advertisement, it sends
 * the post id and tracks through ApiCalls.
 */
package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import au.com.dortelio.entity.MediaEntity;

import app.config.ApiCalls;
import kotlin.jvm.internal.Intrinsics;

public final class TrackVisibleRunnable implements Runnable {
    public final int position;
    public final HomeFragment owner;
    public final LinearLayoutManager manager;

    @Override
    public void run() {
        HomeFragment owner = this.owner;
        // Only track the post if it is still the one at the visible position
        if (position == manager.findFirstVisibleItemPosition()) {
            // The bounds check covers a list that shrank after the position was captured.
            if (position < owner.mItems.size()) {
                MediaEntity media = (MediaEntity)owner.mItems.get(position);
                if (media.getMediaType() != null && !Intrinsics.areEqual(media.getMediaType(), "Advertisement")) {
                    ApiCalls.sendPostNotification(media.getId(), media.getTracks());
                }
            }
        }
    }

    public TrackVisibleRunnable(int i, LinearLayoutManager linearLayoutManager, HomeFragment homeFragment) {
        position = i;
        manager = linearLayoutManager;
        owner = homeFragment;
    }
}
