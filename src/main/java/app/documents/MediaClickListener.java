/*
 * Handles a tap on one media row. The adapter's listener, when one is set, receives the captured
 * index, the tapped view and the path. The adapter then marks that index as selected and redraws
 * all rows, so the old highlight is cleared and the new one is drawn.
 */
package app.documents;

import android.view.View;

import ui.KotlinIntrinsics;

import listener.OnItemClickListener;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final String path;
    public final int index;

    public MediaClickListener(MediaAdapter adapter, String path, int index) {
        this.adapter = adapter;
        this.path = path;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        MediaAdapter adapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
        OnItemClickListener listener = adapter.listener;
        int index = this.index;
        if (listener != null) {
            KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
            listener.onItemClick(index, view, this.path);
        }

        adapter.selectedPosition = index;
        adapter.notifyDataSetChanged();
    }
}
