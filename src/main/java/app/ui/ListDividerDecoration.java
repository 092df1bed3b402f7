/*
 * RecyclerView decoration that leaves a gap under each item and paints a divider drawable across
 * it; both callbacks use the drawable's intrinsic height and dividerHeight, the number of pixels
 * the divider is pulled up over the item's bottom edge.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int dividerHeight;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // An adapter must be attached, and divider must be non-null, when offsets are computed;
        // otherwise checkNotNull throws.
        Intrinsics.checkNotNull(adapter);
        adapter.getItemCount();
        Drawable divider = this.divider;
        Intrinsics.checkNotNull(divider);
        // With an intrinsic height of 4 and dividerHeight 1 the inset is 3, which matches the part
        // of the divider drawn below the item in onDraw.
        outRect.bottom = divider.getIntrinsicHeight() - this.dividerHeight;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(child, "parent.getChildAt(index)");
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getBottom() - dividerHeight;
            Drawable divider = this.divider;
            Intrinsics.checkNotNull(divider);
            // Same example: top is the child's bottom minus 1 and bottom is top plus 4, so the
            // divider overlaps the item by 1 pixel and fills the 3-pixel inset.
            int bottom = divider.getIntrinsicHeight() + top;
            Intrinsics.checkNotNull(divider);
            divider.setBounds(left, top, right, bottom);
            Intrinsics.checkNotNull(divider);
            divider.draw(canvas);
        }

    }

    public ListDividerDecoration(Drawable divider, int dividerHeight) {
        this.divider = divider;
        this.dividerHeight = dividerHeight;
    }
}
