/*
 * Item decoration that reserves a gap under each row except the adapter's last and paints the
 * drawable into it. getItemOffsets decides each row's gap from its adapter position and the total
 * item count. onDraw paints one strip at the bottom edge of each visible child. Both use the same
 * height, so the paint fills exactly the reserved space.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line below every row of a vertical list, except the last.
 */
public final class RecyclerDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public RecyclerDivider(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, last is 4: positions 0 to 3 get a gap and position 4 gets none. An empty
        // list gives -1, so no row gets a gap.
        int last = state.getItemCount() - 1;
        // A row without an adapter position, such as one being removed, gets no gap.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && position < last ? height() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just below the child's bottom margin, inside the gap that
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height());
            divider.draw(canvas);
        }
    }

    private int height() {
        // A drawable with no intrinsic height, which reports -1 (a color, for example), still gets
        // 1 pixel. A missing drawable gives 0, so there is neither space nor a line.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }
}
