/*
 * Fills a thumbnail view, a play button and a click-to-play label from one media URL, choosing the
 * layout by UiUtils.getMediaType and loading the final image with Glide. The same singleton also
 * acts as ValueSupplier, BoundsAdjuster, Filter2 and DexLoader, and those methods share no state
 * with setMediaView.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.widget.ImageView;
import android.view.View;

import app.config.UiUtils;
import app.config.YoutubeUtils;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import oblanex.DexLoader;
import app.filter.Filter2;
import com.bumptech.glide.request.RequestOptions;
import events.FilterEvent;
import layouts.ItemBounds;
import app.transition.ReflectionUtils;
import rows.BoundsAdjuster;
import ui.KotlinIntrinsics;
import com.bumptech.glide.signature.ObjectKey;
import text.KotlinStringReplacer;
import text.StringUtils;

import com.google.android.gms.internal.measurement.ab_2;
import com.google.android.gms.internal.measurement.bb_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MediaViewBinder implements ValueSupplier, BoundsAdjuster, Filter2, DexLoader {
    public static final MediaViewBinder INSTANCE = new MediaViewBinder();

    /**
     * Audio, and video on an unlisted host, return before any image load and keep the resource
     * image they set. Every other type rewrites mediaUrl into the image URL loaded at the end.
     */
    public static void setMediaView(Context ctx, String mediaUrl, int width, int errorResId, ImageView pictureView, ImageView btnPlay, CustomClickTextView tvClickToPlay) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        KotlinIntrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        KotlinIntrinsics.checkNotNullParameter(pictureView, "pictureView");
        KotlinIntrinsics.checkNotNullParameter(btnPlay, "btnPlay");
        KotlinIntrinsics.checkNotNullParameter(tvClickToPlay, "tvClickToPlay");
        if (KotlinIntrinsics.areEqual(UiUtils.getMediaType(mediaUrl), "video")) {
            Log.d("setMediaView: ", UiUtils.getMediaType(mediaUrl) + " ___ " + mediaUrl);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.btn_media_play);
            btnPlay.setImageResource(R.drawable.ic_gallery_play);
            // On these hosts the thumbnail is found by swapping the video extension for .jpg, so
            // clip.mov becomes clip.jpg. .3gpp is replaced before .3gp because the shorter name is
            // its prefix and would turn clip.3gpp into clip.jpgp.
            if (StringUtils.contains(mediaUrl, "res.cloudinary.com", false) || StringUtils.contains(mediaUrl, "assets.vendor-cdn.example", false) || UiUtils.isGoogleStorageUrl(mediaUrl)) {
                String processedUrl = KotlinStringReplacer.replace(KotlinStringReplacer.replace(KotlinStringReplacer.replace(KotlinStringReplacer.replace(mediaUrl, ".mp4", ".jpg"), ".3gpp", ".jpg"), ".3gp", ".jpg"), ".mov", ".jpg");
                tvClickToPlay.setVisibility(View.GONE);
                mediaUrl = processedUrl;
            } else {
                // The label's visibility is left as it was, and only its text and the error image
                // change.
                tvClickToPlay.setText(R.string.media_click_to_view);
                pictureView.setImageResource(errorResId);
                return;
            }
        } else if (KotlinIntrinsics.areEqual(UiUtils.getMediaType(mediaUrl), "pdf")) {
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackground(null);
            btnPlay.setImageResource(R.drawable.ic_media_view_pdf);
            tvClickToPlay.setVisibility(View.VISIBLE);
            tvClickToPlay.setText(R.string.media_click_to_view);
            // Hosted PDFs get a .jpg preview by the same extension swap, and storage URLs go
            // through toProcessedImageUrl. Any other host gives an empty URL for the load below.
            mediaUrl = StringUtils.contains(mediaUrl, "res.cloudinary.com", false) || StringUtils.contains(mediaUrl, "assets.vendor-cdn.example", false) ? KotlinStringReplacer.replace(mediaUrl, ".pdf", ".jpg") : UiUtils.isGoogleStorageUrl(mediaUrl) ? UiUtils.toProcessedImageUrl(mediaUrl) : "";
        } else if (KotlinIntrinsics.areEqual(UiUtils.getMediaType(mediaUrl), "youtube")) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.btn_media_play);
            btnPlay.setImageResource(R.drawable.ic_gallery_play);
            tvClickToPlay.setVisibility(View.GONE);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaUrl = "http://img.youtube.com/vi/" + YoutubeUtils.extractVideoId(mediaUrl) + "/0.jpg";
        } else if (KotlinIntrinsics.areEqual(UiUtils.getMediaType(mediaUrl), "audio")) {
            pictureView.setScaleType(ImageView.ScaleType.CENTER);
            pictureView.setImageResource(R.drawable.ic_media_mp3);
            btnPlay.setVisibility(View.GONE);
            tvClickToPlay.setVisibility(View.GONE);
            return;
        } else {
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            btnPlay.setVisibility(View.GONE);
            tvClickToPlay.setVisibility(View.GONE);
        }
        // The built URL also becomes the Glide signature, so the cached image is keyed by the
        // exact URL that was loaded.
        String buildImageUrl = UiUtils.buildImageUrl(width, mediaUrl);
        RequestOptions placeholder = new RequestOptions();
        // A zero or negative errorResId sets no placeholder.
        if (errorResId > 0) {
            placeholder.placeholder(errorResId);
        }
        placeholder.signature(new ObjectKey(buildImageUrl));
        UiUtils.loadWithGlide(ctx, pictureView, buildImageUrl, placeholder, null);
    }

    /**
     * step is freeSpace divided by scale, using integer division, so a zero scale throws. Items at
     * the event's top keep their top and stretch by the current shift. Any other item moves down
     * by shift, then shift grows by step and its bottom moves by the new shift. Example: freeSpace
     * 30 and scale 3 give step 10; a second and third row move their tops by 10 and 20 and their
     * bottoms by 20 and 30.
     */
    @Override // rows.BoundsAdjuster
    public void adjustBounds(FilterEvent filterEvent, LinkedList linkedList) {
        int step = BoundsAdjuster.freeSpace(filterEvent) / filterEvent.scale;
        Iterator it = linkedList.iterator();
        int shift = step;
        while (it.hasNext()) {
            ItemBounds itemBounds = (ItemBounds) it.next();
            Rect rect = itemBounds.bounds;
            if (rect.top == filterEvent.getTop()) {
                // This is always 0 here, because the branch runs only when rect.top already equals
                // the event top.
                int top = rect.top - filterEvent.getTop();
                rect.top = filterEvent.getTop();
                rect.bottom = (rect.bottom - top) + shift;
            } else {
                rect.top += shift;
                shift += step;
                rect.bottom += shift;
            }
        }
    }

    /**
     * For example, start 5, position 9 and maxLength 4 give 4 < 4, so the result is false even
     * when position is before limit().
     */
    @Override // app.filter.Filter2
    public boolean matches(FilterEvent filterEvent) {
        return filterEvent.position < filterEvent.limit() && filterEvent.position - filterEvent.start < filterEvent.maxLength();
    }

    /**
     * Calls makePathElements on obj by reflection with both lists and the file, then casts the
     * result to Object[].
     */
    @Override // oblanex.DexLoader
    public Object[] loadDexes(Object obj, ArrayList arrayList, File file, ArrayList arrayList2) {
        return (Object[]) ReflectionUtils.invokeMethod(obj, "makePathElements", List.class, arrayList, file, List.class, arrayList2);
    }

    /**
     * Returns h() of the bb_2 object that ab_2.D.C.zza() yields, and the cast throws if that
     * object has another type.
     */
    @Override // app.analytics.ValueSupplier
    public Object get() {
        // Touch the registry so its flags are initialized.
        List flags = FlagSuppliers.flags;
        return ((bb_2) ab_2.D.C.zza()).h();
    }
}
