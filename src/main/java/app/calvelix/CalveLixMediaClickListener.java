/*
 * Opens the preview screen for one news entry's image when its media view is tapped. It holds the
 * adapter only to get a Context and holds the entity to read the image URL. It puts the URL, a
 * false is-local flag and the tapped position into the intent extras.
 */
package app.calvelix;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import listener.MediaClickListener;
import ui.KotlinIntrinsics;

public final class CalveLixMediaClickListener implements MediaClickListener {
    public final CalveLixAdapter adapter;
    public final CalveLixEntity entity;

    public CalveLixMediaClickListener(CalveLixAdapter calveLixAdapter, CalveLixEntity calveLixEntity) {
        this.adapter = calveLixAdapter;
        this.entity = calveLixEntity;
    }

    @Override
    public final void onItemClick(int position, View view, Object obj) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        Context context = this.adapter.getContext();
        // The URL is read again at click time rather than captured earlier, and the adapter
        // attaches this listener only when the URL was non-empty at bind time.
        String imageUrl = this.entity.getAcf().getImageUrl();
        KotlinIntrinsics.checkNotNull(imageUrl);
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", imageUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", position);
        context.startActivity(intent);
    }

    @Override
    public final void onDoubleTap(View view) {
        // A double tap does nothing beyond checking its parameter.
        KotlinIntrinsics.checkNotNullParameter(view, "view");
    }
}
