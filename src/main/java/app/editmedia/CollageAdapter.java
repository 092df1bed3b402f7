/*
 * Feeds a RecyclerView of collage layout choices. Each row is a card holding a CustomGridMediaView
 * that draws a preset grid chosen from the row position. The selected row is tinted blue and the
 * others white. The row count is collageCount plus one, and callers change it through
 * setCollageCount, which rebinds every row. Each card gets a CollageClickListener that passes its
 * position to the OnItemClickListener given at construction. The adapter never changes
 * selectedIndex itself, so whoever changes it must also request a rebind to move the highlight.
 */
package app.editmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.thumbmediaview.CustomGridMediaView;
import compat.ColorResources;
import ui.KotlinIntrinsics;

public final class CollageAdapter extends BaseListAdapter
{
    /**
     * Number of collage choices. It defaults to 6, which gives 7 rows because getItemCount adds
     * one.
     */
    public int collageCount;
    /**
     * Position drawn with the blue background. As an int field it starts at 0, so the first row is
     * highlighted until this is set.
     */
    public int selectedIndex;

    public CollageAdapter(final Context ctx, final OnItemClickListener listener) {
        super();
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        KotlinIntrinsics.checkNotNullParameter(listener, "listener");
        this.collageCount = 6;
        this.ctx = ctx;
        this.listener = listener;
    }

    /**
     * Picks a tile count and grid key from the position. Position 1 gives 2 tiles in grid2a and 2
     * gives 2 in grid2b. Positions 3 and 4 give 3 tiles in grid3a and grid3b, and 5 and 6 give 4
     * tiles in grid4a and grid4b. Position 0, or anything past 6, falls to the default of one tile
     * in grid2a.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CollageViewHolder collageViewHolder = (CollageViewHolder)viewHolder;
        final int n = 1;
        String s;
        int n2;
        if (position != 1) {
            switch (position) {
                default: {
                    s = "grid2a";
                    n2 = n;
                    break;
                }
                case 6: {
                    s = "grid4b";
                    n2 = 4;
                    break;
                }
                case 5: {
                    s = "grid4a";
                    n2 = 4;
                    break;
                }
                case 4: {
                    s = "grid3b";
                    n2 = 3;
                    break;
                }
                case 3: {
                    s = "grid3a";
                    n2 = 3;
                    break;
                }
                case 2: {
                    s = "grid2b";
                    n2 = 2;
                    break;
                }
            }
        }
        else {
            s = "grid2a";
            n2 = 2;
        }
        collageViewHolder.gridView.setMediaCollages(n2, s);
        final CardView card = collageViewHolder.card;
        final Context context = this.getContext();
        int n3;
        // Only the row equal to selectedIndex is blue. ColorResolver turns the resource id into a
        // color for this context.
        if (selectedIndex == position) {
            n3 = R.color.blue;
        }
        else {
            n3 = R.color.white;
        }
        card.setCardBackgroundColor(ColorResources.ColorResolver.getColor(context, n3));
        // A new listener is made on every bind and captures the current position, so a recycled
        // card reports the row it now shows.
        card.setOnClickListener(new CollageClickListener(this, position));
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final RecyclerView parent, final int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_media_collage, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026a_collage, parent, false)");
        return new CollageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // One more than collageCount. With the default 6 this is 7 rows, positions 0 to 6, which
        // matches every case in onBindViewHolder.
        return this.collageCount + 1;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which also refreshes each row's grid and selection
     * color.
     */
    @SuppressLint({ "NotifyDataSetChanged" })
    public final void setCollageCount(final int collageCount) {
        this.collageCount = collageCount;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the card and its grid view, looked up once for each inflated item_edit_media_collage
     * view.
     */
    public final class CollageViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView card;
        public final CustomGridMediaView gridView;

        public CollageViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.item_edit_media_collage_grid_view);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.i\u2026_media_collage_grid_view)");
            this.gridView = (CustomGridMediaView)viewById;
            final View viewById2 = view.findViewById(R.id.item_edit_media_collage_card);
            KotlinIntrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.i\u2026_edit_media_collage_card)");
            this.card = (CardView)viewById2;
        }
    }
}
