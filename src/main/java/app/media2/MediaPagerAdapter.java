/*
 * Builds each page in code when the pager asks for it and removes it when the pager discards it,
 * using the page view itself as the pager's key object. The picture, play mark and hint start
 * empty or hidden and are handed to MediaViewBinder with the page's address. A gesture detector on
 * the picture turns touches into the taps reported to the listener.
 */
package app.media2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.analytics.MediaViewBinder;
import app.media.gesture.ThumbGestureTouchListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.thumbmediaview.CustomGridMediaView;
import listener.MediaClickListener;

/**
 * One page per media address of a post: its picture (a still for videos and PDFs, with a play
 * mark and hint). A tap reports onItemClick with the page's position, a double tap onDoubleTap.
 */
public final class MediaPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] images;
    private final MediaClickListener listener;

    public MediaPagerAdapter(Context context, String[] images, MediaClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns each page as its own key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView picture = new ImageView(context);
        page.addView(picture, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        // Hidden by default; setMediaView receives both this view and the hint and is left to show
        // them.
        play.setVisibility(View.GONE);
        page.addView(play, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        CustomClickTextView hint = new CustomClickTextView(context);
        hint.setVisibility(View.GONE);
        page.addView(hint, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        // A single page can use the full width; several share the size of a thumbnail.
        MediaViewBinder.setMediaView(context, images[position], images.length > 1 ? 1 : 2,
                R.drawable.imv_placeholder_square, picture, play, hint);

        // The listener gets the page's position as it was when the page was built.
        GestureDetector detector = new GestureDetector(context, new CustomGridMediaView.CellTapListener(picture, position, listener));
        // The empty click listener marks the picture clickable, so it takes part in touch handling
        // alongside the touch listener.
        picture.setOnClickListener(v -> { });
        picture.setOnTouchListener(new ThumbGestureTouchListener(detector));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page made in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
