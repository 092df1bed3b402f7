/*
 * Moves the front view of a row sideways with translationX while the rest of the row stays put, so
 * the views behind it show. SwipeTouchListener finds the front view on touch down and claims the
 * gesture only once the drag is clearly sideways and allowed by the swipe mode. It then follows
 * the finger between minTranslation and maxTranslation, and on release animates to open or closed
 * through settle. openedFrontView is the one shared record of the open row; a touch on another
 * row, SWIPE_MODE_NONE, closeOpenedItems and recycling all clear it.
 */
package au.com.dortelio.ui.view.swipelistview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide sideways to show the actions laid out behind them. The part that
 * slides is the row's front view, the view whose id name ends in "_view_front"
 * (item_report_view_front, item_comment_view_front ...); whatever lies under it (the "_view_back"
 * actions) shows once it has moved. Adapters lock a row by marking its front view selected (rows of
 * other users, headers, signed reports), and a row without a front view does not slide. Only one
 * row is open at a time; screens call {@link #closeOpenedItems()} before the list changes.
 */
public class SwipeListView extends RecyclerView {
    /** Rows do not slide. */
    public static final int SWIPE_MODE_NONE = 0;
    /** Rows slide either way. */
    public static final int SWIPE_MODE_BOTH = 1;
    /** Rows slide to the right only. */
    public static final int SWIPE_MODE_RIGHT = 2;
    /** Rows slide to the left only. */
    public static final int SWIPE_MODE_LEFT = 3;

    /** How far an open row's front view stands aside, in dp. */
    public static final int OPEN_OFFSET_DP = 120;
    /** Length of the slide into the open or closed place, in milliseconds. */
    public static final long ANIMATION_DURATION = 200L;

    private static final String FRONT_VIEW_SUFFIX = "_view_front";

    private int swipeMode = SWIPE_MODE_BOTH;
    private final int touchSlop;
    /**
     * OPEN_OFFSET_DP in pixels; the farthest a front view moves either way.
     */
    private final float openOffset;
    /** The front view now standing open, if any. */
    private View openedFrontView;

    public SwipeListView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        openOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OPEN_OFFSET_DP,
                context.getResources().getDisplayMetrics());
        // It sees events before the rows do, so a sideways drag can be taken from them.
        addOnItemTouchListener(new SwipeTouchListener());
        // a recycled row comes back closed, whatever row it showed before
        addRecyclerListener(new RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull ViewHolder holder) {
                View front = findFrontView(holder.itemView);
                if (front != null) {
                    // A running slide is cancelled first, or it would go on moving the view after
                    // the reset.
                    front.animate().cancel();
                    front.setTranslationX(0f);
                    if (front == openedFrontView) {
                        openedFrontView = null;
                    }
                }
            }
        });
    }

    /** One of {@link #SWIPE_MODE_NONE}, {@link #SWIPE_MODE_BOTH}, {@link #SWIPE_MODE_RIGHT}, {@link #SWIPE_MODE_LEFT}. */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
        if (swipeMode == SWIPE_MODE_NONE) {
            closeOpenedItems();
        }
    }

    public int getSwipeMode() {
        return swipeMode;
    }

    /** Slides every open row back into place. */
    public void closeOpenedItems() {
        // Every row on screen is checked, not only openedFrontView, so a row left part way also
        // goes back.
        for (int i = 0; i < getChildCount(); i++) {
            View front = findFrontView(getChildAt(i));
            if (front != null && front.getTranslationX() != 0f) {
                settle(front, 0f);
            }
        }
        // openedFrontView may no longer be among the children, so it is closed on its own as well.
        if (openedFrontView != null && openedFrontView.getTranslationX() != 0f) {
            settle(openedFrontView, 0f);
        }
        openedFrontView = null;
    }

    private void settle(View front, float translation) {
        front.animate().cancel();
        front.animate().translationX(translation).setDuration(ANIMATION_DURATION).start();
    }

    private float minTranslation() {
        // Left slides are negative; in SWIPE_MODE_RIGHT this is 0, so the row cannot move left of
        // its place.
        return swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_LEFT ? -openOffset : 0f;
    }

    private float maxTranslation() {
        return swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_RIGHT ? openOffset : 0f;
    }

    /** The row's front view: the row itself or the first view inside it whose id name ends in "_view_front". */
    @Nullable
    private View findFrontView(@Nullable View view) {
        if (view == null) {
            return null;
        }
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                if (getResources().getResourceEntryName(id).endsWith(FRONT_VIEW_SUFFIX)) {
                    return view;
                }
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time has no name
            }
        }
        // Searches depth first and takes the first match in child order; a nested RecyclerView is
        // not searched, so its rows never count as this row's front.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View front = findFrontView(group.getChildAt(i));
                if (front != null) {
                    return front;
                }
            }
        }
        return null;
    }

    /** Takes over a sideways drag that starts on an unlocked row and moves its front view. */
    private final class SwipeTouchListener implements OnItemTouchListener {
        private float downX;
        private float downY;
        private float startTranslation;
        private View front;
        private boolean swiping;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    // With no row under the finger the front is null, and the touch then only
                    // closes the open row.
                    front = findFrontView(findChildViewUnder(downX, downY));
                    // touching anywhere but the open row closes it
                    if (openedFrontView != null && openedFrontView != front) {
                        closeOpenedItems();
                    }
                    // An open row's drag starts from where it stands, so it can be pulled back
                    // closed.
                    startTranslation = front == null ? 0f : front.getTranslationX();
                    // A down event is never taken, so taps and long presses still reach the row.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A selected front view is the lock; such a row, or any row in
                    // SWIPE_MODE_NONE, is left to the list.
                    if (front == null || swipeMode == SWIPE_MODE_NONE || front.isSelected()) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // The move must pass the touch slop and be more sideways than up or down;
                    // otherwise the list keeps scrolling.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        float target = startTranslation + dx;
                        // Refuses a drag that starts at a limit and pushes past it: in
                        // SWIPE_MODE_LEFT a closed row (at 0, with a maximum of 0) dragged right
                        // is left alone, while a row open at -openOffset dragged right may close.
                        if (target < minTranslation() && startTranslation <= minTranslation()
                                || target > maxTranslation() && startTranslation >= maxTranslation()) {
                            // the row can not move that way in this mode
                            return false;
                        }
                        swiping = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Returning true sends the rest of the gesture to onTouchEvent below.
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!swiping || front == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float translation = startTranslation + e.getX() - downX;
                    // Follows the finger from where the drag began, held within the mode's limits:
                    // with an openOffset of 240 px, a drag of -300 from 0 stops at -240.
                    front.setTranslationX(Math.max(minTranslation(), Math.min(maxTranslation(), translation)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float current = front.getTranslationX();
                    // past half the open offset the row opens on that side, else it closes
                    if (Math.abs(current) > openOffset / 2f) {
                        // Snaps fully open on the side it was dragged to: at -150 with an
                        // openOffset of 240 it opens to -240.
                        settle(front, current < 0f ? -openOffset : openOffset);
                        // Any other open row was already closed on touch down, so only this one
                        // stays open.
                        openedFrontView = front;
                    } else {
                        settle(front, 0f);
                        // A row closed by hand stops being the open one.
                        if (openedFrontView == front) {
                            openedFrontView = null;
                        }
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
