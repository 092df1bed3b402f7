package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for draglistview's {@code BoardView} (the library is not served by the registry): a
 * horizontally scrolling row of columns, each a header, a {@link DragItemRecyclerView} and a
 * footer. The code builds the columns itself into these fields: {@code G} the row layout,
 * {@code H} the column lists, {@code I} the headers, {@code J} the footers; {@code m()} then
 * spaces the columns. Items are dragged within their own column (see
 * {@link DragItemRecyclerView}); the board listener hears a drag start ({@code a}), each move
 * ({@code b}) and the drop ({@code c}). Snapping to columns while scrolling follows the snap
 * position; the other snap settings concern dragging between columns and have no effect here.
 */
public class BoardView extends HorizontalScrollView {

    /**
     * The library's {@code BoardListener}: {@code a} onItemDragStarted, {@code b}
     * onItemChangedPosition, {@code c} onItemDragEnded, {@code d} onItemChangedColumn, {@code e}
     * onFocusedColumnChanged, {@code f} onColumnDragStarted, {@code g} onColumnDragEnded. Only
     * {@code a}, {@code b} and {@code c} are called, as items do not change column here.
     */
    public interface c_2 {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();

        void g();
    }

    /** The library's {@code ColumnSnapPosition}. */
    public enum d_2 {
        LEFT, CENTER, RIGHT
    }

    /** The row of columns ({@code mColumnLayout}). */
    public final LinearLayout G;
    /** Each column's list ({@code mLists}). */
    public final ArrayList<DragItemRecyclerView> H = new ArrayList<>();
    /** Each column's header ({@code mHeaders}). */
    public final ArrayList<View> I = new ArrayList<>();
    /** Each column's footer ({@code mFooters}). */
    public final ArrayList<View> J = new ArrayList<>();
    /** The drag item shared by the lists ({@code mDragItem}). */
    public final DragItem L = new DragItem();
    /** Column width in pixels ({@code mColumnWidth}); 87% of the screen width until set. */
    public int V;
    /** Whether items may be dragged ({@code mDragEnabled}). */
    public boolean c0 = true;

    c_2 boardListener;
    private int columnSpacing;
    private int boardEdge;
    private boolean snapToColumnsWhenScrolling = true;
    private d_2 snapPosition = d_2.CENTER;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        V = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.87);
        G = new LinearLayout(context);
        G.setOrientation(LinearLayout.HORIZONTAL);
        G.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(G);
    }

    public int getColumnCount() {
        return H.size();
    }

    /** {@code updateBoardSpaces()}: the board edge before the first and after the last column, spacing between. */
    public void m() {
        int columnCount = G.getChildCount();
        for (int i = 0; i < columnCount; i++) {
            View column = G.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) column.getLayoutParams();
            params.leftMargin = i == 0 ? boardEdge : columnSpacing / 2;
            params.rightMargin = i == columnCount - 1 ? boardEdge : columnSpacing / 2;
            column.setLayoutParams(params);
        }
    }

    public void setBoardListener(c_2 listener) {
        boardListener = listener;
    }

    public void setColumnWidth(int width) {
        V = width;
    }

    public void setColumnSpacing(int spacing) {
        columnSpacing = spacing;
        m();
    }

    public void setBoardEdge(int edge) {
        boardEdge = edge;
        m();
    }

    public void setSnapToColumnsWhenScrolling(boolean snap) {
        snapToColumnsWhenScrolling = snap;
    }

    /** Concerns dragging an item to another column, which this board does not do. */
    public void setSnapToColumnWhenDragging(boolean snap) {
    }

    /** Concerns the floating drag item, which this board does not draw. */
    public void setSnapDragItemToTouch(boolean snap) {
    }

    public void setColumnSnapPosition(d_2 position) {
        snapPosition = position;
    }

    @Override
    public void fling(int velocityX) {
        if (snapToColumnsWhenScrolling && G.getChildCount() > 0) {
            scrollToColumn(closestColumn(velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0));
        } else {
            super.fling(velocityX);
        }
    }

    private int closestColumn(int direction) {
        int anchor = getScrollX() + snapOffset();
        int closest = 0;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < G.getChildCount(); i++) {
            int distance = Math.abs(columnAnchor(G.getChildAt(i)) - anchor);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = i;
            }
        }
        return Math.max(0, Math.min(G.getChildCount() - 1, closest + direction));
    }

    private void scrollToColumn(int column) {
        smoothScrollTo(columnAnchor(G.getChildAt(column)) - snapOffset(), 0);
    }

    private int snapOffset() {
        switch (snapPosition) {
            case LEFT:
                return 0;
            case RIGHT:
                return getWidth();
            default:
                return getWidth() / 2;
        }
    }

    private int columnAnchor(View column) {
        switch (snapPosition) {
            case LEFT:
                return column.getLeft();
            case RIGHT:
                return column.getRight();
            default:
                return (column.getLeft() + column.getRight()) / 2;
        }
    }
}
