/*
 * Hands each native ad to at most one newsfeed row and touches nothing else in the fragment. It
 * reads the fragment's mAdapter and that adapter's items, and refreshes only the row it changes.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import app.home.HomeFragment;
import app.home.MediaAdapter;
import au.com.dortelio.entity.MediaEntity;

/**
 * Receives the native ad loaded for the newsfeed and puts it into the first advertisement post
 * that has no image and no ad yet, so that row binds as a native ad.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment fragment;

    public NativeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The screen may be gone by the time the ad arrives.
        if (!fragment.isAdded()) {
            return;
        }
        MediaAdapter adapter = fragment.mAdapter;
        List<MediaEntity> items = adapter != null ? adapter.items : null;
        // With no adapter or no items the ad is dropped; it is not kept for later.
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MediaEntity item = items.get(i);
            // Comparing from the literal side makes a null media type simply fail the test. A
            // filled slot is skipped, so each new ad lands in a different slot.
            if ("Advertisement".equals(item.getMediaType())
                    && (item.getMediaUrl() == null || item.getMediaUrl().isEmpty())
                    && item.getNativeAds() == null) {
                item.setNativeAds(nativeAd);
                // Only the changed row is rebound. If no slot fits, the loop ends and the ad goes
                // unused.
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
