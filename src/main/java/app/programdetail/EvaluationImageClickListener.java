/*
 * Opens PreviewActivity for a tapped evaluation thumbnail. It passes the adapter's whole
 * evaluationUrl as the media, false for intent_preview_is_local, and the position that was fixed
 * when the holder was bound.
 */
package app.programdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.preview.PreviewActivity;

public final class EvaluationImageClickListener implements View.OnClickListener {
    public final EvaluationImageAdapter adapter;
    public final int position;

    public EvaluationImageClickListener(final EvaluationImageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final EvaluationImageAdapter adapter = this.adapter;
        xm.i_2.f(adapter, "this$0");
        final Context context = adapter.getContext();
        final Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", adapter.evaluationUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", this.position);
        // The activity is started from the adapter's context, and the intent carries no extra
        // flags.
        context.startActivity(intent);
    }
}
