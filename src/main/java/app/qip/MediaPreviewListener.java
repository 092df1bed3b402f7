/*
 * Opens PreviewActivity for a tapped QIP media item, handing over every URL in the list as one
 * comma-joined string along with the tapped index.
 */
package app.qip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.qip.QIPActivity;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class MediaPreviewListener
        implements OnItemClickListener {

    public final List<MediaEntity> media;
    public final QIPActivity activity;
    public MediaPreviewListener(ArrayList arrayList, QIPActivity qIPActivity) {
        this.media = arrayList;
        this.activity = qIPActivity;
    }

    @Override
    public final void onItemClick(int pos, View view, Object item) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        StringBuilder sb = new StringBuilder();
        // The separator is empty on the first pass and a comma after that, so URLs a and b become
        // "a,b" with no leading or trailing comma. An empty list gives an empty string.
        String midSymbol = "";
        for (MediaEntity entity : media) {
            sb.append(midSymbol);
            sb.append(entity.getMediaUrl());
            midSymbol = ",";
        }
        String previews = sb.toString();
        QIPActivity ctx = activity;
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent((Context) ctx, PreviewActivity.class);
        intent.putExtra("intent_preview_media", previews);
        // Marks the media as remote URLs rather than local files.
        intent.putExtra("intent_preview_is_local", false);
        // Only pos chooses the starting item; the clicked item object is ignored.
        intent.putExtra("intent_preview_media_post", pos);
        ctx.startActivity(intent);
    }
}
