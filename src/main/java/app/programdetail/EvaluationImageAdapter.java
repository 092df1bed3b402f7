/*
 * Shows a list of evaluation image strings as square thumbnails in a RecyclerView. The constructor
 * hands the context and items to BaseListAdapter. k inflates item_evaluation_image into an
 * EvaluationImageViewHolder, and j loads each item's image through Glide and attaches an
 * EvaluationImageClickListener. The full evaluationUrl string is kept alongside the items because
 * the click listener sends it, with the tapped position, to the preview screen.
 */
package app.programdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.SquareImageView;

import java.util.List;

public final class EvaluationImageAdapter extends BaseListAdapter {
    /**
     * In ProgramListAdapter this is the same media string the item list is built from, and it is
     * what the preview receives, not the single item.
     */
    public final String evaluationUrl;

    public EvaluationImageAdapter(final Context ctx, final String evaluationUrl, final List items) {
        this.evaluationUrl = evaluationUrl;
        super.ctx = ctx;
        super.setItems(items);
    }

    @Override
    public final void j(final RecyclerView.ViewHolder a0, final int n) {
        final EvaluationImageViewHolder holder = (EvaluationImageViewHolder) a0;
        final List filteredList = this.filteredList;
        // A null filtered list or a null item leaves the holder unbound, with no image request and
        // no click listener set.
        if (filteredList != null) {
            final String s = (String) filteredList.get(n);
            if (s != null) {
                final Context context = this.getContext();
                final String string = UiUtils.buildImageUrl(0, s);
                final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                // The placeholder shows until the load finishes, and the signature keys Glide's
                // cache on the built URL, so a changed URL gets its own cache entry.
                options.placeholder(R.drawable.imv_placeholder_square);
                options.signature(new com.bumptech.glide.signature.ObjectKey(string));
                final SquareImageView v = holder.imageView;
                UiUtils.loadWithGlide(context, v, string, options, null);
                // The listener keeps the bind-time position n, which is sent as
                // intent_preview_media_post.
                v.setOnClickListener(new EvaluationImageClickListener(this, n));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder k(final RecyclerView parent, final int n) {
        xm.i_2.f(parent, "parent");
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.item_evaluation_image, parent, false);
        xm.i_2.e(inflate, "from(mCtx).inflate(R.lay\u2026ion_image, parent, false)");
        return new EvaluationImageViewHolder(inflate);
    }

    public final class EvaluationImageViewHolder extends RecyclerView.ViewHolder {
        public final SquareImageView imageView;

        public EvaluationImageViewHolder(final View view) {
            super(view);
            final SquareImageView imageView = (SquareImageView) view.findViewById(ViewIds.evaluation_imv_temp);
            xm.i_2.e(imageView, "view.evaluation_imv_temp");
            this.imageView = imageView;
        }
    }
}
